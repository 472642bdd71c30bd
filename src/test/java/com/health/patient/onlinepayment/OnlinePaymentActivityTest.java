/*
 * Checks that an unpaid item on the online payment screen hands its amount to the payment activity
 * for a signed-in patient. It also checks that a payment left unfinished reports the item as still
 * unpaid, using a test backend that is started and stopped around each test.
 */
package com.health.patient.onlinepayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galberex.center.R;
import com.health.patient.TestBackend;
import com.health.patient.TestSignIn;
import com.pingplusplus.android.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OnlinePaymentActivityTest {

    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TestBackend.start();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void unpaidItemGoesToPaymentAndStaysUnpaid() {
        TestSignIn.signIn();
        OnlinePaymentActivity activity = Robolectric.buildActivity(OnlinePaymentActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.payment_list);
        // The bill list fills from a backend reply, so the count of two is polled for before any
        // row is read.
        assertTrue(TestBackend.waitUntil(() -> list.getAdapter().getCount() == 2));
        assertEquals("血常规检验费  ¥ 25.00", list.getAdapter().getItem(0));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The payment screen is started for a result, and its charge extra is JSON whose amount,
        // 25.00, matches the price in row 0.
        ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("25.00", JSONObject.parseObject(pay.intent
                .getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")).getString("amount"));
        // The payment activity is built without any user action, and its result code and intent
        // are fed back through receiveResult; that path is what sets the status text checked next.
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, pay.intent).setup().get();
        shadowOf(activity).receiveResult(pay.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        assertEquals("支付未完成，费用未缴", ((TextView) activity.findViewById(R.id.payment_status)).getText().toString());
    }
}
