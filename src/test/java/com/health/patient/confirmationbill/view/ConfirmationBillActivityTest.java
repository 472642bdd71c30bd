/*
 * Robolectric tests of the consultation bill screen, run against a backend started fresh for each
 * test with a user already signed in. Each test opens the bill for doctor con001 with an empty
 * order id and waits for its single card to load. It then clicks pay and follows the screens that
 * get started. payByFirstChannel drives the channels screen and the payment screen by hand,
 * feeding each result back into the bill, and returns the prompt the bill shows afterwards.
 * Between steps, the tests read mServer's stored orders to check whether an order was created or
 * reused.
 */
package com.health.patient.confirmationbill.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.center.R;
import com.health.patient.TestBackend;
import com.health.patient.TestSignIn;
import com.health.patient.myorder.view.MyOrderActivity;
import com.health.patient.paymentchannels.view.PaymentChannelsActivity;
import com.peldavan.materialList.view.MaterialListView;
import com.pingplusplus.android.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ConfirmationBillActivityTest {

    /**
     * The backend for the current test; tests read its "consultation_orders" array to check which
     * orders the bill created.
     */
    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        // The server is started before sign-in, and tearDown stops it, so each test gets its own
        // server.
        mServer = TestBackend.start();
        TestSignIn.signIn();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void billRefusesAnEmptyPhoneAndPayOpensTheChannels() {
        ConfirmationBillActivity bill = openBill();
        View card = card(bill);
        // The loaded card shows the doctor, the fee per consultation, the amount due and a phone
        // number that is already filled in.
        assertEquals("李华", text(card, R.id.name));
        assertEquals("咨询费用: 50.00元/次", text(card, R.id.cost));
        assertEquals("50.00元", text(card, R.id.pay));
        assertEquals("13800000001", text(card, R.id.phone_number));

        ((EditText) card.findViewById(R.id.phone_number)).setText("");
        card.findViewById(R.id.payment).performClick();
        assertEquals(bill.getString(R.string.confirmation_bill_hit_phone), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bill).getNextStartedActivity());

        ((EditText) card.findViewById(R.id.phone_number)).setText("13900000009");
        ((EditText) card.findViewById(R.id.symptom)).setText("心慌");
        // The symptom counter counts down from a 500-character limit: the two characters typed
        // leave 500 − 2 = 498.
        assertEquals("还可以输入498字", text(card, R.id.symptom_limit));
        card.findViewById(R.id.payment).performClick();
        // With a phone present, pay opens the channel picker, passing the typed phone and symptom
        // and a list of two payment channels.
        Intent channels = shadowOf(bill).getNextStartedActivity();
        assertEquals(PaymentChannelsActivity.class.getName(), channels.getComponent().getClassName());
        assertEquals("13900000009", channels.getStringExtra("PaymentChannelsActivity:telephone"));
        assertEquals("心慌", channels.getStringExtra("PaymentChannelsActivity:description"));
        assertEquals(2, ((ArrayList<?>) channels.getSerializableExtra("PaymentChannelsActivity:channel_list")).size());
    }

    @Test
    public void notPaidShowsThePromptRetryReusesTheOrderAndCancelListsItUnpaid() {
        ConfirmationBillActivity bill = openBill();
        card(bill).findViewById(R.id.payment).performClick();
        Intent channels = shadowOf(bill).getNextStartedActivity();
        // No order exists yet on the first payment, so the channel picker receives an empty order
        // id.
        assertEquals("", channels.getStringExtra("PaymentChannelsActivity:order_id"));
        Dialog prompt = payByFirstChannel(bill, channels);
        // The prompt is found by its message view inside the dialog's content frame.
        assertEquals(bill.getString(R.string.dailog_payment_msg), text(prompt.findViewById(android.R.id.content), com.seldafen.R.id.tv_msg));
        // Paying created one order, making three in total, and the new order ord0003 is still at
        // status 0.
        assertEquals(3, mServer.array("consultation_orders").size());
        assertEquals(0, mServer.find("consultation_orders", "order_id", "ord0003").getIntValue("status"));

        // Retry: the same order is paid again, no new one is created.
        prompt.findViewById(com.seldafen.R.id.btn_right).performClick();
        // The right button dismisses the prompt and leaves the bill open, so pay can be clicked
        // again.
        assertFalse(prompt.isShowing());
        card(bill).findViewById(R.id.payment).performClick();
        channels = shadowOf(bill).getNextStartedActivity();
        assertEquals("ord0003", channels.getStringExtra("PaymentChannelsActivity:order_id"));
        prompt = payByFirstChannel(bill, channels);
        // The count stays at three, which shows the retry did not add an order.
        assertEquals(3, mServer.array("consultation_orders").size());

        // Cancel: My orders, where the new order is unpaid and offers "go pay".
        prompt.findViewById(com.seldafen.R.id.btn_left).performClick();
        // The left button finishes the bill and starts My orders with an intent that is then used
        // to build that screen.
        assertTrue(bill.isFinishing());
        Intent orders = shadowOf(bill).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        MyOrderActivity myOrders = Robolectric.buildActivity(MyOrderActivity.class, orders).setup().get();
        ListView rows = (ListView) myOrders.findViewById(com.evtario.appbase.R.id.card_list_view);
        // The list loads asynchronously; waitUntil polls until the adapter holds all three orders.
        assertTrue(TestBackend.waitUntil(() -> rows != null && rows.getAdapter().getCount() == 3));
        // Row 0 is the newest order, the one this test created.
        View newest = rows.getAdapter().getView(0, null, rows);
        assertEquals("待支付", text(newest, R.id.tag_status));
        assertEquals("医生: 李华", text(newest, R.id.name));
        assertEquals(bill.getString(R.string.goto_pay), text(newest, R.id.opertion));
    }

    /** Picks the first channel, then hands the voucher to the bill and the payment's answer back. */
    private Dialog payByFirstChannel(ConfirmationBillActivity bill, Intent channelsIntent) {
        ActivityController<PaymentChannelsActivity> controller =
                Robolectric.buildActivity(PaymentChannelsActivity.class, channelsIntent).setup();
        PaymentChannelsActivity channels = controller.get();
        ListView list = (ListView) channels.findViewById(R.id.payment_channels);
        View row = list.getAdapter().getView(0, null, list);
        ((android.view.ViewGroup) row).getChildAt(0).performClick();
        assertTrue(TestBackend.waitUntil(channels::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(channels).getResultCode());
        shadowOf(bill).receiveResult(channelsIntent, Activity.RESULT_OK, shadowOf(channels).getResultIntent());
        // A finished screen is destroyed, which takes it off the event bus.
        controller.pause().stop().destroy();

        // Once the bill has a voucher, it starts the payment activity itself.
        Intent payIntent = shadowOf(bill).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payIntent.getComponent().getClassName());
        // The payment activity's result code and intent are passed back to the bill unchanged, and
        // the bill answers with its not-paid prompt.
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, payIntent).setup().get();
        shadowOf(bill).receiveResult(payIntent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        // The prompt is the most recent dialog shown, which is why no other dialog may open
        // between the payment result and this line.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        return prompt;
    }

    /**
     * Opens the bill for doctor con001 with an empty order id, meaning no order exists yet. It
     * blocks until the backend has filled the list with exactly one card.
     */
    private ConfirmationBillActivity openBill() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmationBillActivity.class)
                .putExtra("ConfirmationBillActivity:doctor_guid", "con001")
                .putExtra("ConfirmationBillActivity:orderId", "");
        ConfirmationBillActivity bill = Robolectric.buildActivity(ConfirmationBillActivity.class, intent).setup().get();
        MaterialListView list = (MaterialListView) bill.mPullToRefreshMaterialListView.getRefreshableView();
        assertTrue(TestBackend.waitUntil(() -> list.getChildCount() == 1));
        return bill;
    }

    /**
     * The bill's list holds a single card, so child 0 is the whole form.
     */
    private static View card(ConfirmationBillActivity bill) {
        return ((MaterialListView) bill.mPullToRefreshMaterialListView.getRefreshableView()).getChildAt(0);
    }

    /**
     * Reads the text of a TextView under the given parent; findViewById on an id not inside it
     * would end in a NullPointerException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
