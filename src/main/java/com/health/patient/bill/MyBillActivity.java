/*
 * Bill screen. Once the user is logged in, it asks DefaultRegistrationCardImpl for the default
 * registration card, then requests that card's bills and lists them one text line each. The
 * activity is the card presenter's view, so the presenter drives showProgress and hideProgress and
 * reports success or failure back here. If the user is not logged in at create time, loading waits
 * for onLoginCompleted. An empty or missing bill list shows an empty-state view instead of the
 * list.
 */
package com.health.patient.bill;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.PatientBill;
import com.evtario.patientbase.bean.PatientBillListModel;
import com.evtario.patientbase.bean.RegistrationCard;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.hospitalizationbills.DefaultRegistrationCardImpl;
import com.health.patient.hospitalizationbills.DefaultRegistrationCardView;
import com.health.patient.util.PatientUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;

import java.util.ArrayList;

/**
 * 我的账单: 当前登录患者默认就诊卡的账单
 */
public class MyBillActivity extends PatientBaseActivity implements DefaultRegistrationCardView {

    private TextView mPatient;
    private ListView mBillList;
    private PageNullOrErrorView mPromptView;
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill);
        decodeSystemTitle(R.string.title_my_bill, backClickListener);
        mPatient = (TextView) findViewById(R.id.patient);
        mBillList = (ListView) findViewById(R.id.bill_list);
        mPromptView = (PageNullOrErrorView) findViewById(com.seldafen.R.id.page_status_view);
        // A plain string adapter: each bill is reduced to one formatted line.
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        mBillList.setAdapter(mAdapter);
        // checkIsLoging decides whether to load now; onLoginCompleted covers the case where it
        // returns false.
        if (PatientUtil.checkIsLoging(this)) {
            loadBills();
        }
    }

    @Override
    protected void onLoginCompleted(String result) {
        super.onLoginCompleted(result);
        loadBills();
    }

    private void loadBills() {
        // A new presenter is made for each load, and it calls back into this view.
        new DefaultRegistrationCardImpl(this, this).getDefaultRegistrationCard();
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
    public void refreshDefaultRegistrationCardSuccess(String result) {
        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
        // A response without data, or one that fails to parse, gives a null card, and the method
        // stops with nothing shown.
        RegistrationCard card = data == null ? null
                : JSonUtils.parseObjectWithoutException(data.toJSONString(), RegistrationCard.class);
        if (card == null) {
            return;
        }
        mPatient.setText(card.getName());
        // The same loading view covers the bill request that follows the card lookup.
        showProgress();
        new EvtarioHttpRequestUtil(this).getMyBill(card.getCard_id(), AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        hideProgress();
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        PatientBillListModel model = data == null ? null
                                : JSonUtils.parseObjectWithoutException(data.toJSONString(), PatientBillListModel.class);
                        // A null model and a null list both fall through to the empty state in
                        // showBills.
                        showBills(model == null ? null : model.getBill_array());
                    }

                    @Override
                    public boolean onFailure(int errorApi, String result) {
                        hideProgress();
                        ToastUtil.getInstance(MyBillActivity.this).promptServerError(result);
                        return true;
                    }
                });
    }

    private void showBills(ArrayList<PatientBill> bills) {
        // Cleared first, so a reload never appends to earlier rows.
        mAdapter.clear();
        if (bills == null || bills.isEmpty()) {
            PageNullOrErrorView.showResponseNullDataView(mPromptView, getString(R.string.my_bill_empty));
            mBillList.setVisibility(View.GONE);
            return;
        }
        // Hides the prompt and shows the list again, undoing an earlier empty state.
        PageNullOrErrorView.hide(mPromptView, mBillList);
        for (PatientBill bill : bills) {
            // The string resource formats each row from date, item name and amount, in that order.
            mAdapter.add(getString(R.string.hospitalization_bill_item, bill.getBill_date(), bill.getItem_name(),
                    bill.getAmount()));
        }
    }

    @Override
    public void refreshDefaultRegistrationCardFailure(String resultMessage) {
        // A card lookup failure only shows the message, and no bill request follows.
        ToastUtil.getInstance(this).makeText(resultMessage);
    }
}
