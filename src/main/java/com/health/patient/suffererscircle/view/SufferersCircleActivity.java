/*
 * Shows a paged, pull-to-refreshable list of patient comments and lets a logged-in user open the
 * comment-writing screen. Requests go through CommentPresenterImpl, whose callbacks land in
 * refreshPatientCommentSuccess or refreshPatientCommentFailure. Results accumulate in mModelList,
 * which the CommentAdapter of the single card displays. page_index is shared state: pull-down
 * resets it to 1, pull-up increments it, and a failure steps it back through the reflective
 * failCallMethod. The list, the status view and the empty page are toggled between the loaded,
 * error and empty states.
 */
package com.health.patient.suffererscircle.view;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.health.patient.commitcomment.view.CommitCommentActivity;
import com.health.patient.suffererscircle.model.Comment;
import com.health.patient.suffererscircle.model.CommentModel;
import com.health.patient.suffererscircle.presenter.CommentPresenter;
import com.health.patient.suffererscircle.presenter.CommentPresenterImpl;
import com.health.patient.util.PatientUtil;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.event.OnLoginEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.SharedPrefUtil;
import com.seldafen.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SufferersCircleActivity extends PatientBaseActivity implements SufferersCircleView {
    private static final String TAG = SufferersCircleActivity.class.getSimpleName();

    @Bind(R.id.pull_to_refresh_material_list_view)
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;
    @Bind(com.galberex.center.R.id.prompt)
    TextView prompt;

    @Bind(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;
    @Bind(R.id.null_page)
    View mNullPage;
    @Bind(com.seldafen.R.id.title)
    TextView mNullPageTitle;
    @Bind(com.seldafen.R.id.icon)
    ImageView mNullPageIcon;
    @Bind(com.galberex.center.R.id.content)
    TextView mNullPageContent;
    private MaterialListView mListView;
    private ViewAction mAction = new ViewAction(this).setListener(new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Card card) {
            view.getId();
        }
    });
    private List<Card> mCardList;
    /**
     * Config entries read for this screen in onCreate; initView only checks whether they contain
     * guide.
     */
    private List<String> mActivityConfigs;

    private CommentModel mModel;
    private CommentAdapter mAdapter;
    private CommentPresenter mPresenter;
    private ArrayList<Comment> mModelList;

    /**
     * page_index is 1-based, and page_size is also the threshold that decides whether more pages
     * may follow.
     */
    private int page_index = 1, page_size = CommonConstantDef.DEFAULT_PAGE_SIZE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galberex.center.R.layout.activity_sufferers_circle);
        // The order below matters. Views are bound before initView uses them, initData creates the
        // lists that buildCards and the callbacks fill, and the presenter must exist before
        // syncData sends the first request with the loading view.
        ButterKnife.bind(this);
        mActivityConfigs = PatientUtil.getActivityConfigs(this, "SufferersCircleActivity");
        initTitle();
        initData();
        initView();
        mPresenter = new CommentPresenterImpl(this, this);
        syncData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 is the one gotoCommitCommentActivity uses. After a successful
                // return the list is cleared, scrolled to the top and reloaded from page 1.
                case 1:
                    mModelList.clear();
                    page_index = 1;
                    mListView.scrollToPosition(0);
                    syncData(true);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            Logger.d(TAG, "resultCode=" + resultCode);
        }
    }

    @Override
    public void showProgress() {
        this.showLoadingView();
    }

    @Override
    public void hideProgress() {
        this.dismissLoadingView();
        // Ending the pull-to-refresh here stops the spinner after both success and failure, since
        // the presenter calls this in both callbacks.
        mPullToRefreshMaterialListView.onRefreshComplete();
    }

    @Override
    public void refreshPatientCommentSuccess(String result) {
        try {
            // The payload sits under the data key. A missing data object gives a null model, which
            // is handled like a missing list below.
            JSONObject dataObject = JSONObject.parseObject(result).getJSONObject("data");
            CommentModel commentModel = null == dataObject ? null : JSonUtils.parseObjectWithoutException(dataObject.toJSONString(),
                    CommentModel.class);
            if (null != commentModel
                    && null != commentModel.getCommunicationList()) {
                // Page 1 replaces the list so that a pull-down refresh does not duplicate rows;
                // later pages append.
                if (1 == page_index) {
                    mModelList.clear();
                }
                List<Comment> infoList = commentModel.getCommunicationList();
                mModelList.addAll(commentModel.getCommunicationList());
                mAdapter.alertData(mModelList);

                // A short page means the end was reached, so pull-up is turned off by allowing
                // pull from the start only. For example, with page_size 10, a page of 7 turns off
                // load-more, while a full page of 10 keeps both directions.
                if (infoList.size() < page_size) {
                    mPullToRefreshMaterialListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mPullToRefreshMaterialListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            } else {
                // bad response: a page advanced by loadMoreData is stepped back
                Log.e(TAG, "refreshBI, invalid news array result = " + result);
                callFailLoadMethod();
            }

            // The empty page is chosen from the accumulated list, not from the last page. An empty
            // later page therefore still leaves the earlier rows shown.
            if (mModelList.isEmpty()) {
                showEmptyView(null != commentModel ? commentModel.getNullPageText() : null);
            } else {
                PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshMaterialListView);
                mNullPage.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.e(TAG, "exception:" + ex.getMessage());
        }

    }

    @Override
    public void refreshPatientCommentFailure(String error) {
        mPullToRefreshMaterialListView.onRefreshComplete();
        // Only a failed first load with nothing shown replaces the list with the error view.
        // Otherwise the existing rows stay and the error text is shown as a toast.
        if (1 == page_index && mModelList.isEmpty()) {
            PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
            mNullPage.setVisibility(View.GONE);
        } else {
            ToastUtil.getInstance(this).makeText(error);
        }
        callFailLoadMethod();
    }

    @Override
    public void onEventMainThread(Object event) {
        // A reload from the status view repeats the request for the current page_index with the
        // loading view.
        if (event instanceof PageStatusReloadEvent) {    //重新申请连接数据
            syncData(true);
        } else if (event instanceof OnLoginEvent) {
            gotoCommitCommentActivity();
        } else {
            super.onEventMainThread(event);
        }
    }

    private void initTitle() {
        decodeSystemTitle(com.galberex.center.R.string.title_sufferers_circle, backClickListener);
        overrideRightActionImageBtn(com.galberex.center.R.drawable.icon_write_comment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button opens the writing screen only when checkIsLoging returns true;
                // otherwise nothing further happens here.
                if (PatientUtil.checkIsLoging(SufferersCircleActivity.this)) {
                    gotoCommitCommentActivity();
                }
            }
        });
    }

    private void initView() {
        mListView = (MaterialListView) mPullToRefreshMaterialListView.getRefreshableView();
        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down restarts at page 1 without the full-screen loading view. The old rows
                // stay until the response clears them.
                page_index = 1;
                syncData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadMoreData();
            }
        });

        if (mActivityConfigs.contains("guide")) {
            // The guide prompt is shown at most once, because the flag is saved before the fade
            // and later launches skip it. The 3500 ms alpha animation leaves the prompt visible
            // but transparent.
            if (SharedPrefUtil.get("SUFFERERS_CIRCLE:ENABLE_GUIDE", false) == false) {
                prompt.setVisibility(View.VISIBLE);
                SharedPrefUtil.put("SUFFERERS_CIRCLE:ENABLE_GUIDE", true);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(prompt, "alpha", 1.0F, 0.0F);
                alpha.setDuration(3500);
                alpha.start();
            }
        }
        buildCards();
    }

    private void gotoCommitCommentActivity() {
        Intent intent = new Intent(this, CommitCommentActivity.class);
        // Request code 1 ties the result back to the reload branch in onActivityResult.
        startActivityForResult(intent, 1);
    }

    private void initData() {
        mCardList = new ArrayList<>();
        mModelList = new ArrayList<>();
    }

    /**
     * content replaces the empty-page text only when it is non-empty, so a null nullPageText keeps
     * whatever text the view already had.
     */
    private void showEmptyView(String content) {
        mPullToRefreshMaterialListView.setVisibility(View.GONE);
        mPageNullOrErrorView.setVisibility(View.GONE);
        mNullPage.setVisibility(View.VISIBLE);
        //设置空页面提示
        mNullPageTitle.setVisibility(View.GONE);
        mNullPageIcon.setImageResource(R.drawable.icon_null_data);
        if (!TextUtils.isEmpty(content)){
            mNullPageContent.setText(content);
        }

    }

    private void syncData(boolean isShowLoading) {
        // When offline, no request is sent, so neither presenter callback runs; the no-internet
        // view replaces the list and the empty page.
        if (isNetworkAvailable()) {
            PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshMaterialListView);
            mNullPage.setVisibility(View.GONE);
            mPresenter.getPatientComments(isShowLoading, page_index, page_size);
        } else {
            PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
            mNullPage.setVisibility(View.GONE);
        }
    }

    private void loadMoreData() {
        // The page is advanced before the request, and failCallMethod is pointed at
        // SubApplicationPage so that a failed or invalid response undoes the step. An exception
        // from the lookup is ignored and leaves failCallMethod unchanged.
        page_index += 1;
        Logger.i("mPage:" + page_index);
        try {
            //回掉方法
            failCallMethod = SufferersCircleActivity.class.getDeclaredMethod("SubApplicationPage");
        } catch (Exception e) {
        }
        syncData(false);
    }

    /**
     * Stays null until the first load-more and stays set afterwards, so every later failure,
     * including one on page 1, goes through SubApplicationPage.
     */
    protected Method failCallMethod;

    /**
     * Steps the page back and clamps it at 1. For example, page_index 3 becomes 2, and 1 stays 1.
     */
    protected void SubApplicationPage() {
        page_index -= 1;
        if (page_index < 1)
            page_index = 1;
    }


    protected void callFailLoadMethod() {
        try {
            if (null != failCallMethod) {
                // Invoked reflectively on this activity. Any reflection error is printed, and the
                // page is left as it was.
                failCallMethod.invoke(this);
            }
        } catch (Exception ne) {
            ne.printStackTrace();
        }

    }

    private void buildCards() {
        // The adapter is created here and kept in mAdapter, which the success callback feeds. The
        // whole comment list is one card holding this adapter.
        mAdapter = new CommentAdapter(this);
        Card card = new Card.Builder(this)
                .setTag("SUFFERERS_CIRCLE_CARD")
                .withProvider(new ListCardProvider())
                .setLayout(R.layout.tg_home_list_card_hide_title_layout)
                .setAdapter(mAdapter)
                .endConfig()
                .build();
        mCardList.add(card);
        // The card list is handed to the list view's adapter; buildCards runs once, from initView.
        mListView.getAdapter().addAll(mCardList);
    }

}
