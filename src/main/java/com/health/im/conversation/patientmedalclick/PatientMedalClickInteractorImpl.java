/*
 * Reports a patient's medal click for a given doctor guid over HTTP and attaches the current user
 * token, read at each call. The callback gives the listener the raw response string on success and
 * only the message string on failure; the error number is dropped.
 */
package com.health.im.conversation.patientmedalclick;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PatientMedalClickInteractorImpl implements PatientMedalClickInteractor {
    private EvtarioHttpRequestUtil mRequest;

    public PatientMedalClickInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }
    
    @Override
    public void patientMedalClick(String xbkpDoctorGuid, final OnPatientMedalClickListener listener) {
        mRequest.patientMedalClick(xbkpDoctorGuid,AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {

            @Override
            public void onSuccess(String stringResponse) {
                listener.onPatientMedalClickSuccess(stringResponse);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                listener.onPatientMedalClickFailure(strMsg);
                return true;
            }

        });
    }
}
