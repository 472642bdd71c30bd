/*
 * Runs the same-day registration check. It shows progress, sends the current hospital and the
 * user's token, and on every reply hides progress before calling exactly one view method.
 */
package com.health.patient.navigation;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.util.PatientUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

public class CheckRegistrablePresenterImpl implements CheckRegistrableContract.UserActionsListener {

    /**
     * Every callback reports back through this view; nothing here checks whether the screen is
     * still active.
     */
    private CheckRegistrableContract.View mView;
    private EvtarioHttpRequestUtil mRequest;

    public CheckRegistrablePresenterImpl(CheckRegistrableContract.View view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    /**
     * data.registrable 为 true 时当日挂号开放, data.prompt 为开放时的提示
     */
    @Override
    public void checkRegistrable() {
        // Progress goes on before the request; both the success and the failure callback turn it
        // off first.
        mView.showProgress();
        // PatientUtil.getHospitalGuid falls back to the configured hospital when none has been
        // saved.
        mRequest.checkRegistrable(PatientUtil.getHospitalGuid(), AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        mView.hideProgress();
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        // No data object, a missing "registrable" key or a false value all lead to
                        // showOfflineAppointment, because fastjson's getBooleanValue gives false
                        // for a missing key. With {"registrable":true} the prompt is passed on and
                        // may be null when absent.
                        if (data != null && data.getBooleanValue("registrable")) {
                            mView.navigateToCurrentAppointment(data.getString("prompt"));
                        } else {
                            mView.showOfflineAppointment();
                        }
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
