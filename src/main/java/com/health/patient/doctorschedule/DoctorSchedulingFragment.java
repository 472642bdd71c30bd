/*
 * Shows a doctor's outpatient schedule inside a host activity and opens a booking screen when an
 * entry is chosen. newInstance stores the DoctorInfo in the arguments. onCreateView builds the
 * list, reads this screen's config tokens and creates the presenter, and onActivityCreated
 * requests the schedule for the doctor's guid. The presenter answers through refreshSchedule or
 * setHttpException, and progress is relayed to the host only when it implements DoctorDetailView.
 * Appointment events arriving on the main thread record the chosen entry and, when the user is
 * logged in, open either the schedule info screen or the time-slot screen.
 */
package com.health.patient.doctorschedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.doctordetail.DoctorDetailView;
import com.health.patient.doctorscheduleinfo.DoctorScheduleInfoActivity;
import com.health.patient.util.PatientUtil;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.appbase.doctorschedule.DoctorScheduleAdapter;
import com.evtario.appbase.doctorschedule.DoctorScheduleAppointmentEvent;
import com.evtario.appbase.doctorschedule.DoctorScheduleListModel;
import com.evtario.appbase.doctorschedule.DoctorSchedulePresenter;
import com.evtario.appbase.doctorschedule.DoctorSchedulePresenterImpl;
import com.evtario.appbase.doctorschedule.DoctorScheduleView;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.event.OnLoginEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.ExpandableHeightListView;

import java.util.ArrayList;
import java.util.List;

/**
 * doctor schadule fragment
 */
public class DoctorSchedulingFragment extends BaseFragment implements DoctorScheduleView {
    private static final String TAG = DoctorSchedulingFragment.class.getSimpleName();
    private Activity mActivity;
    /**
     * The same key names the doctor in the arguments and in the extras sent to the next screen;
     * DoctorSchedulingTimeActivity reads the same literal.
     */
    private static final String FRAGMENT_INTENT_PARAM_KEY_DOCTOR_INFO = "doctor_info";
    private ExpandableHeightListView scheduling_list;
    private ArrayList<DoctorSchedule> schedule_array;
    private DoctorScheduleAdapter mAdpater;
    private DoctorSchedulePresenter mPresenter;
    private DoctorInfo mDoctorInfo;
    private DoctorDetailView mDoctorDetailView;
    private DoctorSchedule mDcotorSchedule;
    /**
     * Time of the previous appointment event, zero until the first event arrives.
     */
    private long mLastTime;
    private View none_view_include;
    private ImageView none_iv;
    private TextView none_tv;
    /**
     * Config tokens for this screen: Button, Fee, Count, TimeSlot and GuaHao switch features on,
     * and an empty list leaves the defaults in place.
     */
    private List<String> mActivityConfigs;
    /**
     * Decides whether a non-current entry goes through the time-slot screen; it is false unless
     * the TimeSlot token is present.
     */
    boolean mShowTimeSlot;


    public static DoctorSchedulingFragment newInstance(DoctorInfo doctor) {
        DoctorSchedulingFragment newFragment = new DoctorSchedulingFragment();
        // 设置参数
        Bundle bd = new Bundle();
        bd.putParcelable(FRAGMENT_INTENT_PARAM_KEY_DOCTOR_INFO, doctor);
        newFragment.setArguments(bd);
        return newFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        mActivity = activity;
        super.onAttach(mActivity);
        try {
            // The cast throws when the host does not implement DoctorDetailView; the catch turns
            // that into null, and the progress methods then do nothing.
            mDoctorDetailView = (DoctorDetailView) mActivity;
        } catch (Exception e) {
            mDoctorDetailView = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_scheduling, container, false);

        scheduling_list = (ExpandableHeightListView) view.findViewById(R.id.scheduling_list);
        scheduling_list.setExpanded(true);
        none_view_include = view.findViewById(R.id.none_view_include);
        none_tv = (TextView) view.findViewById(R.id.none_tv);
        none_iv = (ImageView) view.findViewById(R.id.none_iv);
        none_iv.setImageResource(com.health.im.R.drawable.no_msg);
        none_tv.setText(com.health.im.R.string.without_outpatient_service_thisweek);
        mAdpater = new DoctorScheduleAdapter(mActivity);
        scheduling_list.setAdapter(mAdpater);


        mActivityConfigs = PatientUtil.getActivityConfigs(mActivity, "DoctorSchedulingFragment");
        boolean showAppointmentButton = false;
        boolean showFeeInfo = false;
        boolean showCountInfo = false;

        // With an empty config, button, fee and count all stay false for the adapter, and
        // mShowTimeSlot keeps its default of false.
        if (mActivityConfigs.size() > 0) {
            showAppointmentButton = mActivityConfigs.contains("Button");
            showFeeInfo = mActivityConfigs.contains("Fee");
            showCountInfo = mActivityConfigs.contains("Count");
            mShowTimeSlot = mActivityConfigs.contains("TimeSlot");
        }
        mAdpater.setEnableAppointment(showAppointmentButton, showFeeInfo, showCountInfo);

        // Arguments are read here, so a doctor passed to setDoctorInfo before the view is created
        // is replaced by the argument value.
        mDoctorInfo = getArguments().getParcelable(FRAGMENT_INTENT_PARAM_KEY_DOCTOR_INFO);
        mPresenter = new DoctorSchedulePresenterImpl(this, mActivity);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No request is sent without a doctor or with an empty guid, and the list and empty view
        // stay as inflated.
        if (mDoctorInfo != null) {
            if (StringUtil.isEmpty(mDoctorInfo.getUserGuid())) {
                Logger.e("intent doctor is null");
            } else {
                // The request is keyed by the doctor's guid, with "1" as its second argument.
                mPresenter.getDoctorSchedule(mDoctorInfo.getUserGuid(), "1");
            }
        }
    }

