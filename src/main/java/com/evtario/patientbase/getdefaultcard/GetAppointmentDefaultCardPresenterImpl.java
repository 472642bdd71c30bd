/*
 * Fetches the default visit card for booking with a given doctor and reports back to a
 * GetAppointmentDefaultCardView. It shows progress and sends the doctor guid with the current user
 * token through EvtarioHttpRequestUtil. On either callback it hides progress first, then passes on
 * the raw result or the error message.
 */
package com.evtario.patientbase.getdefaultcard;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * 预约用的默认就诊卡
 */
public class GetAppointmentDefaultCardPresenterImpl implements GetAppointmentDefaultCardPresenter {
    private final GetAppointmentDefaultCardView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public GetAppointmentDefaultCardPresenterImpl(GetAppointmentDefaultCardView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void registerAppointmentDefaultCardGet(String doctorGuid) {
        mView.showProgress();
        mRequest.registerAppointmentDefaultCardGet(doctorGuid, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                // Because progress is hidden first, the view's handler runs with the indicator
                // already gone.
                mView.getDefaultAppointmentFinish(result);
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
