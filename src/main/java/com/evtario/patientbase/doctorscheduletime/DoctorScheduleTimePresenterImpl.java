/*
 * Loads the time slots of a schedule entry and forwards them to a DoctorScheduleTimeView. Each
 * call shows progress and sends the info id with the current user token through
 * EvtarioHttpRequestUtil. Both callbacks hide progress before passing on the raw result or the
 * error message.
 */
package com.evtario.patientbase.doctorscheduletime;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * 排班的分时段号源
 */
public class DoctorScheduleTimePresenterImpl implements DoctorScheduleTimePresenter {
    private final DoctorScheduleTimeView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public DoctorScheduleTimePresenterImpl(DoctorScheduleTimeView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDoctorScheduleTime(String infoId) {
        mView.showProgress();
        mRequest.getDoctorScheduleTime(infoId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                // The raw response string goes to the view unparsed.
                mView.refreshScheduleTime(result);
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