    @Override
    public void showProgress() {
        if (mDoctorDetailView != null) {
            mDoctorDetailView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (mDoctorDetailView != null) {
            mDoctorDetailView.hideProgress();
        }
    }

    @Override
    public void refreshSchedule(String result) {
        // Expects a JSON object whose "data" member holds the current-day array and the later
        // schedule array.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        DoctorScheduleListModel doctorModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), DoctorScheduleListModel.class);
        if (doctorModel != null) {
            schedule_array = new ArrayList<DoctorSchedule>();
            ArrayList<DoctorSchedule> currentArray = doctorModel.getCurrday_schedule_array();
            ArrayList<DoctorSchedule> scheduleArray = doctorModel.getSchedule_array();
            boolean hasCurrent = false;
            // Current-day entries are shown by default; a non-empty config shows them only when it
            // contains GuaHao.
            boolean showGuaHaoItem = true;
            if (mActivityConfigs.size() > 0) {
                showGuaHaoItem = mActivityConfigs.contains("GuaHao");
            }
            if (showGuaHaoItem && currentArray != null && !currentArray.isEmpty()) {
                hasCurrent = true;
                for (int i = 0; i < currentArray.size(); i++) {
                    // Entries marked current later go straight to DoctorScheduleInfoActivity when
                    // tapped and skip the time-slot screen.
                    currentArray.get(i).setIsCurrent(true);
                }
                schedule_array.addAll(currentArray);
            }
            if (scheduleArray != null && !scheduleArray.isEmpty()) {
                if (hasCurrent) {
                    // A blank DoctorSchedule separates the two blocks only when both are present;
                    // for example, 2 current and 3 later entries give 6 rows, with the blank at
                    // index 2.
                    DoctorSchedule divider = new DoctorSchedule();
                    schedule_array.add(divider);
                }
                schedule_array.addAll(scheduleArray);
            }
            if (schedule_array != null && !schedule_array.isEmpty()) {
                showEmptyView(false);
            } else {
                showEmptyView(true);
            }
            // The adapter gets the new list even when it is empty, replacing the earlier rows.
            mAdpater.alertData(schedule_array);
        } else {
            Log.e(TAG, "invalid doctor model result = " + result);
            showEmptyView(true);
        }
    }

    /**
     * true hides the list and shows the placeholder with its no-service text; false does the
     * reverse.
     */
    public void showEmptyView(boolean tag) {
        if (tag) {
            scheduling_list.setVisibility(View.GONE);
            none_view_include.setVisibility(View.VISIBLE);
        } else {
            scheduling_list.setVisibility(View.VISIBLE);
            none_view_include.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHttpException(String error) {
        Logger.e("get doctor schedule error : " + error);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof DoctorScheduleAppointmentEvent) {
            DoctorSchedule infoModel = ((DoctorScheduleAppointmentEvent) event).mSchedule;
            // The field is already typed DoctorSchedule, so this test only rejects null.
            if (infoModel instanceof DoctorSchedule) {
                // The report receives the previous event's time, zero on the first event, before
                // mLastTime moves to now.
                StatisticsUtils.reportNewAppointmentEvent(mActivity, mLastTime);
                mLastTime = System.currentTimeMillis();
                mDcotorSchedule = infoModel;
                // When the check fails no screen opens; the chosen entry stays in mDcotorSchedule,
                // and the OnLoginEvent branch below does nothing with it.
                if (PatientUtil.checkIsLoging(mActivity)) {
                    startScheduleInfoActivity();
                }
            }
        } else if (event instanceof OnLoginEvent) {
            // nothing to do.
        } else {
            super.onEventMainThread(event);
        }
    }

    private void startScheduleInfoActivity() {
        // An entry without an info id gets an error toast, and no screen is opened.
        if (TextUtils.isEmpty(mDcotorSchedule.getInfoId())) {
            ToastUtil.getInstance(mActivity).makeText(R.string.tips_error_schedule_info);
        } else {
            Bundle bd = new Bundle();
            bd.putParcelable(DoctorSchedulingFragment.FRAGMENT_INTENT_PARAM_KEY_DOCTOR_INFO, mDoctorInfo);
            bd.putParcelable("schedule_info", mDcotorSchedule);
            Intent intent;
            // Current-day entries, and every entry when TimeSlot is off, go straight to the info
            // screen; otherwise the user picks a time slot first.
            if (mDcotorSchedule.isCurrent() || !mShowTimeSlot) {
                intent = new Intent(mActivity, DoctorScheduleInfoActivity.class);
            } else {
                intent = new Intent(mActivity, DoctorSchedulingTimeActivity.class);
            }
            if (intent != null) {
                intent.putExtras(bd);
                startActivity(intent);
            }
        }
    }

    /**
     * Only reads after this call see the new doctor, and onCreateView overwrites it with the
     * argument value.
     */
    public void setDoctorInfo(DoctorInfo info) {
        mDoctorInfo = info;
    }
}
