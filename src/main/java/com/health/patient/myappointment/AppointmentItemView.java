/*
 * Shows one appointment row: doctor and department, the visit time built by getTime, and a status
 * text chosen from the status code and the list's finished flag. The bound appointment is kept and
 * returned by getAppointment.
 */
package com.health.patient.myappointment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evtario.patientbase.bean.Appointment;
import com.evtario.patientbase.util.BasePatientUtil;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;

/**
 * 预约列表的一行: 医生和科室, 就诊时间, 状态
 */
public class AppointmentItemView extends SNSItemView {
    private final TextView mDoctorView;
    private final TextView mTimeView;
    private final TextView mStatusView;
    private Appointment mAppointment;

    public AppointmentItemView(Context context) {
        super(context);
        View.inflate(context, R.layout.appointment_item, this);
        mDoctorView = (TextView) findViewById(R.id.appointment_doctor);
        mTimeView = (TextView) findViewById(R.id.appointment_time);
        mStatusView = (TextView) findViewById(R.id.appointment_status);
    }

    public void setAppointment(Appointment appointment, boolean isFinished) {
        mAppointment = appointment;
        mDoctorView.setText(appointment.getDoctor_name() + "  " + appointment.getDepartment_name());
        mTimeView.setText(getTime(appointment));
        mStatusView.setText(BasePatientUtil.getScheduleStatus(appointment.getStatus(), isFinished));
    }

    /**
     * 就诊日期和时间段, 有分时段时加上 "开始-结束"
     */
    public static String getTime(Appointment appointment) {
        StringBuilder time = new StringBuilder();
        // Non-empty parts are joined with single spaces; empty or null parts are skipped without
        // leaving a double space.
        for (String part : new String[]{appointment.getRegDate(), appointment.getRegWeekDay(), appointment.getRegTime()}) {
            if (!TextUtils.isEmpty(part)) {
                time.append(time.length() > 0 ? " " : "").append(part);
            }
        }
        // Example: date D, empty weekday, period P, start S and end E give "D P S-E". If either
        // start or end is empty, no range is added.
        if (!TextUtils.isEmpty(appointment.getStartTime()) && !TextUtils.isEmpty(appointment.getEndTime())) {
            time.append(" ").append(appointment.getStartTime()).append("-").append(appointment.getEndTime());
        }
        return time.toString();
    }

    public Appointment getAppointment() {
        return mAppointment;
    }
}
