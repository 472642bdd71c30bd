/*
 * Renders one time slot of a doctor's schedule as a fixed-height row. When the slot's count is
 * above zero, a tap posts the slot on the default EventBus. The row is built by init, which runs
 * from the three-argument constructor or from onFinishInflate after XML inflation. init then calls
 * setUI, which setDoctorScheduleTime also calls to refresh the row. The time prefix comes only
 * from the constructor, while the slot object can be replaced later.
 */
package com.evtario.patientbase.doctorscheduletime;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtario.patientbase.R;
import com.evtario.patientbase.bean.DoctorScheduleTime;
import com.evtario.patientbase.event.DoctorScheduleTimeEvent;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

import de.greenrobot.event.EventBus;

public class DoctorScheduleTimeItemView extends SNSItemView {
	/**
	 * Root of the inflated row; setUI changes its clickability, background and click listener.
	 */
	private View mConvertView;
	
	private TextView schedule_time, schedule_count;
	private DoctorScheduleTime mDoctorScheduleTime;
	/**
	 * Prefix shown before the slot's start and end times; set only by the three-argument
	 * constructor.
	 */
	private String mRegTime;

	/**
	 * Does not build the row; the content appears only once onFinishInflate runs init.
	 */
	public DoctorScheduleTimeItemView(Context context) {
		super(context);

	}

    public DoctorScheduleTimeItemView(Context context, DoctorScheduleTime info, String regTime) {
        super(context);
        mDoctorScheduleTime = info;
        mRegTime = regTime;

        init();
    }

	public void setDoctorScheduleTime(DoctorScheduleTime info) {
		this.mDoctorScheduleTime = info;
		setUI();
	}

	public DoctorScheduleTime getDoctorScheduleTime() {
		return mDoctorScheduleTime;
	}
	
	@Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }
	
	/**
	 * Clears earlier children first, so running init twice does not stack two rows. It then
	 * inflates, sizes and adds the row, and binds the two text views before filling them.
	 */
	private void init() {
		//inflate and add layout
        removeAllViews();
        LayoutInflater factory = LayoutInflater.from(mContext);
        // Inflating with a null parent drops the layout root's own layout parameters, so the
        // params below set the width to match the parent and the height from schedule_item_height.
        mConvertView = factory.inflate(R.layout.activity_schedule_time_item, null);
        
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        		getResources().getDimensionPixelSize(R.dimen.schedule_item_height));
        
        mConvertView.setLayoutParams(param);
        addView(mConvertView);

        schedule_time = (TextView) mConvertView.findViewById(R.id.schedule_time);
        schedule_count = (TextView) mConvertView.findViewById(R.id.schedule_count);
       
        setUI();
	}
	
	public void setUI() {
		if (mDoctorScheduleTime != null) {
            // Example: regTime "Mon", start "08:00" and end "08:30" give "Mon 08:00-08:30".
            schedule_time.setText(mRegTime + " " +mDoctorScheduleTime.getStartTime()+"-"+ mDoctorScheduleTime.getEndTime());
            schedule_count.setText(mContext.getString(R.string.schedule_time_item_count, mDoctorScheduleTime.getCount()));
            // A count above zero makes the row tappable; a count of zero or below greys it out.
            if(mDoctorScheduleTime.getCount()>0){
                mConvertView.setClickable(true);
                mConvertView.setBackgroundResource(R.drawable.list_item_no_top);
                schedule_time.setTextColor(mContext.getResources().getColor(R.color.second_text_color));
                schedule_count.setTextColor(mContext.getResources().getColor(R.color.second_text_color));
                mConvertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the field at tap time, so a slot set later through
                        // setDoctorScheduleTime is the one posted.
                        EventBus.getDefault().post(new DoctorScheduleTimeEvent(mDoctorScheduleTime));
                    }
                });
            }else{
                // Only the clickable flag blocks taps here; a listener attached by an earlier
                // setUI call stays in place.
                mConvertView.setClickable(false);
                mConvertView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                schedule_time.setTextColor(mContext.getResources().getColor(R.color.gray_low));
                schedule_count.setTextColor(mContext.getResources().getColor(R.color.gray_low));

            }


		} else {
			// With no slot, the row keeps whatever text and styling it already had.
			Logger.e("mUser is null");
		}
	}
	
}
