/*
 * Connects the order screen to the interactor. A list request can show the loading view first.
 * Both callbacks hide progress before passing the raw body or the error message to the view.
 */
package com.health.patient.myorder.presenter;

import android.content.Context;

import com.health.patient.myorder.view.MyOrderView;

public class MyOrderPresenterImpl implements MyOrderPresenter, OnGetMyOrderListener {
    private MyOrderView mView;
    private MyOrderInteractor mInteractor;

    public MyOrderPresenterImpl(MyOrderView view, Context context) {
        this.mView = view;
        mInteractor = new MyOrderInteractorImpl(context);
    }

    @Override
    public void getMyOrderList(boolean progress,int page_no, int page_size) {
        if (progress){
            mView.showProgress();
        }
        // Passes itself as the listener, so the reply comes back to onGetBISuccess or
        // onGetBIFailure.
        mInteractor.getMyOrderList(page_no, page_size, this);
    }

    @Override
    public void onGetBISuccess(String result) {
        mView.hideProgress();
        mView.refreshMyOrderSuccess(result);
    }

    @Override
    public void onGetBIFailure(String msg) {
        mView.hideProgress();
        mView.refreshMyOrderFailure(msg);
    }
}
