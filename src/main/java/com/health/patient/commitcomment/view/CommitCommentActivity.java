/*
 * Feedback screen that shows one card with a comment box and a commit button inside a
 * pull-to-refresh list. Tapping the button reads the trimmed text from the card's provider: empty
 * text gives a toast, and any other text goes to the presenter with progress shown. The presenter
 * reports back through the CommitCommentView methods. Success finishes the screen with RESULT_OK,
 * and failure shows the error and leaves the screen open.
 */
package com.health.patient.commitcomment.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.patient.commitcomment.model.CommitCommentModel;
import com.health.patient.commitcomment.model.CommitCommentProvider;
import com.health.patient.commitcomment.presenter.CommitCommentPresenter;
import com.health.patient.commitcomment.presenter.CommitCommentPresenterImpl;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈界面
 */
public class CommitCommentActivity extends PatientBaseActivity implements CommitCommentView {

    private static final String TAG = CommitCommentActivity.class.getSimpleName();

    @Bind(com.health.im.R.id.pull_to_refresh_material_list_view)
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;

    private MaterialListView mListView;
    private List<Card> mCardList;
    private CommitCommentPresenter mPresenter;
    private CommitCommentModel mModel;

    /**
     * Built when the activity object is constructed, before onCreate. The click handler casts the
     * card's provider, which holds for the card built in buildCards because it uses
     * CommitCommentProvider.
     */
    private ViewAction mAction = new ViewAction(this)
            .setListener(new OnActionClickListener() {
                @Override
                public void onActionClicked(View view, Card card) {
                    CommitCommentProvider provider = (CommitCommentProvider) card.getProvider();
                    String commit_comment = provider.getCommitComment();
                    // isEmpty covers both a null result, before the card has rendered, and blank
                    // input, because getCommitComment trims.
                    if (TextUtils.isEmpty(commit_comment)) {
                        ToastUtil.getInstance(CommitCommentActivity.this)
                                .makeText(R.string.toast_commit_comment);
                        Logger.d(TAG, "commit comment is null");
                    } else {
                        // mPresenter is set at the end of onCreate, before the screen can receive
                        // taps.
                        mPresenter.commitComment(true, commit_comment);
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_comment);
        // Binding must come before initView, which reads mPullToRefreshMaterialListView.
        ButterKnife.bind(this);
        initTitle();
        initView();
        // initData must run before loadCards, which clears and fills mCardList.
        initData();
        loadCards();
        mPresenter = new CommitCommentPresenterImpl(this, this);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // Also stops the pull-to-refresh indicator, so a pull made during the request does not
        // keep spinning.
        mPullToRefreshMaterialListView.onRefreshComplete();
    }

    @Override
    public void refreshCommitCommentSuccess(String result) {
        // The result intent carries an empty bundle; the server's result string is not passed back
        // to the caller.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void refreshCommitCommentFailure(String error) {
        // Progress has already been hidden by the presenter before this is called; here only the
        // refresh indicator is stopped and the error is shown.
        mPullToRefreshMaterialListView.onRefreshComplete();
        ToastUtil.getInstance(this).makeText(error);
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_sufferers_circle, backClickListener);
    }

    private void initView() {
        mListView = (MaterialListView) mPullToRefreshMaterialListView.getRefreshableView();

        // Both refresh callbacks are empty, so a pull gesture is accepted but reloads nothing.
        mPullToRefreshMaterialListView.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

                    }
                });
    }

    private void initData() {
        mCardList = new ArrayList<>();
    }

    /**
     * Clears both the adapter and mCardList before rebuilding, so a repeat call does not add a
     * second card.
     */
    private void loadCards() {
        mListView.getAdapter().clearAll();
        mCardList.clear();
        buildCards();
        mListView.getAdapter().addAll(mCardList);
    }

    private void buildCards() {
        // The action is bound to the view with id commit_comment inside the card layout; the tag
        // identifies this single card.
        Card card = new Card.Builder(this)
                .setTag("COMMIT_COMMENT")
                .withProvider(new CommitCommentProvider())
                .setLayout(R.layout.activity_commit_comment_card)
                .addAction(R.id.commit_comment, mAction)
                .endConfig()
                .build();

        mCardList.add(card);
    }
}
