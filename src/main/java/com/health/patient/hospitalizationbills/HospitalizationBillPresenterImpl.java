/*
 * Drives hospitalization-bill loading between a view and an interactor. getHospitalizatinBill
 * optionally shows progress, then hands all query arguments plus itself to the interactor, which
 * later calls one of the two callbacks. Each callback hides progress and then forwards the raw
 * result or error string to the view, so all parsing is left to the view.
 */
package com.health.patient.hospitalizationbills;

import android.content.Context;

public class HospitalizationBillPresenterImpl implements HospitalizationBillPresenter, OnHospitalizationBillListener {

    private HospitalizationBillView mHospitalizationBillView;

    private HospitalizationBillInteractor mHospitalizationBillInteractor;

    public HospitalizationBillPresenterImpl(HospitalizationBillView view,Context context){
        mHospitalizationBillView = view;
        mHospitalizationBillInteractor = new HospitalizationBillInteractorImpl(context);
    }

    @Override
    public void onGetHospitalizationBillSuccess(String result) {
        mHospitalizationBillView.hideProgress();
        mHospitalizationBillView.refreshHospitalizationBillSuccess(result);
    }

    @Override
    public void onGetHospitalizationBillFailure(String error) {
        mHospitalizationBillView.hideProgress();
        mHospitalizationBillView.refreshHospitalizationBillFailure(error);
    }

    /**
     * Progress is shown only on request, but both callbacks always hide it, so a quiet request
     * still ends with a hide call.
     */
    @Override
    public void getHospitalizatinBill(String queryType, String card_id, String in_patient_no, String deposit_flow_no, String mobile, String bill_date,int page_index,int page_size,boolean isShowProgress) {
        if(isShowProgress){
            mHospitalizationBillView.showProgress();
        }
        mHospitalizationBillInteractor.getHospitalizationBill(queryType,card_id,in_patient_no,deposit_flow_no,mobile,bill_date,page_index,page_size,this);
    }
}
