/*
 * Fetches the list of doctors at hospitals the current user follows, through one HTTP helper built
 * from the given context. Each call sends the keyword, the paging values and the stored user
 * token. It then forwards either the raw result text or the failure message to the listener passed
 * with that call.
 */
package com.health.patient.doctors.followhospital;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Implements DoctorListFollowHosInteractor
 */
public class DoctorListFollowHosInteractorImpl implements DoctorListFollowHosInteractor {
    private EvtarioHttpRequestUtil mDoctorListRequest;

    public DoctorListFollowHosInteractorImpl(Context context) {
        mDoctorListRequest = new EvtarioHttpRequestUtil(context);
    }

    //关注医院的医生列表
    @Override
    public void getMyFollowHospitalDoctorArray(String keyword, int page_no, int page_size, final
    OnGetDoctorListFollowHosListener listener) {
        // The token is read at call time, so each request carries whichever user is current then.
        mDoctorListRequest.doMyFollowHospitalDoctorArray(keyword, page_no, page_size,
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        listener.onGetDoctorListSuccess(result);
                    }

                    @Override
                    public boolean onFailure(int type, String msg) {
                        // The failure type is dropped; only the message reaches the listener.
                        listener.onGetDoctorListFailure(msg);
                        return true;
                    }
                });
    }

}
