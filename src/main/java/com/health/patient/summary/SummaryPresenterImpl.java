/*
 * Drives the patient summary screen, sitting between its view and SummaryInteractorImpl.
 * getPatientFirstPage hands the request to the interactor with this presenter as listener, so the
 * reply comes back through onGetSummarySuccess or onGetSummaryFailure. On success the "data"
 * object is parsed into a PatientFirstPageModel. Its hospital, wish word, QR code, note and
 * customer service fields are copied into shared preferences, and then the view is refreshed. Both
 * outcomes hide the progress indicator first, and QR scan results and the network state become
 * view calls without going through the interactor.
 */
package com.health.patient.summary;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;
import com.evtario.patientbase.bean.AssistantInfo;
import com.evtario.patientbase.bean.PatientFirstPageModel;

public class SummaryPresenterImpl implements SummaryContact.SummaryPresenter,
        SummaryContact.OnGetSummaryFinishedListener {

    private SummaryContact.SummaryView summaryView;
    private SummaryContact.SummaryInteractor summaryInteractor;

    public SummaryPresenterImpl(SummaryContact.SummaryView summaryView, Context context) {
        this.summaryView = summaryView;
        // Each presenter builds its own interactor from the given context.
        this.summaryInteractor = new SummaryInteractorImpl(context);
    }

    @Override
    public void onGetSummarySuccess(String result) {
        JSONObject firstObj = JSONObject.parseObject(result);
        // Only the top-level "data" member is read; other members of the reply are ignored.
        JSONObject data = firstObj.getJSONObject("data");
        // A null model (no data object, or one that does not parse) skips every preference write
        // below but is still passed to refreshSummary.
        PatientFirstPageModel model = JSonUtils.parseObjectWithoutException(data == null ? null : data.toJSONString(), PatientFirstPageModel.class);
        // Preferences are written only when both the model and the shared preferences object
        // exist, so a parsed model can still reach the view without being stored.
        if (model != null && AppSharedPreferencesHelper.getSharedPreferences() != null) {
            AppSharedPreferencesHelper.setCurrentHospitalGuid(model.getHospital_guid());
            AppSharedPreferencesHelper.setCurrentHospitalName(model.getHospital_name());
            AppSharedPreferencesHelper.setCurrentHospitalTelephone(model.getHospital_telephone());
            AppSharedPreferencesHelper.addWishWordList(model.getWish_words());

            AppSharedPreferencesHelper.setAboutQrCode(model.getAboutQrCode());
            AppSharedPreferencesHelper.setAboutHospitalName(model.getAboutHospitalName());
            AppSharedPreferencesHelper.setCheckoutName(model.getCheckoutName());
            AppSharedPreferencesHelper.setInvalidQrCode(model.getInvalidQrCode());
            AppSharedPreferencesHelper.setFirstPageScanNote(model.getFirstPageScanNote());
            AppSharedPreferencesHelper.setBraceletScanNote(model.getBraceletScanNote());
            AppSharedPreferencesHelper.setInPatientBillReminder(model.getInPatientBillGuide());

            if (model != null) {
                String usernameXb = model.getCustomer_service_xbkp();
                AssistantInfo shoppingDrugService = model.getShopping_drug_assistant_info();
                AppSharedPreferencesHelper.setOnLineCustomerServiceXbkpUser(usernameXb);
                // A missing shopping drug assistant stores null for both its ID and its name,
                // rather than skipping the two writes.
                AppSharedPreferencesHelper.setShoppingDrugServiceID(shoppingDrugService == null ? null : shoppingDrugService.getXbkp_id());
                AppSharedPreferencesHelper.setShoppingDrugServiceName(shoppingDrugService == null ? null : shoppingDrugService.getXbkp_name());
            }
        }
        // Progress is hidden before the model reaches the view, including when the model is null.
        summaryView.hideProgress();
        summaryView.refreshSummary(model);
    }

    @Override
    public void onGetSummaryFailure(String error) {
        summaryView.hideProgress();
        // The view receives only the message string that the interactor forwarded.
        summaryView.setHttpException(error);
    }

    @Override
    public void getPatientFirstPage(String hospital_guid) {
        summaryInteractor.getPatientFirstPage(hospital_guid, this);
    }

    /**
     * Routes on the "src" field. "1" opens doctor detail with user_guid, "2" opens hospitalization
     * info and "3" opens a discussion group. Any other value, or no data object, does nothing. The
     * raw qrCode and apiResult are passed through unparsed.
     */
    @Override
    public void handleQrScanResult(String qrCode, String apiResult) {
        try {
            // Any JSONException thrown while reading apiResult is caught below and only printed,
            // so no navigation follows.
            JSONObject dataObject = EvtarioHttpRequestUtil.parseDataObject(apiResult);
            String src = dataObject == null ? null : dataObject.getString("src");
            if (TextUtils.equals(src, "1")) {
                // user_guid is passed on as read; an absent key gives null.
                String userId = dataObject.getString("user_guid");
                summaryView.navigateToDoctorDetailActivity(userId);
            } else if (TextUtils.equals(src, "2")) {
                summaryView.navigateToHospitalizationInfoActivity(qrCode, apiResult);
            } else if (TextUtils.equals(src, "3")) {
                summaryView.navigateToDiscussionGroupActivity(qrCode, apiResult);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initNetworkPrompt(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network. Only that case
        // counts as disconnected, so a network that exists but is not yet connected shows as
        // connected.
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
        if (activeNetwork == null) {
            summaryView.showNetWorkDisconnected(true);
        } else {
            summaryView.showNetWorkDisconnected(false);
        }
    }
}
