/*
 * Loads a hospital introduction for a view. The request util sends the hospital id together with
 * the stored user token. The callback always hides progress first. It then either hands the raw
 * response string to the view or passes the failure message to setHttpException.
 */
package com.health.patient.hosintroduction;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * 医院简介
 */
public class HosIntroductionPresenterImpl implements HosIntroductionPresenter {
    private final HosIntroductionView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public HosIntroductionPresenterImpl(Context context, HosIntroductionView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getHosIntroduction(String hospital_guid) {
        // Progress is shown before the request goes out and is hidden on both outcomes, so one
        // call ends with one hide.
        mView.showProgress();
        // The token is read at call time, so a login that changes it applies from the next
        // request.
        mRequest.getHosIntroduction(hospital_guid, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                mView.refreshIntroduction(result);
            }

            @Override
            public boolean onFailure(int type, String msg) {
                mView.hideProgress();
                mView.setHttpException(msg);
                return true;
            }
        });
    }
}
