/*
 * Adapts a list of DoctorScheduleTime slots to DoctorScheduleTimeItemView rows, giving each newly
 * built row the regTime text passed to the constructor.
 */
package com.evtario.patientbase.doctorscheduletime;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.DoctorScheduleTime;
import com.seldafen.app.MyBaseAdapter;

/**
 * 分时段号源列表, 每行前缀为排班的时间段
 */
public class DoctorScheduleTimeAdapter extends MyBaseAdapter<DoctorScheduleTime> {
    private final String mRegTime;

    public DoctorScheduleTimeAdapter(Context context, String regTime) {
        super(context);
        mRegTime = regTime;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public DoctorScheduleTime getItem(int position) {
        return mList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row only receives its new slot and keeps the regTime it was built with, which
        // matches because one adapter holds a single regTime.
        if (convertView instanceof DoctorScheduleTimeItemView) {
            ((DoctorScheduleTimeItemView) convertView).setDoctorScheduleTime(getItem(position));
            return convertView;
        }
        return new DoctorScheduleTimeItemView(mContext, getItem(position), mRegTime);
    }
}
