/*
 * Sends a create-appointment request and reports the outcome to a CreateAppointmentView. The call
 * shows progress, then passes all its arguments plus the current user token to
 * EvtarioHttpRequestUtil. On either callback it hides progress before handing the raw result or
 * the error message to the view.
 */
package com.evtario.patientbase.createappointment;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * 创建预约
 */
public class CreateAppointmentPresenterImpl implements CreateAppointmentPresenter {
    private final CreateAppointmentView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public CreateAppointmentPresenterImpl(CreateAppointmentView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void registerAppointmentCreate(String deptIdFromHIS, String doctorGuid, String cardId, String regDate,
                                   String regTimeType, String startTime, String endTime, String timeSlotSeq,
                                   String infoId, String remark) {
        mView.showProgress();
        // The token is read at call time, so a change of signed-in user between calls takes effect
        // on the next request.
        mRequest.registerAppointmentCreate(deptIdFromHIS, doctorGuid, cardId, regDate, regTimeType, startTime, endTime,
                timeSlotSeq, infoId, remark, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                // The result is passed on unparsed; the view decides how to read it.
                mView.createAppointmentFinish(result);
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
