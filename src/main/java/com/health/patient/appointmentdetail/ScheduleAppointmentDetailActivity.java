/*
 * Appointment detail screen. It reads the appointment id from the intent, fetches the record with
 * the user's token and fills the views once it arrives. cancelAppointment(View) sends the cancel
 * request; on success it posts RefreshAppointmentEvent with the loaded appointment and closes.
 * Both requests show the loading view and dismiss it on either outcome. Failures only show the
 * server message.
 */
package com.health.patient.appointmentdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Appointment;
import com.evtario.patientbase.event.RefreshAppointmentEvent;
import com.evtario.patientbase.util.BasePatientUtil;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.myappointment.AppointmentItemView;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * 预约详情: 后台的预约信息; 待就诊的预约可以取消, 取消后从待就诊列表移除
 */
public class ScheduleAppointmentDetailActivity extends PatientBaseActivity {
    private EvtarioHttpRequestUtil mRequest;
    private String mAppointmentId;
    /**
     * Null until the detail request succeeds. refreshUI and the cancel event both read it.
     */
    private Appointment mAppointment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_detail);
        decodeSystemTitle(R.string.appointment_detail_title, backClickListener);
        // The key "appointment_id" must match what the launching screen puts in the intent.
        mAppointmentId = getIntent().getStringExtra("appointment_id");
        mRequest = new EvtarioHttpRequestUtil(this);
        showLoadingView();
        mRequest.getAppointmentDetail(mAppointmentId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        // The record sits under "data" in the response and maps directly onto
                        // Appointment.
                        mAppointment = JSONObject.parseObject(result).getJSONObject("data")
                                .toJavaObject(Appointment.class);
                        refreshUI();
                    }

                    @Override
                    public boolean onFailure(int type, String msg) {
                        dismissLoadingView();
                        ToastUtil.getInstance(ScheduleAppointmentDetailActivity.this).promptServerError(msg);
                        // Returning true marks the failure as handled once the toast is shown.
                        return true;
                    }
                });
    }

    private void refreshUI() {
        ((TextView) findViewById(R.id.detail_doctor)).setText(
                mAppointment.getDoctor_name() + "  " + mAppointment.getDepartment_name());
        ((TextView) findViewById(R.id.detail_time)).setText(AppointmentItemView.getTime(mAppointment));
        ((TextView) findViewById(R.id.detail_location)).setText(mAppointment.getLocation());
        ((TextView) findViewById(R.id.detail_patient)).setText(mAppointment.getPatient_name());
        ((TextView) findViewById(R.id.detail_status)).setText(
                BasePatientUtil.getScheduleStatus(mAppointment.getStatus(), false));
        // A status of 0 or 1 shows the cancel button, and any higher status hides it. For example,
        // status 1 shows it and status 2 hides it.
        findViewById(R.id.detail_cancel).setVisibility(mAppointment.getStatus() <= 1 ? View.VISIBLE : View.GONE);
    }

    public void cancelAppointment(View v) {
        showLoadingView();
        mRequest.cancelAppointment(mAppointmentId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        ToastUtil.getInstance(ScheduleAppointmentDetailActivity.this)
                                .makeText(R.string.toast_appointment_canceled);
                        // Posted before finish, so listeners can update their lists with this
                        // appointment.
                        postEventBus(new RefreshAppointmentEvent(mAppointment));
                        finish();
                    }

                    @Override
                    public boolean onFailure(int type, String msg) {
                        dismissLoadingView();
                        ToastUtil.getInstance(ScheduleAppointmentDetailActivity.this).promptServerError(msg);
                        return true;
                    }
                });
    }
}
