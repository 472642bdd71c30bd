/*
 * Shows an inpatient's hospitalization details and offers two follow-up actions, each gated on
 * login: a bill lookup and a web report. onCreate reads the hospitalization number and a raw JSON
 * response from the launching intent, and renders the response's data.array strings as a list. The
 * bill button runs a presenter query whose callbacks come back to this activity as the view, and a
 * parsed bill list is handed to HospitalizationBillActivity. The report button builds a URL and
 * opens it in a web view. mCurrentType records the last tapped action so onLoginCompleted can
 * replay it.
 */
package com.health.patient.hospitalizationbills;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.health.patient.util.PatientUtil;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.util.ViewUtil;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.bean.PatientBillListModel;
import com.galberex.center.R;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.SystemTitle;

import java.util.ArrayList;
import java.util.List;

public class HospitalizationInfoActivity extends PatientBaseActivity implements HospitalizationBillView{
    private static final String TAG = HospitalizationInfoActivity.class.getSimpleName();
    @Bind(R.id.system_title)
    SystemTitle system_title;

    @Bind(R.id.btn_hospital_bill)
    TextView btn_hospital_bill;

    @Bind(R.id.btn_hospital_report)
    TextView btn_hospital_report;

    @Bind(R.id.hospital_info_list)
    LinearLayout hospital_info_list;

    /**
     * Feature switches for this screen; initTitle shows a button only when its key is present in
     * this list.
     */
    private List<String> mActivityConfigs;

    private  HospitalizationBillPresenter mHospitalizationBillPresenter;


    private static final int GOTO_HOSPITALIZATION_BILL = 1010;
    private static final int GOTO_HOSPITALIZATION_REPORT = 1011;
    /**
     * Holds the last tapped action, GOTO_HOSPITALIZATION_BILL or GOTO_HOSPITALIZATION_REPORT,
     * which is read after login to resume it.
     */
    private int mCurrentType;
    /**
     * Hospitalization number from the intent's result extra; it is the in_patient_no filter in
     * both the bill query and the report URL.
     */
    private String mHospitalizationNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospitalization_info);
        mActivityConfigs = PatientUtil.getActivityConfigs(this,"HospitalizationInfoActivity");
        // Both the config list above and this binding must be in place before initTitle, which
        // reads one and sets visibility on the other.
        ButterKnife.bind(this);

        initTitle();

        mHospitalizationBillPresenter =  new HospitalizationBillPresenterImpl(this,this);


        if(getIntent()!=null && getIntent().getExtras()!=null){
            Bundle bundle = getIntent().getExtras();
            mHospitalizationNumber = bundle.getString("result");
            String apiResult = bundle.getString("api_result");
            updateHospitalizationInfo(apiResult);
            Logger.d(TAG, "result: " + apiResult);
        }
    }

    private void initTitle() {
        decodeSystemTitle(R.string.dialog_hospitalization_info,backClickListener);

        if (mActivityConfigs.contains("Hospital_bills")) {
            btn_hospital_bill.setVisibility(View.VISIBLE);
        } else {
            btn_hospital_bill.setVisibility(View.GONE);
        }

        if (mActivityConfigs.contains("Hospital_report")) {
            btn_hospital_report.setVisibility(View.VISIBLE);
        } else {
            btn_hospital_report.setVisibility(View.GONE);
        }

    }


    /**
     * Expects a JSON object whose data member holds an array, and reads each element as a string.
     * An array like ["Ward 3","Bed 12"] becomes two left-aligned rows appended to
     * hospital_info_list.
     */
    private void updateHospitalizationInfo(String result) {
        JSONObject obj = JSONObject.parseObject(result);
        JSONObject dataObj = obj.getJSONObject("data");
        JSONArray array = dataObj.getJSONArray("array");
        ArrayList<String> mlist = new ArrayList<>();
        for(int i=0;i<array.size();i++){
            mlist.add(array.getString(i));
        }
        hospital_info_list.addView(ViewUtil.createListView(
                this,
                null,
                null,
                mlist,
                ViewUtil.ItemAlignmentType.ALIGNMENT_LEFT));
    }

    public void gotoHospitalizationBill(View view) {
        mCurrentType = GOTO_HOSPITALIZATION_BILL;

        // When the check fails nothing opens here; the recorded mCurrentType lets onLoginCompleted
        // finish the action.
        if(PatientUtil.checkIsLoging(this)){
            openHospitalizationBill();
        }

    }

    /**
     * Requests page 0 with the default page size, filtering only by hospitalization number, and
     * asks for the progress indicator.
     */
    private void openHospitalizationBill() {
        // query type "3": query by hospitalization number
        mHospitalizationBillPresenter.getHospitalizatinBill("3","",mHospitalizationNumber,"","","",0,CommonConstantDef.DEFAULT_PAGE_SIZE,true);
    }

    public void gotoHospitalizationReport(View view) {
        mCurrentType = GOTO_HOSPITALIZATION_REPORT;
        if(PatientUtil.checkIsLoging(this)){
            openHospitalizationReport();
        }
    }

    /**
     * For number 12345 the URL becomes the base plus ?&queryType=3&inPatientNo=12345. With an
     * empty or null number, only the queryType part is added.
     */
    private void openHospitalizationReport() {
        String url = SystemFunction.getInpatientDetailUrl();
        StringBuilder stringBuilder = new StringBuilder(url);
        stringBuilder.append("?&queryType=");
        stringBuilder.append("3");
        if(!TextUtils.isEmpty(mHospitalizationNumber)){
            stringBuilder.append("&inPatientNo=");
            stringBuilder.append(mHospitalizationNumber);
        }

        String title = getString(R.string.galberex_title_inpatient_detail);
        PatientUiUtils.gotoWebViewActivity(this,title,stringBuilder.toString());
    }

    @Override
    protected void onLoginCompleted(String result) {
        super.onLoginCompleted(result);
        if(mCurrentType == GOTO_HOSPITALIZATION_BILL){
            openHospitalizationBill();
        }else if(mCurrentType == GOTO_HOSPITALIZATION_REPORT){
            openHospitalizationReport();
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }



    @Override
    public void refreshHospitalizationBillSuccess(String result) {
        Logger.d(TAG, "result: " + result);
        // The data object is re-serialized and mapped to PatientBillListModel. A null model leaves
        // the user on this screen with no message.
        JSONObject obj = JSONObject.parseObject(result);
        JSONObject dataObj = obj.getJSONObject("data");
        PatientBillListModel billListModel = JSonUtils.parseObjectWithoutException(dataObj.toJSONString(), PatientBillListModel.class);
        if(billListModel!=null){
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle_hosptailization_bill",billListModel);
            // Passes query type 3 as an int, matching the query type used in
            // openHospitalizationBill, along with the hospitalization number.
            bundle.putInt("bundle_hosptailization_bill_query_type", Integer.valueOf("3"));
            bundle.putString("bundle_hosptailization_bill_hosptailization_number",mHospitalizationNumber);
            startActivityBase(HospitalizationBillActivity.class,bundle);
        }
    }

    @Override
    public void refreshHospitalizationBillFailure(String result) {
        ToastUtil.getInstance(this).makeText(result);
    }
}
