/*
 * Fetches one doctor by guid with the current user's token and maps the response's data object
 * onto DoctorInfo. The result is handed to the view's refreshDoctor; a failure hides progress and
 * passes the message on. Unlike the list presenters, this call always shows progress.
 */
package com.health.patient.doctordetail;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.DoctorInfo;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

public class DoctorDetailPresenterImpl implements DoctorDetailPresenter {
    private final DoctorDetailView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public DoctorDetailPresenterImpl(DoctorDetailView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    /**
     * data 为医生的字段 (与医生列表相同)
     */
    @Override
    public void getDoctorInfo(String doctorGuid) {
        mView.showProgress();
        mRequest.getDoctorInfo(doctorGuid, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                // fastjson maps the keys of the data object onto DoctorInfo's properties by name,
                // giving the same fields a doctor list entry carries.
                mView.refreshDoctor(JSONObject.parseObject(result).getJSONObject("data").toJavaObject(DoctorInfo.class));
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
