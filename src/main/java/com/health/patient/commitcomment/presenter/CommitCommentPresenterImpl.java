/*
 * Joins the feedback view to the interactor. commitComment may show progress first and then passes
 * the presenter itself as the callback. Each outcome hides progress before it reports success or
 * failure to the view.
 */
package com.health.patient.commitcomment.presenter;

import android.content.Context;

import com.health.patient.commitcomment.view.CommitCommentView;

/**
 * PackageName com.health.patient.commitcomment.presenter
 */
public class CommitCommentPresenterImpl implements CommitCommentPresenter, OnGetBIListener {

    private CommitCommentView mView;

    private CommitCommentInteractor mInteractor;

    public CommitCommentPresenterImpl(CommitCommentView commitCommentView, Context context) {
        mView = commitCommentView;
        mInteractor = new CommitCommentInteractorImpl(context);
    }

    @Override
    public void commitComment(boolean showProgress, String comment) {
        // hideProgress runs on both outcomes even when showProgress was false, so the view must
        // accept a hide without a matching show.
        if (showProgress) {
            mView.showProgress();
        }
        mInteractor.commitComment(comment, this);
    }

    @Override
    public void onGetBISuccess(String result) {
        mView.hideProgress();
        mView.refreshCommitCommentSuccess(result);
    }

    @Override
    public void onGetBIFailure(String error) {
        mView.hideProgress();
        mView.refreshCommitCommentFailure(error);
    }
}
