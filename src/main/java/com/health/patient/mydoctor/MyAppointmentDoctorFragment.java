/*
 * Shows a paged, pull-to-refresh list of doctors fetched through AppointmentDoctorPresenter and
 * opens a doctor's detail page when a row is tapped. onCreateView builds the list, adapter and
 * presenter, and onActivityCreated asks for page 1 with a progress indicator. Replies come back
 * through refreshDcotors and setHttpException. mPage is shared state: pull-down resets it to 1,
 * pull-up increments it, and a failed load-more steps it back by invoking SubApplicationPage
 * through the reflective failCallMethod. The list stays hidden until the first reply that parses
 * into a model.
 */
package com.health.patient.mydoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.IntentUtils;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.seldavio.utils.JSonUtils;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.DoctorListModel;
import com.evtario.patientbase.myAppointmentdoctor.AppointmentDoctorPresenter;
import com.evtario.patientbase.myAppointmentdoctor.AppointmentDoctorPresenterImpl;
import com.evtario.patientbase.myAppointmentdoctor.AppointmentDoctorView;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 我的医生界面
 */
public class MyAppointmentDoctorFragment extends BaseFragment implements AppointmentDoctorView {
    /**
     * 医院id
     */
    public static final String INTENT_PARAM_KEY_HOSPITAL_ID = "hospital_id";
    /**
     * 科室id, 科室名称
     */
    public static final String INTENT_PARAM_KEY_DEPARTMENT_ID = "department_id";
    public static final String INTENT_PARAM_KEY_DEPARTMENT_NAME = "department_name";

    /**
     * Doctors gathered across pages; a page-1 reply replaces the contents, while later pages
     * append to them.
     */
    private ArrayList<DoctorInfo> mDoctorList = new ArrayList<>();
    private MyDoctorAdapter mDoctorAdapter;

    /**
     * One-based page index sent with every request. It is read again in refreshDcotors to decide
     * between replacing and appending.
     */
    private int mPage = 1;
    private int mPage_num = CommonConstantDef.DEFAULT_PAGE_SIZE;

    private ListView mListView;
    private AppointmentDoctorPresenter doctorPresenter;

    private PullToRefreshListView mPullRefreshListView;

    /**
     * Set only by loadMoreDoctor. callFailLoadMethod runs it on error, and both refreshDcotors and
     * setHttpException reset it to null, so a rollback applies only to the load-more it belongs
     * to.
     */
    protected Method failCallMethod;

    /**
     * Kept from onAttach and used as the context for the adapter, the presenter and outgoing
     * intents.
     */
    private Activity mActivity;

    static MyAppointmentDoctorFragment newInstance(Bundle bd) {
        MyAppointmentDoctorFragment newFragment = new MyAppointmentDoctorFragment();
        newFragment.setArguments(bd);
        return newFragment;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_my_doctor, container, false);
        mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_my_doctor);
        // Stays hidden until refreshDcotors receives a model it can parse.
        mPullRefreshListView.setVisibility(View.GONE);
        // Starts with pull-down only; refreshDcotors turns on pull-up once a full page arrives.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView = mPullRefreshListView.getRefreshableView();
        mDoctorAdapter = new MyDoctorAdapter(mActivity);
        mDoctorAdapter.setFromType(3);
        mListView.setAdapter(mDoctorAdapter);
        mListView.setOnItemClickListener(onDoctorItemClickListener);

        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Going back to page 1 makes refreshDcotors clear the list instead of appending
                // the refreshed doctors to it.
                mPage = 1;
                syncMyDcotor(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMoreDoctor();
            }
        });
        // onActivityCreated sends the first request through this presenter, so it must exist
        // before that callback runs.
        doctorPresenter = new AppointmentDoctorPresenterImpl(this, mActivity);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load, with progress shown; mPage is still 1 at this point.
        syncMyDcotor(true);
    }

    private void syncMyDcotor(boolean isshwoProgress) {
        doctorPresenter.myAppointmentHospitalDoctorArray(mPage, mPage_num, isshwoProgress);
    }


    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        // Ends the pull animation whether the request came from a pull or not.
        mPullRefreshListView.onRefreshComplete();
    }

    @Override
    public void setHttpException(String error) {
        mPullRefreshListView.onRefreshComplete();
        // If the failure came from a load-more, this steps mPage back so the same page can be
        // asked for again.
        callFailLoadMethod();
        failCallMethod = null;
    }

    private void loadMoreDoctor() {
        // For example, pages 1 and 2 loaded means mPage goes from 2 to 3; if that request fails,
        // SubApplicationPage returns it to 2.
        mPage++;
        Logger.i("mPage:" + mPage);
        try {
            // The lookup finds the protected method by name. If it throws, the exception is
            // ignored and failCallMethod keeps its previous value.
            failCallMethod = MyAppointmentDoctorFragment.class.getDeclaredMethod("SubApplicationPage", (Class[]) null);
        } catch (Exception e) {
        }
        syncMyDcotor(false);
    }

    protected void SubApplicationPage() {
        // Never drops below 1, so a rollback with mPage at 1 leaves it at 1.
        mPage--;
        if (mPage < 1) {
            mPage = 1;
        }
    }

    /**
     * Does nothing unless a load-more set failCallMethod; each result clears it. Reflection errors
     * are only printed.
     */
    protected void callFailLoadMethod() {
        try {
            if (failCallMethod != null) {
                failCallMethod.invoke(this, (Object[]) null);
            }
        } catch (Exception ne) {
            ne.printStackTrace();
        }
    }

    /**
     * 在界面之间传递参数,打开新界面，参数通过bundle.
     *
     * @param cls
     * @param bundle
     */
    private void startActivity(Class<?> cls, Bundle bundle) {
        // The bundle is optional; a null bundle starts the activity with no extras.
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(mActivity, cls);
        startActivity(intent);
    }

    @Override
    public void refreshDcotors(String result) {
        // A successful reply means the page step is kept, so the pending rollback is discarded.
        failCallMethod = null;
        // A reply with no "data" object passes null to the parser. Only a non-null model changes
        // the list.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        DoctorListModel doctorModel = JSonUtils.parseObjectWithoutException(data == null ? null : data.toJSONString(),
                DoctorListModel.class);

        if (doctorModel != null) {
            // A page-1 reply means a first load or a pull-down, so the old rows are replaced.
            if (mPage == 1) {
                mDoctorList.clear();
            }
            if (doctorModel.getDoctor_array() != null) {
                mDoctorList.addAll(doctorModel.getDoctor_array());
            }
            // The adapter is always handed the whole accumulated list, not only the new page.
            mDoctorAdapter.alertData(mDoctorList);
            mPullRefreshListView.setVisibility(View.VISIBLE);
            // With a page size of 20, a reply of 20 doctors enables pull-up for the next page,
            // while 7 doctors or a missing array means the last page and leaves pull-down only.
            if (doctorModel.getDoctor_array() == null || doctorModel.getDoctor_array().size() < mPage_num) {
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            Logger.e("invalid doctor Model");
        }
    }

    private AdapterView.OnItemClickListener onDoctorItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only MyDoctorItemView rows carry a doctor; taps on any other view are ignored.
            if (MyDoctorItemView.class.isInstance(view)) {
                MyDoctorItemView itemView = (MyDoctorItemView) view;
                DoctorInfo item = itemView.getDoctor();
                Bundle bd = IntentUtils.encodeDoctorBundle(item);
                startActivity(DoctorDetailActivity.class, bd);

            }
        }
    };


}
