/*
 * Shows the result of a newly created appointment. It reads the server's raw JSON reply and the
 * doctor, schedule, registration card and appointment objects from the launching intent's extras,
 * then fills in the time, address and prompt rows. onCreate must bind the views in initView before
 * refreshUI runs, because refreshUI writes into them. refreshUI also stores the chat user id and
 * doctor name from the same reply, so sayHello can open a single chat later; before they are set,
 * sayHello only logs and returns.
 */
package com.health.patient.appointmentdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Appointment;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.util.BasePatientUtil;
import com.xbcx.im.ui.ActivityType;
import com.galberex.center.R;
import com.seldafen.util.Logger;

public class ScheduleAppointmentSuccessActivity extends PatientBaseActivity {

    /**
     * Doctor whose department name goes into the prompt text; onCreate finishes the screen when it
     * is missing.
     */
    private DoctorInfo mInfo;
    /**
     * Schedule that supplies the date part of the displayed time; it is required just like mInfo.
     */
    private DoctorSchedule mSchedule;
    /**
     * Optional visit card; the prompt row is only written when it is present, and its card number
     * picks the prompt wording.
     */
    private RegistrationCard mRegistrationCard;

    private TextView appointment_time;
    private TextView appointment_address;
    private TextView appointment_prompt;
    private LinearLayout mLinearLayoutAppointmentTime;
    private LinearLayout mLinearLayoutAppointmentAddress;
    private View mLineAppointmentTime;
    private View mLineAppointmentAddress;

    /**
     * Raw JSON reply of the create-appointment request; refreshUI reads everything from its "data"
     * object.
     */
    private String mServerResult;

    private Appointment mAppointment;

    private long mLastTime;

    /**
     * Both values come from the reply in refreshUI and must be non-empty before sayHello opens a
     * chat.
     */
    private String xbkp_user;
    private String doctor_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_schedule_msg_success);

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mServerResult = bd.getString("create_appointment_result");
            mInfo = bd.getParcelable("doctor_info");
            mSchedule = bd.getParcelable("schedule_info");
            mRegistrationCard = bd.getParcelable("registerCard_info");
            mAppointment = bd.getParcelable("appointment_info");
            // Doctor and schedule are required; without either, the screen finishes, and the
            // return skips view setup and refreshUI.
            if (mInfo == null || mSchedule == null) {
                Logger.e("doctor info or schedule info is null");
                finish();
                return;
            }
        }

        // Order matters: views are bound in initView before refreshUI sets their text and
        // visibility.
        initTitle();
        initView();

        refreshUI();
    }

    private void initTitle() {
        decodeSystemTitle(R.string.appointment_title, backClickListener);
    }

    private void initView() {
        appointment_time = (TextView) findViewById(R.id.appointment_time);
        appointment_address = (TextView) findViewById(R.id.appointment_address);
        appointment_prompt = (TextView) findViewById(R.id.appointment_prompt);

        mLinearLayoutAppointmentAddress = (LinearLayout) findViewById(R.id.appointment_address_ll);
        mLinearLayoutAppointmentTime = (LinearLayout) findViewById(R.id.appointment_time_ll);
        mLineAppointmentAddress = findViewById(R.id.appointment_address_line);
        mLineAppointmentTime = findViewById(R.id.appointment_time_line);
    }

    /**
     * Click handler that opens a single chat with the doctor, using the user id and name taken
     * from the server reply.
     */
    public void sayHello(View v) {
        if (TextUtils.isEmpty(xbkp_user) || TextUtils.isEmpty(doctor_name)) {
            Logger.e("xbkp_user or doctor_name is null");
            return;
        }
        ActivityType.launchChatActivity(ScheduleAppointmentSuccessActivity.this,
                ActivityType.SingleChat, xbkp_user, doctor_name);
    }

    private void refreshUI() {
        // Keys missing from "data" come back as null, and every use below guards them with
        // TextUtils.isEmpty.
        JSONObject data = JSONObject.parseObject(mServerResult).getJSONObject("data");
        String location = data.getString("location");
        String waitingNum = data.getString("waitingNum");
        String startTime = data.getString("startTime");
        String endTime = data.getString("endTime");

        xbkp_user = data.getString("xbkp_user");
        doctor_name = data.getString("doctor_name");


        if (mSchedule != null) {
            // The time text starts from the schedule; with schedule text "Mon AM", startTime
            // "08:00" and endTime "09:00", it becomes "Mon AM 08:00-09:00".
            String checkTime = BasePatientUtil.getScheduleTime(mSchedule);
            if (TextUtils.isEmpty(checkTime)) {
                // INVISIBLE hides the row and its divider but keeps their space in the layout.
                mLinearLayoutAppointmentTime.setVisibility(View.INVISIBLE);
                mLineAppointmentTime.setVisibility(View.INVISIBLE);
            } else {
                mLinearLayoutAppointmentTime.setVisibility(View.VISIBLE);
                mLineAppointmentTime.setVisibility(View.VISIBLE);

                // The range is only appended when both ends are present; otherwise the schedule
                // text is shown alone.
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    checkTime += " " + startTime + "-" + endTime;
                }
                appointment_time.setText(checkTime);
            }
        }

        // The address row and its divider are shown only when the reply carries a location.
        if (TextUtils.isEmpty(location)) {
            mLinearLayoutAppointmentAddress.setVisibility(View.INVISIBLE);
            mLineAppointmentAddress.setVisibility(View.INVISIBLE);
        } else {
            mLinearLayoutAppointmentAddress.setVisibility(View.VISIBLE);
            mLineAppointmentAddress.setVisibility(View.VISIBLE);

            appointment_address.setText(location);
        }

        if (mRegistrationCard != null) {
            String prompt;
            // Four prompts come from two tests: queue number present or not, and card number
            // present or not. With waitingNum "12", a card number and department "Cardiology", the
            // visiting-card string is formatted with "12" and "Cardiology".
            if (TextUtils.isEmpty(waitingNum)) {
                if (TextUtils.isEmpty(mRegistrationCard.getCard_no())) {
                    prompt = getString(R.string.appointment_no_visiting_card_no_num);
                } else {
                    // A null department name is replaced with "" so the format call never inserts
                    // the text "null".
                    prompt = String.format(getString(R.string.appointment_visiting_card_no_num),
                            TextUtils.isEmpty(mInfo.getDepartment_name()) ? "" : mInfo.getDepartment_name());
                }
            } else {
                if (TextUtils.isEmpty(mRegistrationCard.getCard_no())) {
                    // getString with a format argument puts the queue number into the string
                    // resource directly.
                    prompt = getString(R.string.appointment_no_visiting_card, waitingNum);
                } else {
                    prompt = String.format(getString(R.string.appointment_visiting_card),
                            waitingNum,
                            TextUtils.isEmpty(mInfo.getDepartment_name()) ? "" : mInfo.getDepartment_name());
                }
            }
            appointment_prompt.setText(prompt);
        }
    }
}
