/*
 * Lists the time slots of one schedule entry for a doctor and forwards the chosen slot to the
 * schedule info screen. onCreate reads the doctor and schedule from the extras and builds the list
 * with the schedule's registration time. It then asks the presenter for the slots of the
 * schedule's info id when the doctor has a guid. The presenter replies through refreshScheduleTime
 * or setHttpException. A DoctorScheduleTimeEvent carries the tapped slot, which is bundled with
 * the doctor and schedule before this screen closes. Tapping the scheduling_time layout also
 * closes it.
 */
package com.health.patient.doctorschedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.patient.doctorscheduleinfo.DoctorScheduleInfoActivity;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.DoctorScheduleTime;
import com.evtario.patientbase.doctorscheduletime.DoctorScheduleTimeAdapter;
import com.evtario.patientbase.doctorscheduletime.DoctorScheduleTimeListModel;
import com.evtario.patientbase.doctorscheduletime.DoctorScheduleTimePresenter;
import com.evtario.patientbase.doctorscheduletime.DoctorScheduleTimePresenterImpl;
import com.evtario.patientbase.doctorscheduletime.DoctorScheduleTimeView;
import com.evtario.patientbase.event.DoctorScheduleTimeEvent;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import java.util.ArrayList;

/**
 * doctor schedule time activity
 */
public class DoctorSchedulingTimeActivity extends PatientBaseActivity implements DoctorScheduleTimeView {
    /**
     * Same literal key that DoctorSchedulingFragment uses, so the extras it sends are found here.
     */
    private static final String FRAGMENT_INTENT_PARAM_KEY_DOCTOR_INFO = "doctor_info";
    private ListView scheduling_list;
    private RelativeLayout scheduling_time;
    private ArrayList<DoctorScheduleTime> schedule_array;
    private DoctorScheduleTimeAdapter mAdpater;
    private DoctorScheduleTimePresenter mPresenter;
    private DoctorInfo mDoctorInfo;
    private DoctorSchedule mScheduleInfo;
    private DoctorScheduleTime mDcotorScheduleTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_doctor_scheduling_time);
        Bundle bd = this.getIntent().getExtras();
        if (bd != null) {
            mDoctorInfo = bd.getParcelable(FRAGMENT_INTENT_PARAM_KEY_DOCTOR_INFO);
            mScheduleInfo = bd.getParcelable("schedule_info");
            // When either parcel is missing, the activity ends before any view or presenter is
            // built.
            if (mDoctorInfo == null || mScheduleInfo == null) {
                Logger.e("doctor info or schedule info is null");
                finish();
                return;
            }
        }
        // initView needs mScheduleInfo for the adapter's registration time, so it runs only after
        // the extras are checked.
        initView();
        mPresenter = new DoctorScheduleTimePresenterImpl(this, this);
        // The doctor's guid only decides whether to send the request; the request itself is keyed
        // by the schedule's info id.
        if (!StringUtil.isEmpty(mDoctorInfo.getUserGuid())) {
            mPresenter.getDoctorScheduleTime(mScheduleInfo.getInfoId());
        }
    }

    private void initView() {
        scheduling_time = (RelativeLayout) this.findViewById(R.id.scheduling_time);
        scheduling_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scheduling_list = (ListView) this.findViewById(R.id.scheduling_list);
        mAdpater = new DoctorScheduleTimeAdapter(DoctorSchedulingTimeActivity.this, mScheduleInfo.getRegTime());
        scheduling_list.setAdapter(mAdpater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
    public void refreshScheduleTime(String result) {
        // Expects a JSON object whose "data" member maps onto DoctorScheduleTimeListModel; a null
        // or empty slot list shows the empty state.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        DoctorScheduleTimeListModel doctorModel = JSON.parseObject(data.toJSONString(), DoctorScheduleTimeListModel.class);
        if (doctorModel != null) {
            schedule_array = doctorModel.getList();
            if (schedule_array != null && !schedule_array.isEmpty()) {
                showEmptyView(false);
            } else {
                showEmptyView(true);
            }
            mAdpater.alertData(schedule_array);
        } else {
            Logger.e("hosModel is null ");
            showEmptyView(true);
        }
    }

    /**
     * Only the list's visibility is toggled here.
     */
    public void showEmptyView(boolean tag) {
        if (tag) {
            scheduling_list.setVisibility(View.GONE);
        } else {
            scheduling_list.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setHttpException(String error) {
        Logger.e("get doctor schedule error : " + error);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof DoctorScheduleTimeEvent) {
            DoctorScheduleTime infoModel = ((DoctorScheduleTimeEvent) event).mSchedule;
            // The field is already typed DoctorScheduleTime, so this test only rejects null.
            if (infoModel instanceof DoctorScheduleTime) {
                mDcotorScheduleTime = infoModel;
                startScheduleInfoActivity();
            }
        } else {
            super.onEventMainThread(event);
        }
    }

    private void startScheduleInfoActivity() {
        Bundle bd = new Bundle();
        bd.putParcelable(FRAGMENT_INTENT_PARAM_KEY_DOCTOR_INFO, mDoctorInfo);
        bd.putParcelable("schedule_info", mScheduleInfo);
        // The chosen slot joins the doctor and schedule under "schedule_time_info", so the info
        // screen receives all three.
        bd.putParcelable("schedule_time_info", mDcotorScheduleTime);
        Intent intent = new Intent(this, DoctorScheduleInfoActivity.class);
        intent.putExtras(bd);
        startActivity(intent);
        // Finishing after the launch takes this picker off the back stack, so going back from the
        // info screen skips it.
        finish();
    }

    /**
     * Replaces the doctor read from the extras; only later reads, such as
     * startScheduleInfoActivity, see the new value.
     */
    public void setDoctorInfo(DoctorInfo info) {
        mDoctorInfo = info;
    }
}
