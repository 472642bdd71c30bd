/*
 * Builds display strings for a schedule entry: a space-joined time line, and a class-plus-fee line
 * in which the cost is formatted to two decimals.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;
import android.util.Log;

import com.evtario.appbase.R;
import com.seldafen.util.StringUtil;

import java.text.DecimalFormat;

public class DoctorScheduleUtil {
    private static final String TAG = DoctorScheduleUtil.class.getSimpleName();


    /**
     * Joins the non-empty parts among regDate, regWeekDay and regTime with single spaces. With
     * parts "A", empty and "B", it returns "A B". When all three are empty, it returns an empty
     * string.
     */
    public static String getScheduleTime(DoctorSchedule schedule) {
        StringBuilder time = new StringBuilder();
        if (!StringUtil.isEmpty(schedule.getRegDate())) {
            time.append(schedule.getRegDate());
        }

        if (!StringUtil.isEmpty(schedule.getRegWeekDay())) {
            if (time.length() > 0) {
                time.append(" ");
            }
            time.append(schedule.getRegWeekDay());
        }

        if (!StringUtil.isEmpty(schedule.getRegTime())) {
            if (time.length() > 0) {
                time.append(" ");
            }
            time.append(schedule.getRegTime());
        }
        return time.toString();
    }

    /**
     * Starts with regClass and then appends the formatted cost inside the register_info_label
     * resource, separated by a space only when text came before it.
     */
    public static String getScheduleInfo(Context context, DoctorSchedule schedule) {
        StringBuilder time = new StringBuilder();

        //挂号类型
        if (!StringUtil.isEmpty(schedule.getRegServiceType())) {
            // Whether the class is appended depends on regServiceType being non-empty, not on
            // regClass.
            time.append(schedule.getRegClass());
        }

        //费用信息
        String cost = schedule.getRegCost();
        if (!StringUtil.isEmpty(cost)) {
            if (time.length() > 0) {
                time.append(" ");
            }
            String number = getMoneyFormat(cost);
            time.append(context.getString(R.string.register_info_label, number));
        }

        return time.toString();
    }

    /**
     * 将金额格式化为0.00格式，无法解析时原样返回
     */
    public static String getMoneyFormat(String money) {
        DecimalFormat fnum = new DecimalFormat("0.00");
        try {
            // Formats through float, so "12.5" becomes "12.50" and "3" becomes "3.00"; "abc" fails
            // to parse, is logged and returns unchanged.
            money = fnum.format(Float.parseFloat(money));
        } catch (Exception e) {
            Log.e(TAG, "NumberFormatException: " + e.getMessage() + ", money:" + money);
        }

        return money;
    }
}
