/*
 * Sends the patient basic-info request through EvtarioHttpRequestUtil, adding the current user
 * token from AppSharedPreferencesHelper. It adapts the HTTP callbacks to
 * OnPatientBascInfoListener. Success passes the raw result string on; failure passes the result
 * string on and drops the error api code.
 */
package com.health.patient.hospitalizationbills;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PatientBascInfoInteractorImpl implements PatientBascInfoInteractor {

    private EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public PatientBascInfoInteractorImpl(Context context){
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPatientBascInfo(String card_id, String in_patient_no, String depost_flow_no, String mobile, String queryType, final OnPatientBascInfoListener listener) {
        HttpRequestListener httpRequestListener = new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onGetPatientBascInfoSuccess(result);
            }

            @Override
            public boolean onFailure(int errorApi, String result) {
                listener.onGetPatientBascInfoFailure(result);
                return true;
            }
        };
        // The token is read at call time, so each request carries the token of whichever user is
        // current when it is sent.
        mEvtarioHttpRequestUtil.getInPatientBascInfo(card_id,in_patient_no,depost_flow_no,mobile,queryType, AppSharedPreferencesHelper.getCurrentUserToken(),httpRequestListener);
    }



}
