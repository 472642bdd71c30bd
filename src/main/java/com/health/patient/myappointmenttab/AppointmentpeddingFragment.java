/*
 * Shows the user's pending appointments in a pull-to-refresh list and opens a detail screen for a
 * tapped row. Loading is delegated to a RegisterAppointmentPendingPresenter, which calls back into
 * the progress, error and getAppointmentEnd methods of this fragment. The presenter is built in
 * onCreateView and must exist before onActivityCreated starts the first load. mAppointmentList is
 * the single list shared by the loader, the adapter and the event handler, which drops an
 * appointment when a RefreshAppointmentEvent names it.
 */
package com.health.patient.myappointmenttab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.appointmentdetail.ScheduleAppointmentDetailActivity;
import com.health.patient.myappointment.AppointmentAdapter;
import com.health.patient.myappointment.AppointmentItemView;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.Appointment;
import com.evtario.patientbase.bean.AppointmentModel;
import com.evtario.patientbase.event.RefreshAppointmentEvent;
import com.evtario.patientbase.hospitalRegisterAppointmentPendingArray.RegisterAppointmentPendingPresenter;
import com.evtario.patientbase.hospitalRegisterAppointmentPendingArray.RegisterAppointmentPendingPresenterImpl;
import com.evtario.patientbase.hospitalRegisterAppointmentPendingArray.RegisterAppointmentPendingView;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;

import java.util.ArrayList;

/**
 * 我的预约列表
 */
public class AppointmentpeddingFragment extends BaseFragment implements RegisterAppointmentPendingView {

    private final static String TAG = AppointmentpeddingFragment.class.getSimpleName();
    // The pull refresh ListView
    private PullToRefreshListView mPullRefreshListView;
    /**
     * Created in onCreateView with this fragment as the view callback, so it is null until the
     * view exists.
     */
    private RegisterAppointmentPendingPresenter appointmentPresenter;
    // The ListView
    private ListView mListView;
    private AppointmentAdapter mAppointmentAdapter;

    /**
     * Backing data for the adapter. getAppointmentEnd clears and refills it, onEventMainThread
     * removes from it, and each change is pushed to the adapter through alertData.
     */
    private ArrayList<Appointment> mAppointmentList = new ArrayList<Appointment>();

    /**
     * Stored in onAttach and used as the Context for the adapter, the presenter and the detail
     * Intent.
     */
    private Activity mActivity;

    private PageNullOrErrorView mPageNullOrErrorView;

    private View  appointmentView;


    static AppointmentpeddingFragment newInstance() {
        return new AppointmentpeddingFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        mActivity = activity;
        super.onAttach(activity);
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

        // Kept in a field because showProgress passes it to showLoadingView as the host of the
        // loading overlay.
        appointmentView = inflater.inflate(R.layout.fragment_my_appointment, container, false);
        mPullRefreshListView = (PullToRefreshListView) appointmentView.findViewById(R.id.lv_my_doctor);
        // Only pull-down refresh is enabled, which is why onPullUpToRefresh is left empty.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView = mPullRefreshListView.getRefreshableView();
        mAppointmentAdapter = new AppointmentAdapter(mActivity, false);
        mListView.setAdapter(mAppointmentAdapter);
        mListView.setOnItemClickListener(onAppointmentItemClickListener);

        mPageNullOrErrorView = (PageNullOrErrorView) appointmentView.findViewById(com.seldafen.R.id.page_status_view);

        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {


            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // A pull refresh passes false, so the presenter skips the full-screen progress
                // because the pull header already shows activity.
                syncAppointment(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // do nothing
            }
        });

        appointmentPresenter = new RegisterAppointmentPendingPresenterImpl(this,mActivity);


        return appointmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
          // The first load asks for the progress overlay. It runs after onCreateView, so the
          // presenter and list views are already set up.
          syncAppointment(true);
    }

    private void syncAppointment(boolean isshowprogress){

       appointmentPresenter.hospitalRegisterAppointmentPendingArray(isshowprogress);
    }


    @Override
    public void showProgress() {
        showLoadingView(appointmentView);
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // Ends the pull animation as well, so one callback closes both a first load and a pull
        // refresh.
        mPullRefreshListView.onRefreshComplete();
    }

    @Override
    public void setHttpException(String error) {
        // Only stops the pull animation; the list and status view are left as they were.
        mPullRefreshListView.onRefreshComplete();
    }



    private AdapterView.OnItemClickListener onAppointmentItemClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            // Rows that are not AppointmentItemView are ignored, and so are rows without an
            // appointment.
            if (AppointmentItemView.class.isInstance(view)) {
                AppointmentItemView itemView = (AppointmentItemView) view;
                Appointment item = itemView.getAppointment();
                if (item != null) {
                    Bundle bd = new Bundle();
                    // Passes both the id and the whole Parcelable appointment to the detail
                    // screen.
                    bd.putString("appointment_id", item.getId());
                    bd.putParcelable("appointment_info", item);
                    AppointmentpeddingFragment.this.startActivity(ScheduleAppointmentDetailActivity.class,bd);

                }
            }

        }
    };


    /**
     * Builds an explicit Intent for cls against mActivity and adds the extras only when a bundle
     * is given.
     */
    private void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(mActivity, cls);
        startActivity(intent);
    }


    @Override
    public void getAppointmentEnd(String result) {


        // Expects the result to be a JSON object whose "data" member holds the appointment model.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");

        AppointmentModel mAppointmentModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), AppointmentModel.class);

        // When parsing fails the result is only logged, and the list and page state stay
        // unchanged.
        if (mAppointmentModel != null) {
            mAppointmentList.clear();

            // A null or empty array is treated the same as "no pending appointments": the list is
            // hidden and the empty message is shown.
            if (mAppointmentModel.getAppointment_array() != null && mAppointmentModel.getAppointment_array().size() > 0) {
                // The empty branches set mListView GONE. This branch passes the list to
                // PageNullOrErrorView.hide together with the status view before refilling it.
                PageNullOrErrorView.hide(mPageNullOrErrorView, mListView);
                mAppointmentList.addAll(mAppointmentModel.getAppointment_array());
                mAppointmentAdapter.alertData(mAppointmentList);


            } else {
                mListView.setVisibility(View.GONE);
                PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, getString(R.string.label_have_no_pengding_appointment));
            }

        } else {
            Log.e(TAG, "getAppointmentEnd, invalid appointment model result = " + result);
        }


    }



    @Override
    public void onEventMainThread(Object event) {


        if (event instanceof RefreshAppointmentEvent) {
            // mAppointment is typed Object, so events that carry anything other than an
            // Appointment are ignored.
            Object appointmentTmp = ((RefreshAppointmentEvent) event).mAppointment;
            if (appointmentTmp instanceof Appointment) {
                Appointment tmpAppointment = (Appointment) appointmentTmp;
                // The lookup uses indexOf, which relies on Appointment.equals. If the appointment
                // is not shown, nothing changes.
                int index = mAppointmentList.indexOf(tmpAppointment);
                if (index >= 0) {
                    mAppointmentList.remove(index);
                    mAppointmentAdapter.alertData(mAppointmentList);
                    // Removing the last row leads to the same empty state that getAppointmentEnd
                    // shows for an empty result.
                    if (mAppointmentList.size() <= 0) {
                        mListView.setVisibility(View.GONE);
                        PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, getString(R.string.label_have_no_pengding_appointment));
                    }
                }

            }
        } else {
            // Any other event goes to BaseFragment.
            super.onEventMainThread(event);
        }
    }



}
