/*
 * Lists appointments, reusing an AppointmentItemView for each row; a recycled row of any other
 * type is discarded and a new one is created. The flag fixed at construction is passed to every
 * row and decides how each status is worded.
 */
package com.health.patient.myappointment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.Appointment;
import com.seldafen.app.MyBaseAdapter;

/**
 * 预约列表. isFinished: 列表里已确认的预约显示为已就诊 (历史记录) 还是预约成功
 */
public class AppointmentAdapter extends MyBaseAdapter<Appointment> {
    private final boolean mIsFinished;

    public AppointmentAdapter(Context context, boolean isFinished) {
        super(context);
        mIsFinished = isFinished;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Appointment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppointmentItemView view = convertView instanceof AppointmentItemView ? (AppointmentItemView) convertView
                : new AppointmentItemView(mContext);
        view.setAppointment(getItem(position), mIsFinished);
        return view;
    }
}
