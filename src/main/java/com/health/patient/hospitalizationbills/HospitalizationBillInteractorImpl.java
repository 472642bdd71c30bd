/*
 * Model-side fetch of one page of inpatient charges. It forwards every query field plus the stored
 * user token to the request util. It relays the raw success string or the failure message to the
 * given listener. It touches no view and shows no progress, so the caller owns the loading state.
 */
package com.health.patient.hospitalizationbills;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

public class HospitalizationBillInteractorImpl implements HospitalizationBillInteractor {

    private EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public HospitalizationBillInteractorImpl(Context context) {
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getHospitalizationBill(String queryType, String card_id, String in_patient_no, String deposit_flow_no,
                                       String mobile, String bill_date, int page_index, int page_size,
                                       final OnHospitalizationBillListener listener) {
        mEvtarioHttpRequestUtil.getHospitalizationBill(queryType, card_id, in_patient_no, deposit_flow_no, mobile,
                bill_date, page_index, page_size, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        listener.onGetHospitalizationBillSuccess(result);
                    }

                    @Override
                    public boolean onFailure(int errorApi, String result) {
                        // Only the message is relayed; the errorApi code is not passed on.
                        listener.onGetHospitalizationBillFailure(result);
                        return true;
                    }
                });
    }
}
