/*
 * Payment counter for a registration fee. onCreate shows the fee, the card and its balance, and
 * the visit time from intent extras. pay(View) asks the server for a charge using the card id,
 * info id, pay type and user token, then starts the payment activity with that charge.
 * onActivityResult reads the payment screen's result and sets the status text to paid or not paid.
 */
package com.health.patient.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.util.BasePatientUtil;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.pingplusplus.android.PaymentActivity;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * 收银台: 挂号费, 就诊卡及余额, 就诊时间; 支付时向后台取支付凭据交给支付页面
 */
public class CashierActivity extends PatientBaseActivity {
    /**
     * Extra keys shared with IntentUtils.gotoCashierActivity, which fills all six.
     */
    public static final String EXTRA_CARD_ID = "card_id";
    public static final String EXTRA_INFO_ID = "info_id";
    public static final String EXTRA_PAY_TYPE = "pay_type";
    public static final String EXTRA_REG_COST = "reg_cost";
    public static final String EXTRA_CARD_MONEY = "card_money";
    public static final String EXTRA_SCHEDULE_TIME = "schedule_time";
    /**
     * Request code that lets onActivityResult tell the payment result apart from other results.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;

    private TextView mPayStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        decodeSystemTitle(R.string.cashier_title, backClickListener);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.cashier_fee)).setText(
                "¥ " + BasePatientUtil.getMoneyFormat(intent.getStringExtra(EXTRA_REG_COST)));
        ((TextView) findViewById(R.id.cashier_card)).setText(getString(R.string.cashier_card_balance,
                intent.getStringExtra(EXTRA_CARD_ID), BasePatientUtil.getMoneyFormat(intent.getStringExtra(EXTRA_CARD_MONEY))));
        ((TextView) findViewById(R.id.cashier_time)).setText(intent.getStringExtra(EXTRA_SCHEDULE_TIME));
        mPayStatusView = (TextView) findViewById(R.id.cashier_pay_status);
    }

    public void pay(View v) {
        showLoadingView();
        // Values are read again from the launching intent, so pay needs no fields cached in
        // onCreate.
        Intent intent = getIntent();
        new EvtarioHttpRequestUtil(this).getRegistrationCharge(intent.getStringExtra(EXTRA_CARD_ID),
                intent.getStringExtra(EXTRA_INFO_ID), intent.getStringExtra(EXTRA_PAY_TYPE),
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        // The charge string sits at data.charge in the response and is handed over
                        // unchanged.
                        String charge = JSONObject.parseObject(result).getJSONObject("data").getString("charge");
                        Intent payment = new Intent(CashierActivity.this, PaymentActivity.class);
                        // The payment activity reads the charge under this full extra key.
                        payment.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
                        startActivityForResult(payment, REQUEST_CODE_PAYMENT);
                    }

                    @Override
                    public boolean onFailure(int type, String msg) {
                        dismissLoadingView();
                        ToastUtil.getInstance(CashierActivity.this).promptServerError(msg);
                        return true;
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes go to the base class untouched.
        if (requestCode != REQUEST_CODE_PAYMENT) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == RESULT_OK && data != null && TextUtils.equals("success", data.getStringExtra("pay_result"))) {
            mPayStatusView.setText(R.string.cashier_paid);
        } else {
            mPayStatusView.setText(R.string.cashier_not_paid);
        }
    }
}
