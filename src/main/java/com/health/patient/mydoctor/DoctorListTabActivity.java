/*
 * Builds a two-tab doctor pager in one of two modes chosen by from_type, which defaults to 3.
 * Types 4 and 5 show one department's expert and normal doctors. In that mode the title comes from
 * the intent, and one presenter call loads both lists, which are then pushed into the two
 * fragments and may rename the tabs. Any other type shows followed doctors and previously booked
 * doctors. Tabs and pager stay in step in both directions.
 */
package com.health.patient.mydoctor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.patientbase.MyFragmentPagerAdapter;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorListModel;
import com.evtario.patientbase.event.ReloadAppointmentDoctorEvent;
import com.galberex.center.R;
import com.health.patient.departmentdoctors.DepartmentDepartmentDoctorView;
import com.health.patient.departmentdoctors.DepartmentDoctorListPresenter;
import com.health.patient.departmentdoctors.DepartmentDoctorListPresenterImpl;
import com.seldavio.utils.JSonUtils;

import java.util.ArrayList;

/**
 * 我的医生 (from_type 3: 关注的医生, 预约过的医生); from_type 4/5: 一个科室的专家和普通医生
 */
public class DoctorListTabActivity extends PatientBaseActivity implements DepartmentDepartmentDoctorView {
    private String mDepartmentId;
    private ViewPager mViewPager;
    private TextView mFirstTab;
    private TextView mSecondTab;
    /**
     * These fragments are non-null only in department mode, and later code tests mExpertFragment
     * to tell the two modes apart.
     */
    private DepartmentDoctorByExpertFragment mExpertFragment;
    private DepartmentDoctorByNormalFragment mNormalFragment;
    /**
     * Created only in department mode. A null presenter in onEventMainThread therefore sends every
     * event to the base class.
     */
    private DepartmentDoctorListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        // Missing extras give an empty bundle. from_type is written back so fragments built from
        // this bundle see the resolved value, 3 when none was sent.
        Bundle bd = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        int fromType = bd.getInt("from_type", 3);
        bd.putInt("from_type", fromType);

        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        if (fromType == 4 || fromType == 5) {
            mDepartmentId = bd.getString(MyAppointmentDoctorFragment.INTENT_PARAM_KEY_DEPARTMENT_ID);
            String title = bd.getString("intent_title");
            // An explicit intent_title takes priority; otherwise the department name extra becomes
            // the title.
            decodeSystemTitle(TextUtils.isEmpty(title)
                    ? bd.getString(MyAppointmentDoctorFragment.INTENT_PARAM_KEY_DEPARTMENT_NAME) : title, backClickListener);
            mExpertFragment = DepartmentDoctorByExpertFragment.newInstance(bd);
            mNormalFragment = DepartmentDoctorByNormalFragment.newInstance(bd);
            fragments.add(mExpertFragment);
            fragments.add(mNormalFragment);
        } else {
            decodeSystemTitle(R.string.my_doctor_title, backClickListener);
            fragments.add(MyAttentionDoctorFragment.newInstance(bd));
            fragments.add(MyAppointmentDoctorFragment.newInstance(bd));
        }
        // Tab labels follow the mode: attention and appointment in the default mode, expert and
        // normal in department mode. The department labels may later be replaced by titles from
        // the response.
        initTabs(fragments, mExpertFragment == null ? R.string.tab_attention_doctor : R.string.tab_expert_doctor,
                mExpertFragment == null ? R.string.tab_appointment_doctor : R.string.tab_normal_doctor);
        if (mExpertFragment != null) {
            mPresenter = new DepartmentDoctorListPresenterImpl(this, this);
            // 页面的 Fragment 在 ViewPager 第一次布局时才创建, 之后再加载它们显示的数据
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getDepartmentDoctorArray(mDepartmentId, true);
                }
            });
        }
    }

    private void initTabs(ArrayList<Fragment> fragments, int firstTitle, int secondTitle) {
        mViewPager = (ViewPager) findViewById(com.health.im.R.id.viewpager);
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        mFirstTab = (TextView) findViewById(R.id.tab_first);
        mSecondTab = (TextView) findViewById(R.id.tab_second);
        mFirstTab.setText(firstTitle);
        mSecondTab.setText(secondTitle);
        mFirstTab.setSelected(true);
        View.OnClickListener tabClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are only two tabs, so any tap other than the first tab selects page 1.
                mViewPager.setCurrentItem(v == mFirstTab ? 0 : 1);
            }
        };
        mFirstTab.setOnClickListener(tabClick);
        mSecondTab.setOnClickListener(tabClick);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selection follows the page whether it changed by a tap or a swipe, so exactly
                // one tab is marked.
                mFirstTab.setSelected(position == 0);
                mSecondTab.setSelected(position == 1);
            }
        });
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // Besides the activity's loading view, each fragment is also told to stop its own progress
        // indicator.
        mExpertFragment.hideProgress();
        mNormalFragment.hideProgress();
    }

    @Override
    public void refreshDepartmentDcotors(String result) {
        // Both lists come from one response: the data object is parsed as a DoctorListModel that
        // carries both arrays and optional tab titles.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        DoctorListModel model = JSonUtils.parseObjectWithoutException(data.toJSONString(), DoctorListModel.class);
        if (model != null) {
            // An empty title keeps the current tab text, so a response without titles leaves the
            // default labels in place.
            if (!TextUtils.isEmpty(model.getExpert_title())) {
                mFirstTab.setText(model.getExpert_title());
            }
            if (!TextUtils.isEmpty(model.getNormal_title())) {
                mSecondTab.setText(model.getNormal_title());
            }
            mExpertFragment.refreshData(model.getExpert_doctor_array());
            mNormalFragment.refreshData(model.getNormal_doctor_array());
        }
    }

    @Override
    public void setHttpException(String error) {
        // Both fragments are emptied first and then shown the same error, so neither keeps an old
        // list next to the error.
        mExpertFragment.clearData();
        mNormalFragment.clearData();
        mExpertFragment.setHttpException(error);
        mNormalFragment.setHttpException(error);
    }

    @Override
    public void onEventMainThread(Object event) {
        // In department mode, a reload event or a page-status reload event resets both fragments
        // and refetches with false. Every other event, and every event in the default mode, goes
        // to the base handler.
        if (mPresenter != null && (event instanceof ReloadAppointmentDoctorEvent || event instanceof PageStatusReloadEvent)) {
            mExpertFragment.reloadData();
            mNormalFragment.reloadData();
            mPresenter.getDepartmentDoctorArray(mDepartmentId, false);
        } else {
            super.onEventMainThread(event);
        }
    }
}
