/*
 * Shows only today's visits. It asks the pending-appointments presenter for the list and keeps the
 * entries whose regDate equals today's date. Those entries go into an AppointmentAdapter with the
 * finished flag off. An empty-text view says there are none when no entry matches, and errors
 * raise a server-error toast.
 */
package com.health.patient.mycurrentappointment;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Appointment;
import com.evtario.patientbase.bean.AppointmentModel;
import com.evtario.patientbase.hospitalRegisterAppointmentPendingArray.RegisterAppointmentPendingPresenterImpl;
import com.evtario.patientbase.hospitalRegisterAppointmentPendingArray.RegisterAppointmentPendingView;
import com.galberex.center.R;
import com.health.patient.myappointment.AppointmentAdapter;
import com.seldafen.util.ToastUtil;
import com.seldavio.utils.JSonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 我的挂号: 今天就诊的挂号
 */
public class CurrentAppointmentTabActivity extends PatientBaseActivity implements RegisterAppointmentPendingView {

    private AppointmentAdapter mAdapter;
    private TextView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_appointment);
        decodeSystemTitle(R.string.title_current_appointment, backClickListener);
        mAdapter = new AppointmentAdapter(this, false);
        ((ListView) findViewById(R.id.current_appointment_list)).setAdapter(mAdapter);
        mEmptyView = (TextView) findViewById(R.id.current_appointment_empty);
        new RegisterAppointmentPendingPresenterImpl(this, this).hospitalRegisterAppointmentPendingArray(true);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).promptServerError(error);
    }

    @Override
    public void getAppointmentEnd(String result) {
        // The "data" field of the raw result is parsed; a null model or a null array leaves the
        // filtered list empty.
        AppointmentModel model = JSonUtils.parseObjectWithoutException(
                JSONObject.parseObject(result).getString("data"), AppointmentModel.class);
        // Today is formatted as yyyy-MM-dd from the device clock on each call. regDate must use
        // exactly that form; an entry in any other form never matches.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        ArrayList<Appointment> todays = new ArrayList<Appointment>();
        if (model != null && model.getAppointment_array() != null) {
            for (Appointment appointment : model.getAppointment_array()) {
                if (today.equals(appointment.getRegDate())) {
                    todays.add(appointment);
                }
            }
        }
        mAdapter.alertData(todays);
        // When there are matches, the empty text is set to blank rather than hidden.
        mEmptyView.setText(todays.isEmpty() ? getString(R.string.label_no_current_appointment) : "");
    }
}
