/*
 * Lists the user's submitted questions as cards in a pull-to-refresh material list and opens a
 * chat with the answering party from a card's button. The activity is the passive view for
 * QueryAskPresenterImpl, which decides paging, the refresh mode and which state view is shown. The
 * activity only switches between the list, the empty-prompt layout and the PageNullOrErrorView.
 * onCreate must bind views, then create the presenter, then load, because presenter callbacks
 * touch the bound views.
 */
package com.health.patient.myask;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peldavan.materialList.card.Action;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.evtario.appbase.bean.AskInfo;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.xbcx.im.ui.ActivityType;
import com.galberex.center.R;
import com.seldafen.util.ToastUtil;

public class MyAskListActivity extends PatientBaseActivity implements QueryAskContact.QueryAskView {
    private static final String TAG = MyAskListActivity.class.getSimpleName();
    private QueryAskContact.QueryAskPresenter mQueryAskPresenter;

    @Bind(R.id.none_iv)
    ImageView mEmptyPromptImageView;
    @Bind(R.id.none_tv)
    TextView mEmptyPromptTextView;
    @Bind(R.id.empty_view_include)
    View mEmptyView;
    /**
     * Not bound by ButterKnife. It is taken from the pull-to-refresh wrapper once binding has
     * filled mPullToRefreshRecycleView.
     */
    private MaterialListView mListView;

    @Bind(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;
    @Bind(R.id.order_list_view)
    PullToRefreshMaterialListView mPullToRefreshRecycleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: initView binds the views, initData creates the presenter, and only
        // then does syncData start the first request with the progress overlay.
        initView();
        initData();
        syncData(true);
    }

    private void initView() {
        setContentView(R.layout.activity_my_ask_list);
        ButterKnife.bind(this);
        initTitle();
        mListView = (MaterialListView) mPullToRefreshRecycleView.getRefreshableView();
        mPullToRefreshRecycleView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-down restarts at page 1. On success the presenter then clears the cards
                // that were already shown.
                mQueryAskPresenter.setPageIndex(1);
                syncData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-up asks the presenter for the next page. This is reachable only after the
                // presenter has switched the mode to BOTH following a full page.
                mQueryAskPresenter.loadMoreData();
            }
        });
        mEmptyPromptImageView.setImageResource(R.drawable.icon_no_question);
        mEmptyPromptTextView.setText(R.string.empty_ask_prompt_text);
    }

    private void initData() {
        mQueryAskPresenter = new QueryAskPresenterImpl(this, this);
    }

    private void syncData(boolean showProgress) {
        mQueryAskPresenter.queryAsk(showProgress);
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_my_ask_list, backClickListener);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        mPullToRefreshRecycleView.onRefreshComplete();
    }

    /**
     * Called by the presenter once per received AskInfo. Each card gets its own QueryAskProvider
     * holding that item, and the btn_detail action is wired to viewAction.
     */
    @Override
    public void buildCard(AskInfo askInfo) {
        if (askInfo != null) {
            Card card = new Card.Builder(this)
                    .setTag("MY_ASK")
                    .withProvider(new QueryAskProvider())
                    .setLayout(R.layout.activity_my_ask_card)
                    .setAskInfo(askInfo)
                    .addAction(R.id.btn_detail, viewAction)
                    .endConfig()
                    .build();
            mListView.getAdapter().add(card,false);
        }
    }

    @Override
    public void setHttpException(String error) {
        // Only stops the pull animation. Prompts and state views for failures are chosen by the
        // presenter.
        mPullToRefreshRecycleView.onRefreshComplete();
    }

    @Override
    public void hidePageNullOrErrorView() {

    }

    @Override
    public void showErrorResponseView() {
        // The error, no-internet and empty-data states each toggle the same three views, so
        // exactly one of them stays visible.
        mEmptyView.setVisibility(View.GONE);
        PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
        mPullToRefreshRecycleView.setVisibility(View.GONE);
    }

    @Override
    public void showNoInternetView() {
        mEmptyView.setVisibility(View.GONE);
        mPullToRefreshRecycleView.setVisibility(View.GONE);
        PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
    }

    @Override
    public void showEmptyDataView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mPullToRefreshRecycleView.setVisibility(View.GONE);
        mPageNullOrErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void printNullOrEmptyDataLog(String variableName) {
        mEmptyView.setVisibility(View.GONE);
        PageNullOrErrorView.hide(mPageNullOrErrorView,mPullToRefreshRecycleView);
    }

    @Override
    public void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode) {
        mPullToRefreshRecycleView.setMode(mode);
    }

    @Override
    public void clearAllUI() {
        // Removes every card. The presenter calls this only when page 1 returns items.
        mListView.getAdapter().clearAll();
    }

    @Override
    public void navigateToIM(String imId, String imName) {
        ActivityType.launchChatActivity(MyAskListActivity.this,ActivityType.SingleChat, imId, imName);
    }

    @Override
    public boolean isNetworkAvailable() {
        return super.isNetworkAvailable();
    }

    /**
     * Shared by all cards. On click it reads the AskInfo from the card's QueryAskProvider, and the
     * presenter ignores a null one.
     */
    private Action viewAction = new ViewAction(this)
            .setListener(new OnActionClickListener() {
                @Override
                public void onActionClicked(View view, Card card) {
                    mQueryAskPresenter.navigateToIM(((QueryAskProvider)card.getProvider()).getAskInfo());
                }
            });
}
