package com.evtario.mvp.medallist;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class GetDoctorMedalListInteractorImpl implements GetDoctorMedalListInteractor {
    private EvtarioHttpRequestUtil mRequest;

    public GetDoctorMedalListInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDoctorMedalList(String doctor_guid, final OnGetDoctorMedalListListener listener) {
        mRequest.getDoctorMedalList(doctor_guid, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String response) { // 返回的是整个json串
                listener.onGetDoctorMedalListSuccess(response);
            }

            @Override
            public boolean onFailure(int errorType, String response) {
                listener.onGetDoctorMedalListFailure(response);
                return true;
            }
        });
    }
}
