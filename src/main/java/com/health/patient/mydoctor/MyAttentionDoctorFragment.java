/*
 * Lists doctors for several entry points selected by the from_type argument and fetches them page
 * by page, optionally filtered by a search keyword. Type 2 loads one department's doctors in a
 * single unpaged request, and every other type uses the followed-hospital presenter with keyword
 * and page. The inRequesting flag, guarded by SearchLock, lets only one request run at a time.
 * Text typed while a request is running is picked up in refreshDcotors, which requests again
 * whenever the search box no longer matches the last keyword sent. Replies decide whether the
 * list, the no-data view, the no-match tip or the search header is shown. Row taps either open an
 * activity or are handed to the host's OnDoctorSelectedListener.
 */
package com.health.patient.mydoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.IntentUtils;
import com.health.patient.createAppointment.CreateAppointmentActivity;
import com.health.patient.departmentdoctors.DepartmentDepartmentDoctorView;
import com.health.patient.departmentdoctors.DepartmentDoctorListPresenter;
import com.health.patient.departmentdoctors.DepartmentDoctorListPresenterImpl;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.health.patient.doctors.followhospital.DoctorListFollowHosPresenter;
import com.health.patient.doctors.followhospital.DoctorListFollowHosPresenterImpl;
import com.health.patient.doctors.followhospital.DoctorListFollowHosView;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.DoctorListModel;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.event.RefreshMyDoctorEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 我的医生界面
 */
