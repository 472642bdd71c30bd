/*
 * Requests a patient's medal status for a given doctor guid over HTTP and attaches the current
 * user token, read at each call. The callback gives the listener the raw response string on
 * success and only the message string on failure, so the error number never reaches the caller.
 */
package com.health.im.conversation.medalstatus;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PatientMedalStatusInteractorImpl implements PatientMedalStatusInteractor {
    private EvtarioHttpRequestUtil mRequest;

    public PatientMedalStatusInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }
    
    @Override
    public void patientMedalStatus(String xbkpDoctorGuid, final OnPatientMedalStatusListener listener) {
        mRequest.patientMedalStatus(xbkpDoctorGuid,AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {

            @Override
            public void onSuccess(String stringResponse) {
                listener.onPatientMedalStatusSuccess(stringResponse);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                listener.onPatientMedalStatusFailure(strMsg);
                return true;
            }

        });
    }
}
