/*
 * Collects the home page contracts. The presenter asks the interactor for a hospital's first-page
 * data, and the interactor's listener gets the raw reply or an error. The view shows progress,
 * errors and network state, takes a PatientFirstPageModel, and opens one of three screens. Two of
 * those screens receive a scanned code together with its API reply.
 */
package com.health.patient.summary;

import android.content.Context;

import com.evtario.patientbase.bean.PatientFirstPageModel;

/**
 * 首页: 医院首页数据, 扫码结果, 网络提示
 */
public class SummaryContact {
    public interface SummaryView {
        void showProgress();

        void hideProgress();

        void setHttpException(String error);

        void showNetWorkDisconnected(boolean showPrompt);

        void navigateToDoctorDetailActivity(String userId);

        void navigateToHospitalizationInfoActivity(String qrCode, String apiResult);

        void navigateToDiscussionGroupActivity(String qrCode, String apiResult);

        void refreshSummary(PatientFirstPageModel model);
    }

    public interface SummaryPresenter {
        void getPatientFirstPage(String hospital_guid);

        void handleQrScanResult(String qrCode, String apiResult);

        void initNetworkPrompt(Context context);
    }

    public interface SummaryInteractor {
        void getPatientFirstPage(String hospital_guid, OnGetSummaryFinishedListener listener);
    }

    public interface OnGetSummaryFinishedListener {
        void onGetSummarySuccess(String result);

        void onGetSummaryFailure(String error);
    }
}