public class MyAttentionDoctorFragment extends BaseFragment implements DoctorListFollowHosView,
        DepartmentDepartmentDoctorView {

    /**
     * Rows gathered across pages; it is cleared on page-1 replies and on every department reply.
     */
    private ArrayList<DoctorInfo> mDoctorList = new ArrayList<>();
    private MyDoctorAdapter mDoctorAdapter;

    /**
     * One-based page index shared by the pull handlers, the search watcher and the reply handlers.
     */
    private int mPage = 1;
    private int mPage_num = CommonConstantDef.DEFAULT_PAGE_SIZE;

    // 默认显示我关注的医生
    private int mFromType = 3;

    private ListView mListView;
    private DoctorListFollowHosPresenter doctorPresenter;
    /**
     * Used only when mFromType is 2. In that case the keyword and page are not sent.
     */
    private DepartmentDoctorListPresenter departmentDoctorPresenter;

    @Bind(R.id.lv_my_doctor)
    PullToRefreshListView mPullRefreshListView;
    @Bind(R.id.layout_no_data)
    View mNullDataView;

    @Bind(R.id.add_btn)
    TextView mAttentionTextView;

    @Bind(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView promptView;
    @Bind(com.seldafen.R.id.search_ex_edit_text)
    EditText searchInput_text;

    /**
     * Set only by loadMoreDoctor and run by callFailLoadMethod on error so that mPage steps back.
     */
    protected Method failCallMethod;
    private View doctorView;

    // 顶部查找界面
    private View mHeaderSearch;

    /**
     * The department id is the only one of these three values sent in a request, through the
     * type-2 department presenter.
     */
    private String mHosPitalID;

    private String mDepartMentID;
    private String mDepartmentName;

    private Activity mActivity;
    /**
     * Keyword of the last request sent, null before any search. refreshDcotors compares the search
     * box against it to detect stale replies, and pull, load-more and reload reuse it.
     */
    private String mOldKeyWord;
    @Bind(R.id.none_tv)
    TextView none_tv;

    /**
     * Set in syncMyDcotor and cleared by refreshDcotors, refreshDepartmentDcotors,
     * setHttpException and the offline branch of syncMyDcotor; hideProgress does not clear it.
     */
    private boolean inRequesting = false;
    private Object SearchLock = new Object();

    public static MyAttentionDoctorFragment newInstance(Bundle bd) {
        MyAttentionDoctorFragment newFragment = new MyAttentionDoctorFragment();
        newFragment.setArguments(bd);
        return newFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        mActivity = activity;
        try {
            // A host activity that does not implement the interface leaves the listener null, so
            // type 6 and 7 taps then do nothing.
            mOnDoctorSelectedListener = (OnDoctorSelectedListener) activity;
        } catch (ClassCastException e) {
            Logger.e("It's normal, ClassCastException:" + e.getMessage());
        }

        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so a bundle without from_type gives type
            // 0, not the default 3. With no arguments at all, the default 3 stays and the ids stay
            // null.
            mFromType = getArguments().getInt("from_type");
            mDepartMentID = getArguments().getString("department_id");
            mDepartmentName = getArguments().getString("department_name");
            mHosPitalID = getArguments().getString("hospital_id");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        doctorView = inflater.inflate(R.layout.activity_my_doctor, container, false);
        // Fills the @Bind fields; every use of those fields below depends on this running first.
        ButterKnife.bind(this, doctorView);


        mAttentionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.gotoFindDoctor(getActivity());
            }
        });

        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView = mPullRefreshListView.getRefreshableView();
        mDoctorAdapter = new MyDoctorAdapter(mActivity);
        // The adapter receives the same type as the fragment.
        mDoctorAdapter.setFromType(mFromType);
        doctorPresenter = new DoctorListFollowHosPresenterImpl(this, mActivity);
        departmentDoctorPresenter = new DepartmentDoctorListPresenterImpl(this, mActivity);

        // The search header is not a bound field, so it is looked up here. Replies show or hide it
        // later.
        mHeaderSearch = ButterKnife.findById(doctorView, R.id.department_search);
        // Types 2 and 8 hide the header and never attach the text watcher, so only the other types
        // filter by keyword.
        if (2 == mFromType) {
            mHeaderSearch.setVisibility(View.GONE);
        } else if (8 == mFromType) {
            mHeaderSearch.setVisibility(View.GONE);

            // 向listview添加头部
            View headerView = inflater.inflate(R.layout.activity_my_doctor_header, null);
            // The header row is not a MyDoctorItemView, so the item click listener ignores taps on
            // it.
            mListView.addHeaderView(headerView);

        } else {
            searchInput_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String key = s.toString().trim();
                    // A request is sent when the new key is non-empty or a keyword was in use.
                    // Clearing the box after a search reloads the full list, while typing only
                    // spaces into an empty box sends nothing, because trim turns them into "".
                    if (!TextUtils.isEmpty(key) || !TextUtils.isEmpty(mOldKeyWord)) {
                        mPage = 1;
                        syncMyDcotor(key, false);
                    }
                }
            });
        }

        mListView.setAdapter(mDoctorAdapter);
        mListView.setOnItemClickListener(onDoctorItemClickListener);

        mListView.requestFocus();
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage = 1;
                // Pull-down restarts at page 1 but keeps the current keyword.
                syncMyDcotor(mOldKeyWord, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMoreDoctor();
            }
        });
        return doctorView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The initial load has no keyword and shows progress.
        syncMyDcotor(null, true);
    }

    private void syncMyDcotor(String keyword, boolean isshowprogress) {
        // While a request is running, new requests are dropped rather than queued; refreshDcotors
        // makes up for text changes lost this way.
        synchronized (SearchLock) {
            if (inRequesting) {
                return;
            }
        }
        synchronized (SearchLock) {
            inRequesting = true;
        }

        // Recorded before the network check so that refreshDcotors compares the box against the
        // keyword actually requested.
        mOldKeyWord = keyword;
        if (isNetworkAvailable()) {
            PageNullOrErrorView.hide(promptView, mPullRefreshListView);
            if (2 == mFromType) {
                departmentDoctorPresenter.getDepartmentDoctorArray(mDepartMentID, isshowprogress);
            } else {
                doctorPresenter.getMyFollowHospitalDoctorArray(keyword, mPage, mPage_num,
                        isshowprogress);
            }
        } else {
            // When offline, the request is skipped and the screen shows the no-internet view. The
            // guard is released so a later attempt can run.
            PageNullOrErrorView.showNoInternetView(promptView);
            mPullRefreshListView.setVisibility(View.GONE);
            mHeaderSearch.setVisibility(View.GONE);
            mPullRefreshListView.onRefreshComplete();
            inRequesting = false;
        }
    }


    @Override
    public void showProgress() {
        // The loading view is laid over this fragment's own root view.
        showLoadingView(doctorView);
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        mPullRefreshListView.onRefreshComplete();
    }

    @Override
    public void setHttpException(String error) {
        // Released first, so a retry is possible even if the code below fails.
        synchronized (SearchLock) {
            inRequesting = false;
        }
        mPullRefreshListView.onRefreshComplete();

        // An error on the first page with nothing yet shown replaces the screen with the error
        // view. Otherwise, for example on page 3, the rows already loaded stay and only a toast
        // appears.
        if (mPage == 1 && mDoctorList.isEmpty()) {
            PageNullOrErrorView.showResponseErrorView(promptView);
            mPullRefreshListView.setVisibility(View.GONE);
            mHeaderSearch.setVisibility(View.GONE);
        } else {
            ToastUtil.getInstance(getActivity()).makeText(error);
        }
        callFailLoadMethod();
        failCallMethod = null;
    }

    private void loadMoreDoctor() {
        // A load-more that the one-request guard would drop must not step the page.
        synchronized (SearchLock) {
            if (inRequesting) {
                return;
            }
        }
        // For example, mPage goes from 2 to 3; if page 3 fails, SubApplicationPage brings it back
        // to 2.
        mPage++;
        Logger.i("mPage:" + mPage);
        try {
            failCallMethod = MyAttentionDoctorFragment.class.getDeclaredMethod("SubApplicationPage", (Class[]) null);
        } catch (Exception e) {
        }
        syncMyDcotor(mOldKeyWord, false);
    }

    protected void SubApplicationPage() {
        // Never goes below 1, so a rollback at page 1 leaves it at 1.
        mPage--;
        if (mPage < 1) {
            mPage = 1;
        }
    }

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
     * 在界面之间传递参数,打开新界面
     *
     * @param cls
     * @param bundle
     */
    private void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        // The bundle is optional; a null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(mActivity, cls);
        startActivity(intent);
    }

    @Override
    public void refreshDcotors(String result) {
        // Released before the catch-up check so that the request at the re-sync below is not
        // dropped by the guard.
        synchronized (SearchLock) {
            inRequesting = false;
        }
        failCallMethod = null;

        // 本次过滤已经结束，如果筛选框文本不等于本次关键字，那再次进行筛选
        String newInputText = searchInput_text.getText().toString().trim();
        // Text typed or cleared during a request is dropped by the guard, so it is caught up here.
        // For example, typing "li" while "l" is loading discards the "l" result and requests "li",
        // and clearing the box while "li" is loading requests the full list.
        if ((newInputText.length() > 0 || !TextUtils.isEmpty(mOldKeyWord)) && !newInputText.equals(mOldKeyWord)) {
            syncMyDcotor(newInputText, false);
        } else {
            // A reply with no "data" object passes null to the parser. Only a non-null model
            // changes the screen.
            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            DoctorListModel doctorModel = JSonUtils.parseObjectWithoutException(data == null ? null : data.toJSONString(),
                    DoctorListModel.class);

            if (doctorModel != null) {
                ArrayList<DoctorInfo> doctorList = doctorModel.getDoctor_array();

                if (mPage == 1) {
                    mDoctorList.clear();
                }
                if (doctorList != null) {
                    mDoctorList.addAll(doctorList);
                }
                // The adapter is given the keyword actually requested, not the live box text, so
                // it matches the rows shown.
                mDoctorAdapter.setFilterStr(mOldKeyWord);
                mDoctorAdapter.alertData(mDoctorList);

                // A missing array counts as 0 doctors, which ends paging.
                int newSize = doctorList == null ? 0 : doctorList.size();

                // With a page size of 20, a reply of 20 doctors enables pull-up; 7 doctors means
                // the last page and leaves pull-down only.
                if (newSize < mPage_num) {
                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                }

                if (mDoctorList.isEmpty()) {
                    // With no keyword the list is truly empty, so the no-data view replaces
                    // everything. With a keyword the search header stays so the user can change
                    // the term, and the no-match tip is shown.
                    if (TextUtils.isEmpty(mOldKeyWord)) {
                        mNullDataView.setVisibility(View.VISIBLE);
                        none_tv.setVisibility(View.GONE);
                        mHeaderSearch.setVisibility(View.GONE);
                    } else {
                        mHeaderSearch.setVisibility(View.VISIBLE);
                        mNullDataView.setVisibility(View.GONE);
                        none_tv.setVisibility(View.VISIBLE);

                        // The box text equals mOldKeyWord here, since a mismatch would have sent a
                        // new request above. Wrapping it in quotes lets highlightNoneTips find it.
                        String orgStr = getString(R.string.search_none_tips, "'" + newInputText + "'");
                        none_tv.setText(highlightNoneTips(newInputText, orgStr));
                    }

                    mPullRefreshListView.setVisibility(View.GONE);
                } else {
                    // Type 8 keeps the search header hidden, matching onCreateView, which replaced
                    // it with a list header.
                    if (mFromType == 8) {
                        mHeaderSearch.setVisibility(View.GONE);
                    } else {
                        mHeaderSearch.setVisibility(View.VISIBLE);
                    }
                    mNullDataView.setVisibility(View.GONE);
                    none_tv.setVisibility(View.GONE);
                    mPullRefreshListView.setVisibility(View.VISIBLE);
                }
            } else {
                Logger.e("invalid doctor model");
            }
        }
    }

    @Override
    public void refreshDepartmentDcotors(String result) {
        // Department replies are not paged: the list is always replaced, and the pull mode and
        // visibility are left as they are.
        synchronized (SearchLock) {
            inRequesting = false;
        }

        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        DoctorListModel doctorModel = JSonUtils.parseObjectWithoutException(data == null ? null : data.toJSONString(),
                DoctorListModel.class);

        if (doctorModel != null) {
            mDoctorList.clear();
            if (doctorModel.getDoctor_array() != null) {
                mDoctorList.addAll(doctorModel.getDoctor_array());
            }
            mDoctorAdapter.alertData(mDoctorList);
        } else {
            Logger.e("invalid doctor model");
        }
    }

    private long mLastTime;
    private AdapterView.OnItemClickListener onDoctorItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (MyDoctorItemView.class.isInstance(view)) {
                // Reports the time of the previous click (0 on the first click) before recording
                // this one.
                StatisticsUtils.reportViewDoctorFromMyDoctorEvent(mActivity, mLastTime);
                mLastTime = System.currentTimeMillis();
                MyDoctorItemView itemView = (MyDoctorItemView) view;
                DoctorInfo item = itemView.getDoctor();
                Bundle bd = IntentUtils.encodeDoctorBundle(item);
                // Type 1 opens the appointment screen, types 6 and 7 give the doctor to the host
                // activity, and every other type opens the detail page.
                if (mFromType == 1) {
                    startActivity(CreateAppointmentActivity.class, bd);
                } else if (mFromType == 6 ||
                        mFromType == 7) {
                    if (mOnDoctorSelectedListener != null) {
                        mOnDoctorSelectedListener.onDoctorSelected(item);
                    }
                } else {
                    startActivity(DoctorDetailActivity.class, bd);
                }
            }
        }
    };

    /**
     * The host activity implements this to receive the tapped doctor for types 6 and 7; onAttach
     * picks it up by casting.
     */
    public interface OnDoctorSelectedListener {
        void onDoctorSelected(DoctorInfo doctor);
    }

    private OnDoctorSelectedListener mOnDoctorSelectedListener;

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof PageStatusReloadEvent) {
            // A reload request made while offline only shows a toast and leaves the current view
            // as it is.
            if (!Utils.isNetworkAvailable(mActivity)) {
                Toast.makeText(mActivity, com.health.im.R.string.tip_no_network, Toast.LENGTH_SHORT).show();
            } else {
                showProgress();
                syncMyDcotor(mOldKeyWord, true);
            }
        } else if (event instanceof RefreshMyDoctorEvent) {
            // Reloads the first page with the current keyword.
            mPage = 1;
            syncMyDcotor(mOldKeyWord, false);
        } else {
            super.onEventMainThread(event);
        }
    }

    /**
     * 搜索无数据时，高亮搜索词
     *
     * @param orgStr 占位符所在原始字符串
     * @return
     */
    private SpannableString highlightNoneTips(String filterStr, String orgStr) {
        SpannableString ss = new SpannableString(orgStr);
        if (!StringUtil.isEmpty(filterStr)) {
            // For example, if the formatted text were "No doctor matching 'li'", the first quote
            // is at 19 and the last at 22, so the span covers 20 to 22, which is "li". An empty
            // filter leaves the text unstyled.
            int start = orgStr.indexOf("'");
            int end = orgStr.lastIndexOf("'");
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(com.health.im.R.color.primary)),
                    start + 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }
}
