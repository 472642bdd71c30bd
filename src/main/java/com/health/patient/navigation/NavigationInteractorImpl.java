/*
 * Sends the hospital position request with the current user's token. It passes the raw success
 * text or the failure message straight to the listener, without parsing either.
 */
package com.health.patient.navigation;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

public class NavigationInteractorImpl implements NavigationInteractor {

    private EvtarioHttpRequestUtil mRequest;

    public NavigationInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getHospitalPosition(String hospital_guid, final OnGetHospitalPositionFinishedListener listener) {
        // The token is read when each request is made, so it always belongs to whoever is logged
        // in at that moment.
        mRequest.getHospitalPosition(hospital_guid, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        listener.onGetHospitalPositionSuccess(result);
                    }

                    @Override
                    public boolean onFailure(int type, String msg) {
                        listener.onGetHospitalPositionFailure(msg);
                        return true;
                    }
                });
    }
}
