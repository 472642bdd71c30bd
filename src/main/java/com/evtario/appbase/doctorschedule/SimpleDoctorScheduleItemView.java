/*
 * Draws a read-only schedule row from the simple_schedule_item layout, with a time line and a
 * class-and-fee line and no booking button.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

/**
 * It follows the same init-then-setUI pattern as DoctorScheduleItemView.
 */
public class SimpleDoctorScheduleItemView extends SNSItemView {


    private TextView schedule_time;
    private TextView schedule_info;
    private View schedule_divider;
    private RelativeLayout schedule_layout;
    private TextView signal_source;
    private DoctorSchedule mDoctorSchedule;

    public SimpleDoctorScheduleItemView(Context context) {
        super(context);
    }

    /**
     * init() inflates the layout only when info is non-null.
     */
    public SimpleDoctorScheduleItemView(Context context, DoctorSchedule info) {
        super(context);


        mDoctorSchedule = info;
        init();

    }

    public void setDoctorSchedule(DoctorSchedule info) {
        mDoctorSchedule = info;
        setUI();
    }

    public DoctorSchedule getDoctorSchedule() {
        return mDoctorSchedule;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        removeAllViews();
        if (mDoctorSchedule != null) {
            LayoutInflater factory = LayoutInflater.from(mContext);
            View convertView = factory.inflate(R.layout.simple_schedule_item, null);
            this.addView(convertView);
            schedule_time = (TextView) convertView.findViewById(R.id.schedule_time);
            schedule_info = (TextView) convertView.findViewById(R.id.schedule_info);
            schedule_divider = convertView.findViewById(R.id.schedule_divider);
            schedule_layout = (RelativeLayout) convertView.findViewById(R.id.schedule_layout);
            signal_source = (TextView) convertView.findViewById(R.id.signal_source);
            setUI();
        }
    }


    /**
     * A null department id shows only the divider. Otherwise the time and the fee text are always
     * shown, since this row has no display flags.
     */
    public void setUI() {
        if (mDoctorSchedule != null) {
            if (mDoctorSchedule.getDeptIdFromHIS() == null) {
                schedule_divider.setVisibility(View.VISIBLE);
                schedule_layout.setVisibility(View.GONE);
            } else {
                schedule_divider.setVisibility(View.GONE);
                schedule_layout.setVisibility(View.VISIBLE);
                schedule_time.setText(DoctorScheduleUtil.getScheduleTime(mDoctorSchedule));

                schedule_info.setVisibility(View.VISIBLE);


                String money = DoctorScheduleUtil.getScheduleInfo(mContext,mDoctorSchedule);
                // As in DoctorScheduleItemView, a fee string longer than nine characters is
                // coloured red from index 9 to its end.
                if(!TextUtils.isEmpty(money) && money.length()>9){
                    SpannableString style = new SpannableString(money);
                    int length = money.length();
                    style.setSpan(new ForegroundColorSpan(Color.RED), 9, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    schedule_info.setText(style);
                }else {
                    schedule_info.setText(money);
                }


            }
        } else {
            Logger.e("mUser is null");
        }
    }
}
