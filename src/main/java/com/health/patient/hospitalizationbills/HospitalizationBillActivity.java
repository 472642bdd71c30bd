/*
 * Shows inpatient charges for one query. The first page arrives serialized in the launching
 * intent. A load-more link asks the bill presenter for the next page, and its rows are appended to
 * the same list. Alongside, the patient's basic info is requested once and added above the list as
 * label and value rows. The activity is both the bill view and the basic-info view, so one pair of
 * showProgress and hideProgress serves both requests.
 */
package com.health.patient.hospitalizationbills;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.util.ViewUtil;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.PatientBill;
import com.evtario.patientbase.bean.PatientBillListModel;
import com.galberex.center.R;
import com.seldafen.util.ToastUtil;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;

import java.util.ArrayList;

/**
 * 住院费用: 病人基本信息, 及查询页带来的第一页费用, 点击"加载更多"取下一页
 */
public class HospitalizationBillActivity extends PatientBaseActivity implements HospitalizationBillView, PatientBascInfoView {

    /**
     * Used both as the load-more request size and as the last-page test: a page with fewer rows
     * than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;

    private int mQueryType;
    private String mCardId;
    private String mHospitalizationNumber;
    private String mSerialNumber;
    private String mMobile;
    /**
     * The intent's page counts as 0 here. Load more asks for mPageIndex + 1, so the first click
     * asks for page 1, and a successful response raises this to 1.
     */
    private int mPageIndex = 0;

    private LinearLayout mPatientInfo;
    private TextView mLoadMore;
    private ArrayAdapter<String> mAdapter;
    private HospitalizationBillPresenter mHospitalizationBillPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospitalization_bill);
        decodeSystemTitle(R.string.hospitalization_bill_title, backClickListener);

        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras. These query fields are read once and resent unchanged with
        // every page request and with the basic-info request.
        mQueryType = bundle.getInt("bundle_hosptailization_bill_query_type");
        mCardId = bundle.getString("bundle_hosptailization_bill_by_card_id");
        mHospitalizationNumber = bundle.getString("bundle_hosptailization_bill_hosptailization_number");
        mSerialNumber = bundle.getString("bundle_hosptailization_bill_serial_number");
        mMobile = bundle.getString("bundle_hosptailization_bill_mobile");

        mPatientInfo = (LinearLayout) findViewById(R.id.patient_info);
        ListView billList = (ListView) findViewById(R.id.bill_list);
        billList.setEmptyView(findViewById(R.id.bill_empty));
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        billList.setAdapter(mAdapter);
        mLoadMore = (TextView) findViewById(R.id.load_more);
        mLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter field is assigned further down in onCreate; clicks are delivered
                // only after onCreate returns, so it is set by the time this runs.
                mHospitalizationBillPresenter.getHospitalizatinBill(String.valueOf(mQueryType), mCardId,
                        mHospitalizationNumber, mSerialNumber, mMobile, "", mPageIndex + 1, PAGE_SIZE, true);
            }
        });
        // The first page is rendered before any request is made. A missing extra gives a null
        // model, which showBills treats as zero rows, and load more is then hidden.
        showBills((PatientBillListModel) bundle.getSerializable("bundle_hosptailization_bill"));

        mHospitalizationBillPresenter = new HospitalizationBillPresenterImpl(this, this);
        new PatientBascInfoPresenterImpl(this, this).getPatientBascInfo(mCardId, mHospitalizationNumber,
                mSerialNumber, mMobile, String.valueOf(mQueryType));
    }

    /**
     * 不满一页说明没有下一页了
     */
    private void showBills(PatientBillListModel model) {
        // A null model or a null list both count as zero rows. Rows are only appended, never
        // cleared, so each page extends the list.
        ArrayList<PatientBill> bills = model == null ? null : model.getBill_array();
        int count = bills == null ? 0 : bills.size();
        for (int i = 0; i < count; i++) {
            PatientBill bill = bills.get(i);
            mAdapter.add(getString(R.string.hospitalization_bill_item, bill.getBill_date(), bill.getItem_name(),
                    bill.getAmount()));
        }
        // Example: 20 rows keep load more visible, while 7 rows or 0 rows hide it. A last page of
        // exactly 20 still shows it; the next click then returns an empty page, which hides it.
        mLoadMore.setVisibility(count < PAGE_SIZE ? View.GONE : View.VISIBLE);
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
        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
        if (data != null) {
            // The index advances only when parseDataObject yields a data object. A failed response
            // or one without data leaves it unchanged, so the next click asks for the same page
            // again.
            mPageIndex++;
            showBills(JSonUtils.parseObjectWithoutException(data.toJSONString(), PatientBillListModel.class));
        }
    }

    @Override
    public void refreshHospitalizationBillFailure(String errorMsg) {
        ToastUtil.getInstance(this).makeText(errorMsg);
    }

    /**
     * data.array 中每项为一行 "名称:内容"
     */
    @Override
    public void refreshPatientBascInfoSuccess(String result) {
        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
        // Missing data or a missing "array" adds nothing, and the info area stays as laid out.
        JSONArray array = data == null ? null : data.getJSONArray("array");
        if (array != null) {
            // Each success adds a new child view; basic info is requested once in onCreate, so a
            // single block is added.
            mPatientInfo.addView(ViewUtil.createListView(this, null, null,
                    new ArrayList<String>(array.toJavaList(String.class)), ViewUtil.ItemAlignmentType.ALIGNMENT_BOTH_SIDES));
        }
    }

    @Override
    public void refreshPatientBascInfoFailure(String result) {
        ToastUtil.getInstance(this).makeText(result);
    }
}
