/*
 * Sits between SufferersCircleView and the interactor. A request can show the view's progress,
 * then goes to CommentInteractorImpl with this presenter as its listener. Either callback hides
 * progress before handing the raw result or error message back to the view.
 */
package com.health.patient.suffererscircle.presenter;

import android.content.Context;

import com.health.patient.suffererscircle.view.SufferersCircleView;

public class CommentPresenterImpl implements CommentPresenter, OnGetCommentListener {
    private SufferersCircleView mView;
    private CommentInteractor mInteractor;

    public CommentPresenterImpl(SufferersCircleView view, Context context) {
        mView = view;
        mInteractor = new CommentInteractorImpl(context);
    }

    @Override
    public void getPatientComments(boolean isShowLoading, int page_no, int page_size) {
        if (isShowLoading) {
            mView.showProgress();
        }
        mInteractor.getPatientComments(page_no,page_size, this);
    }

    @Override
    public void onGetPatientCommentSuccess(String result) {
        // Progress is hidden even when no loading view was shown, because the view's hideProgress
        // also ends the pull-to-refresh state.
        mView.hideProgress();
        mView.refreshPatientCommentSuccess(result);
    }

    @Override
    public void onGetPatientCommentFailure(String msg) {
        mView.hideProgress();
        mView.refreshPatientCommentFailure(msg);
    }

}
