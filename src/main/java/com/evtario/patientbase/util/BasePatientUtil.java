/*
 * Static helpers for the patient app. They turn schedule, appointment-status and registration-card
 * data into display strings or string resource ids, format money and ages, and read login state
 * from shared preferences and the AccountDB account table. The methods are independent of each
 * other, and none needs a prior call.
 */
package com.evtario.patientbase.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.health.im.AppSharedPreferencesHelper;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.patientbase.R;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.db.AccountDB;
import com.seldafen.util.StringUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BasePatientUtil {

    private static final String TAG = BasePatientUtil.class.getSimpleName();

    /**
     * Joins the non-empty parts among date, weekday and time with single spaces, so empty parts
     * leave no extra gaps; an empty date, weekday "Mon" and time "AM" give "Mon AM".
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
     * Maps a status code to a string resource id. Codes outside 0 to 4 fall back to the waiting
     * text, and isFinished only matters for code 1, where it picks finished over successful.
     */
    public static int getScheduleStatus(int status_code, boolean isFinished){
        int resID;
        switch(status_code){
            case 0:
                resID = R.string.appointment_status_waiting;
                break;
            case 1:
            	if(isFinished) {
            		resID = R.string.appointment_status_finish;
            	}else{
                    resID = R.string.appointment_status_successful;
                }
                break;
            case 2:
                resID = R.string.appointment_status_reject;
                break;
            case 3:
                resID = R.string.appointment_status_cancel;
                break;
            case 4:
                resID = R.string.appointment_status_delete;
                break;
            default:
                resID = R.string.appointment_status_waiting;
                break;
        }

        return resID;
    }

    /**
     * A non-empty name is followed at once by two spaces, and two more go before a telephone. So
     * name "A" with telephone "123" gives "A    123", and a name alone keeps two trailing spaces.
     */
    public static String getRegistrationCardInfoStr(RegistrationCard info){
        StringBuilder sb = new StringBuilder();
        if(!StringUtil.isEmpty(info.getName())){
            sb.append(info.getName());
        }
        if(sb.length()>0){
            sb.append("  ");
        }
        if(!StringUtil.isEmpty(info.getTelephone())){
            if(sb.length()>0){
                sb.append("  ");
            }
            sb.append(info.getTelephone());
        }
        return sb.toString();
    }

    /**
     * Formats to two decimals with the default locale's symbols, so "12.5" becomes "12.50";
     * unparseable input, null included, is logged and returned as given.
     */
    public static String getMoneyFormat(String money){
        DecimalFormat fnum = new DecimalFormat("0.00");
        String cost = money;
        try{
            cost = fnum.format(Float.parseFloat(money));
        }catch(Exception e){
            Log.e(TAG, "NumberFormatException: "+e.getMessage()+", money:"+money);
        }

        return cost;
    }

    /**
     * Returns whole years as a string. Both dates are cut to whole days, and the day difference
     * plus one is divided by 365, rounded to two decimals, then truncated. A birthday 729 days
     * back gives 730 / 365 = "2.00", so "2". Empty, unparseable or future birthdays give "0".
     */
    public static final String calculateAge(String birthday){
        try{
            if(TextUtils.isEmpty(birthday)){
                return "0";
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date birthdayDate = sdf.parse(birthday);
            // Formatting and reparsing today drops the time of day, so both dates sit at midnight
            // before they are subtracted.
            String currTimeStr = sdf.format(new Date());
            Date currDate = sdf.parse(currTimeStr);
            if (birthdayDate.getTime() > currDate.getTime()) {
                return "0";
            }
            long age = ((currDate.getTime() - birthdayDate.getTime()) / (long) (1000 * 24 * 60 * 60)) + 1;
            // A point as decimal separator in every locale, so that the Double below can parse it.
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            String year = df.format(age / 365f);
            if (TextUtils.isEmpty(year)) {
                return "0";
            }else {
                return String.valueOf(new Double(year).intValue());
            }
        }catch(ParseException e){
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * Returns the value stored under the LOGIN_GUID column name in the shared preferences, or an
     * empty string if nothing is stored there.
     */
    public static String getLastLoginAccount() {

    	String userKey = AccountDB.Columns.LOGIN_GUID.getName();

        return AppSharedPreferencesHelper.getSharedPreferences().getString(userKey, "");
    }

    /**
     * 检查当前登录用户信息是否过期，即未登录
     * @return 是否过期/未登录
     */
    public static boolean isLoginExpired(Context context, String curUserId) {

        // Starts as expired; only a non-empty user id whose AccountDB row holds a non-empty token
        // clears it.
        boolean expired = true;
        if(TextUtils.isEmpty(curUserId)){
        	Log.d(TAG, "isLoginExpired, expired with empty current user id");
        }else{        	
            AccountDB accountDB = AccountDB.getInstance(context);
            String token = accountDB.queryColum(curUserId,
            		AccountDB.Columns.USER_TOKEN.getName());
            if (TextUtils.isEmpty(token)) {
            	Log.d(TAG, "isLoginExpired, expired  with empty token for currentId = "+curUserId);
            } else {
                expired = false;
            }
        }
        return expired;
    }
}
