/*
 * Requests one page from EvtarioHttpRequestUtil with the current user token and passes the outcome
 * to an AppointmentDoctorView. Progress is shown only when the caller asks for it but is hidden on
 * both success and failure, so hideProgress can run without a matching showProgress.
 */
package com.evtario.patientbase.myAppointmentdoctor;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * 预约过的医生, 分页
 */
public class AppointmentDoctorPresenterImpl implements AppointmentDoctorPresenter {
    private final AppointmentDoctorView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public AppointmentDoctorPresenterImpl(AppointmentDoctorView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void myAppointmentHospitalDoctorArray(int page, int pageSize, boolean showProgress) {
        if (showProgress) {
            mView.showProgress();
        }
        // The token is read from preferences on every call, so each page uses whichever user is
        // logged in at that moment.
        mRequest.myAppointmentHospitalDoctorArray(page, pageSize, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                // The response string is passed on unparsed; the view does any decoding.
                mView.refreshDcotors(result);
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
