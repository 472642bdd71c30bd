/*
 * Stand-in for the payment SDK's payment screen (com.pingplusplus.android.PaymentActivity; the
 * payment service can't be had). Started for a result with the charge under
 * "com.pingplusplus.android.PaymentActivity.CHARGE", it always answers not paid: RESULT_OK with
 * pay_result "fail", as the SDK answers a payment that did not go through.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", "fail");
        result.putExtra("error_msg", "payment service not available");
        result.putExtra("extra_msg", 0);
        setResult(RESULT_OK, result);
        finish();
    }
}
