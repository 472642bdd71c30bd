/*
 * Loads the user's unpaid items once, in onCreate. The returned JSON array goes into mItems and
 * one display line per item goes into the adapter, so a list position points to the same item in
 * both. Tapping a row starts the pingplusplus PaymentActivity with that item's charge and waits
 * for its result; onActivityResult then writes paid or not paid into the status line.
 */
package com.health.patient.onlinepayment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.pingplusplus.android.PaymentActivity;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;
import com.seldavio.http.EvtarioHttpRequestUtil;

import java.util.ArrayList;

/**
 * 在线缴费: 待缴费项目, 点选一项交给支付页面
 */
public class OnlinePaymentActivity extends PatientBaseActivity {
    /**
     * Lets onActivityResult tell the payment result apart from any other result; other codes go to
     * the superclass.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;

    /**
     * The whole array is replaced when the reply arrives. Until then it is empty, and so is the
     * list.
     */
    private JSONArray mItems = new JSONArray();
    private ArrayAdapter<String> mAdapter;
    private TextView mStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_payment);
        decodeSystemTitle(R.string.title_online_payment, backClickListener);
        mStatusView = (TextView) findViewById(R.id.payment_status);
        // A new ArrayList backs the adapter, so add can grow it; the array-based ArrayAdapter
        // constructor gives a fixed-size list that cannot be added to.
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = (ListView) findViewById(R.id.payment_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent payment = new Intent(OnlinePaymentActivity.this, PaymentActivity.class);
                // Position indexes mItems directly, because rows were added in the array's order.
                payment.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE",
                        mItems.getJSONObject(position).getString("charge"));
                startActivityForResult(payment, REQUEST_CODE_PAYMENT);
            }
        });
        // The loading view goes up before the request, and both callbacks take it down first.
        showLoadingView();
        new EvtarioHttpRequestUtil(this).getUnpaidItems(AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        // Rows are only appended, never cleared. This works because the request
                        // runs once, from onCreate.
                        mItems = EvtarioHttpRequestUtil.parseDataObject(result).getJSONArray("item_array");
                        for (int i = 0; i < mItems.size(); i++) {
                            JSONObject item = mItems.getJSONObject(i);
                            // For example, item_name "X-ray" with amount "80.00" shows as "X-ray
                            // ¥ 80.00".
                            mAdapter.add(item.getString("item_name") + "  ¥ " + item.getString("amount"));
                        }
                        // An empty array shows the no-unpaid-items label; otherwise the status
                        // line is cleared.
                        mStatusView.setText(mItems.isEmpty() ? getString(R.string.label_no_unpaid_item) : "");
                    }

                    @Override
                    public boolean onFailure(int type, String msg) {
                        dismissLoadingView();
                        ToastUtil.getInstance(OnlinePaymentActivity.this).promptServerError(msg);
                        return true;
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_PAYMENT) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == RESULT_OK && data != null && TextUtils.equals("success", data.getStringExtra("pay_result"))) {
            mStatusView.setText(R.string.cashier_paid);
        } else {
            // Cancel, a missing intent, or any other pay_result all end here.
            mStatusView.setText(R.string.payment_not_paid);
        }
    }
}
