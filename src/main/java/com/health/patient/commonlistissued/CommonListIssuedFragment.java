/*
 * Shows one level of a paged list fetched for the current hospital and an id path. Pull down
 * reloads from page 1, and pull up loads the next page. onCreateView builds the adapter and
 * presenter, onActivityCreated sends the first request, and the presenter calls back into
 * refreshCommonListIssuedSuccess or refreshCommonListIssuedFailure. mPage is shared between the
 * request and the success handler, which clears the accumulated rows only for page 1. Tapping a
 * row hands type-4 entries to a registered callback, opens a nested list when there is no url, or
 * opens a web page and may mark the row read.
 */
package com.health.patient.commonlistissued;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.CommonList;
import com.evtario.appbase.bean.CommonListIssuedModel;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientUiUtils;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class CommonListIssuedFragment extends BaseFragment implements CommonListIssuedView {

    private final static String TAG = CommonListIssuedFragment.class.getSimpleName();
    protected static final int GRID_COLUMN_NUM = 1; // grid view col num
    /**
     * Set in onAttach, which runs before onCreateView, so the adapter and presenter are built with
     * a live activity. Its get() can return null once the activity is gone.
     */
    private WeakReference<Activity> mActivityWeakReference;
    private View mCommonListIssuedView;

    @Bind(R.id.commonlist)
    protected PullToRefreshListView mPullRefreshListView;

    protected ListView mListView;
    protected String mIdPath;
    protected int mCommonListViewType;
    protected CommonListIssuedAdapter mCommonListIssuedAdapter;
    private CommonListIssuedPresenter mCommonListIssuedPresenter;
    /**
     * One-based page number. Pull down resets it to 1, pull up raises it before the request, and a
     * failed request after a pull up lowers it again through failCallMethod.
     */
    protected int mPage = 1;
    /**
     * A page holding fewer than this many rows is treated as the last one.
     */
    protected int mPageNum = 20; // 每页大小
    /**
     * Holds the rows of every page loaded so far; the adapter receives a copy of its entries after
     * each success.
     */
    protected ArrayList<CommonList> mNewsList = new ArrayList<CommonList>();
    /**
     * Set by loadMoreNews and never cleared. After the first pull up, any later failure, including
     * one on page 1, calls it; the clamp in SubApplicationPage keeps the page at 1.
     */
    protected Method failCallMethod; // 加载数据失败时回调的函数
    private IHandleCommonListIssuedCallback mIHandleCommonListIssuedCallback;

    @Bind(com.seldafen.R.id.page_status_view)
    protected PageNullOrErrorView page_status_view;

    /**
     * Uses the same argument keys that CommonListIssueActivity reads from its intent extras.
     */
    public static CommonListIssuedFragment newInstance(String id_path, int type) {
        CommonListIssuedFragment fragment = new CommonListIssuedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("commonlistissued:idpath", id_path);
        bundle.putInt("commonlistissued:type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Expects the fragment to have been made through newInstance; without arguments
        // getArguments is null and this line throws.
        mIdPath = bundle.getString("commonlistissued:idpath");
        mCommonListViewType = bundle.getInt("commonlistissued:type");

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivityWeakReference = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load shows progress. It runs after onCreateView, so the presenter already
        // exists.
        syncCommonListIssued(true, mIdPath);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mCommonListIssuedView = inflater
                .inflate(R.layout.fragment_commonlist_issued, container, false);
        ButterKnife.bind(this, mCommonListIssuedView);

        // Starts with pull down only; the success handler turns on pull up after a full page
        // arrives.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView = mPullRefreshListView.getRefreshableView();

        mCommonListIssuedAdapter = new CommonListIssuedAdapter(mActivityWeakReference.get(),
                mCommonListViewType);
        mListView.setAdapter(mCommonListIssuedAdapter);
        mListView.setOnItemClickListener(mOnItemClickListener);

        mPullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Resetting to 1 makes the success handler replace the rows instead of
                        // adding to them.
                        mPage = 1;
                        syncCommonListIssued(false, mIdPath);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        loadMoreNews();
                    }
                });

        // Created here, so syncCommonListIssued can only be called once the view has been created.
        mCommonListIssuedPresenter = new CommonListIssuedPresenterImpl(mActivityWeakReference.get(),
                this);
        return mCommonListIssuedView;
    }


    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Rows that are not CommonListItemView instances ignore the tap.
            if (CommonListItemView.class.isInstance(view)) {
                CommonListItemView fv = (CommonListItemView) view;
                CommonList common_list = fv.getCommonList();

                if (common_list == null) {
                    Logger.w("onItemClick news is null or invalid.");
                } else {
                    // Type-4 entries only go to the registered callback; if none is set, the tap
                    // does nothing.
                    if (4 == common_list.getType()) {
                        if (null != mIHandleCommonListIssuedCallback) {
                            mIHandleCommonListIssuedCallback.onHandleCommonListIssued(common_list);
                        }
                    } else {
                        String url = common_list.getUrl();
                        String id_path;
                        // Builds the child path; for example, a current path of 12/5 and an entry
                        // id of 7 give 12/5/7, and at the top level, with no current path, just 7.
                        if (TextUtils.isEmpty(mIdPath)) {
                            id_path = common_list.getId();
                        } else {
                            id_path = mIdPath + "/" + common_list.getId();
                        }

                        // An entry without a url opens another list level for the child path, with
                        // the entry's type and name as its title.
                        if (TextUtils.isEmpty(url)) {
                            IntentUtils.gotoCommonListIssued(mActivityWeakReference.get(), id_path,
                                    common_list.getType(), common_list.getName());
                        } else {
                            // For an unread entry with a live login and a non-empty path, the row
                            // is marked read and a request is sent for the child path; its answer
                            // is not this list's, so it goes to mReadListener. The web page opens
                            // in every case.
                            if (!common_list.getAlready_read()
                                    && !IntentUtils.isLoginExpired(mActivityWeakReference.get(),
                                    AppSharedPreferencesHelper.getCurrentUid())
                                    && !TextUtils.isEmpty(id_path)) {
                                fv.refreshReadStatus();
                                // Passes this list's current mPage and mPageNum, so after a pull
                                // up the read request asks for that page number of the child path.
                                new CommonListIssuedInteractorImpl(mActivityWeakReference.get()).getCommonListIssued(
                                        AppSharedPreferencesHelper.getCurrentHospitalGuid(), id_path,
                                        mPage, mPageNum, mReadListener);
                            }
                            PatientUiUtils.gotoWebViewActivity(mActivityWeakReference.get(), "", url);
                        }
                    }
                }
            }
        }
    };

    /**
     * Separate from the presenter, so a read-mark answer never changes mNewsList or mPage. Success
     * is ignored, and failure only shows the message.
     */
    private OnCommonListIssuedListener mReadListener = new OnCommonListIssuedListener() {
        @Override
        public void onCommonListIssuedSuccess(String message) {
        }

        @Override
        public void onCommonListIssuedFailure(String message) {
            ToastUtil.getInstance(mActivityWeakReference.get()).makeText(message);
        }
    };

    @Override
    public void showProgress() {
        showLoadingView(mCommonListIssuedView);
    }

    @Override
    public void hideProgress() {
        // Also ends the pull-to-refresh animation, whichever gesture started the request.
        dismissLoadingView();
        mPullRefreshListView.onRefreshComplete();
    }

    @Override
    public void refreshCommonListIssuedSuccess(String result) {
        // Stops the indicator before parsing, so it ends even when the handler returns early
        // below.
        mPullRefreshListView.onRefreshComplete();
        Logger.d(TAG, "refreshCommonListIssuedSuccess: result: " + result);

        // A missing data node makes data null, and the resulting exception is caught. Any early
        // return leaves the rows and pull mode unchanged.
        JSONObject object = JSONObject.parseObject(result);
        CommonListIssuedModel model;
        try {
            JSONObject data = object.getJSONObject("data");
            model = JSonUtils
                    .parseObjectWithoutException(data.toJSONString(), CommonListIssuedModel.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        if (model == null || model.getList() == null) {
            Log.e(TAG, "refreshNews, invalid news array result = " + result);
            return;
        }

        // Page 1 replaces the accumulated rows; any later page is appended to them.
        if (mPage == 1) {
            mNewsList.clear();
        }

        mNewsList.addAll(model.getList());
        mCommonListIssuedAdapter.alertData(mNewsList);
        // With a page size of 20, a page of 20 rows turns on pull up for the next page, while 13
        // rows, or 0, turn it off.
        if (model.getList().size() < mPageNum) {
            // end report
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            // continue load more news...
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }

        // An empty result hides the list and shows the "none" text in the status view. This relies
        // on getActivity being attached at this point.
        if (mNewsList.isEmpty()) {
            mListView.setVisibility(View.GONE);
            PageNullOrErrorView.showResponseNullDataView(page_status_view,
                    getActivity().getString(R.string.none));
        } else {
            PageNullOrErrorView.hide(page_status_view, mListView);
        }
    }

    @Override
    public void refreshCommonListIssuedFailure(String error) {
        // Shows the error, then runs the stored failure method, which rolls back a page raised by
        // pull up.
        ToastUtil.getInstance(mActivityWeakReference.get()).makeText(error);
        callFailLoadMethod();
    }

    /**
     * The hospital id is read at call time, while the page and page size come from the fields
     * shared with the success handler.
     */
    private void syncCommonListIssued(boolean showProgress, String id_path) {
        mCommonListIssuedPresenter.getCommonListIssued(
                AppSharedPreferencesHelper.getCurrentHospitalGuid(), id_path, mPage, mPageNum,
                showProgress);
    }

    private void loadMoreNews() {
        // Raised before the request; for example, with page 2 shown, a pull up asks for page 3,
        // and if that fails SubApplicationPage takes it back to 2.
        mPage++;
        Logger.i("mPage:" + mPage);
        try {
            // Looks up the method by name with reflection on every pull up; getDeclaredMethod also
            // finds protected methods. A failed lookup is swallowed and leaves the field as it
            // was.
            failCallMethod = CommonListIssuedFragment.class.getDeclaredMethod("SubApplicationPage",
                    (Class<?>[]) null);
        } catch (Exception e) {
        }
        syncCommonListIssued(false, mIdPath);
    }

    /**
     * 页码减1
     */
    protected void SubApplicationPage() {
        Log.d(TAG, "resore the dpage--");
        mPage--;
        // Keeps the page at 1 or more, since page 1 is the lowest requested.
        if (mPage < 1) {
            mPage = 1;
        }
    }

    /**
     * 通用的页面调用方法
     */
    protected void callFailLoadMethod() {
        try {
            if (failCallMethod != null)
            {
                // Calls with no arguments. Any error from the reflective call is printed rather
                // than thrown.
                failCallMethod.invoke(this, (Object[]) null);
            }

        } catch (Exception ne) {
            ne.printStackTrace();
        }
    }

    /**
     * The callback receives type-4 entries on tap; passing null stops them being handled.
     */
    public void setHandleCommonListIssuedCallback(IHandleCommonListIssuedCallback callback) {
        mIHandleCommonListIssuedCallback = callback;
    }

    public interface IHandleCommonListIssuedCallback {
        public void onHandleCommonListIssued(final CommonList common_list);
    }
}
