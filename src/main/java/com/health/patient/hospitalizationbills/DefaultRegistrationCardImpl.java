/*
 * Fetches the logged-in patient's default visiting card using the stored token and reports back to
 * the view. The view shows progress first. Progress is hidden before either the raw success string
 * or the failure message arrives.
 */
package com.health.patient.hospitalizationbills;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * 成功时返回串的 data 为默认就诊卡 (RegistrationCard)
 */
public class DefaultRegistrationCardImpl implements DefaultRegistrationCardPresenter {

    private DefaultRegistrationCardView mView;

    private EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public DefaultRegistrationCardImpl(Context context, DefaultRegistrationCardView view) {
        mView = view;
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDefaultRegistrationCard() {
        mView.showProgress();
        // The token is read from shared preferences on each call and is not kept in this object.
        // Each request therefore uses whoever is logged in when it starts.
        mEvtarioHttpRequestUtil.getDefaultRegistrationCard(AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        mView.hideProgress();
                        mView.refreshDefaultRegistrationCardSuccess(result);
                    }

                    @Override
                    public boolean onFailure(int errorApi, String result) {
                        mView.hideProgress();
                        // The callback's second argument is passed to the view unchanged as the
                        // message; the errorApi code is dropped.
                        mView.refreshDefaultRegistrationCardFailure(result);
                        return true;
                    }
                });
    }
}
