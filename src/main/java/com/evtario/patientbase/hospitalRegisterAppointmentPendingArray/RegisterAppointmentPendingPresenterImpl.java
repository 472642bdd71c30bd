/*
 * Loads the user's pending appointments and hands the raw response or the error message to a
 * RegisterAppointmentPendingView. The request carries only the current user token. Whether
 * progress is shown is decided on each call.
 */
package com.evtario.patientbase.hospitalRegisterAppointmentPendingArray;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * 待就诊的预约
 */
public class RegisterAppointmentPendingPresenterImpl implements RegisterAppointmentPendingPresenter {
    private final RegisterAppointmentPendingView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public RegisterAppointmentPendingPresenterImpl(RegisterAppointmentPendingView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void hospitalRegisterAppointmentPendingArray(boolean showProgress) {
        // When showProgress is false no indicator is shown, yet both callbacks still call
        // hideProgress, so the view must accept hiding an indicator it never showed.
        if (showProgress) {
            mView.showProgress();
        }
        mRequest.hospitalRegisterAppointmentPendingArray(AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                mView.getAppointmentEnd(result);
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
