/*
 * Backs both hospital-detail fragments. Each call shows progress, sends the guid and the user's
 * token, and on success hides progress and passes the raw response to the matching view refresh.
 * Failures for both calls go through the private Listener, which hides progress and forwards the
 * message.
 */
package com.health.patient.hosdetail;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * 医院详情和医院的科室
 */
public class HospitalDetailPresenterImpl implements HospitalDetailPresenter {
    private final HospitalDetailView mView;
    private final EvtarioHttpRequestUtil mRequest;

    /**
     * Takes the Context first, unlike the other presenters here, which take the view first.
     */
    public HospitalDetailPresenterImpl(Context context, HospitalDetailView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getHospital(String hospital_guid) {
        mView.showProgress();
        mRequest.getHospitalDetail(hospital_guid, AppSharedPreferencesHelper.getCurrentUserToken(),
                new Listener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                mView.refreshHosDetailInfo(result);
            }
        });
    }

    @Override
    public void getHosDepartment(String hospital_guid) {
        mView.showProgress();
        mRequest.getHosDepartment(hospital_guid, AppSharedPreferencesHelper.getCurrentUserToken(),
                new Listener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                mView.refreshHosDepartment(result);
            }
        });
    }

    /**
     * Non-static so it can reach mView; subclasses supply only onSuccess.
     */
    private abstract class Listener extends HttpRequestListener {
        @Override
        public boolean onFailure(int type, String msg) {
            mView.hideProgress();
            mView.setHttpException(msg);
            return true;
        }
    }
}
