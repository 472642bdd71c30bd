/*
 * Checks the order list screen against the test backend's consultation orders. The first test
 * follows an unpaid order to the bill screen, and a paid one into the doctor chat and on to its
 * settings. Others cover the backend's empty page, a failed first load, and a row view reused for
 * an order of another type. Each test opens the screen through open, which keeps the controller so
 * that tearDown can pause, stop and destroy the activity before the backend stops.
 */
package com.health.patient.myorder.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.xbcxim_demo.activity.DemoSingleChatActivity;
import com.galberex.center.R;
import com.health.im.conversation.setting.SingleChatWithDoctorSettingsActivity;
import com.health.patient.TestBackend;
import com.health.patient.TestSignIn;
import com.health.patient.confirmationbill.view.ConfirmationBillActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    private BackendServer mServer;
    /**
     * Set by open and used by tearDown, so every test has to call open before it ends.
     */
    private ActivityController<MyOrderActivity> mController;

    @Before
    public void setUp() throws Exception {
        mServer = TestBackend.start();
        TestSignIn.signIn();
    }

    @After
    public void tearDown() {
        // Ending the activity first runs its pause, stop and destroy callbacks while the backend
        // is still up.
        mController.pause().stop().destroy();
        mServer.stop();
    }

    @Test
    public void unpaidOrderGoesToPayAndPaidOneContactsTheDoctor() {
        MyOrderActivity activity = open();
        ListView rows = (ListView) activity.findViewById(com.evtario.appbase.R.id.card_list_view);
        // The seeded orders give two rows, with the unpaid one first.
        assertTrue(TestBackend.waitUntil(() -> rows.getAdapter().getCount() == 2));

        View unpaid = rows.getAdapter().getView(0, null, rows);
        assertEquals(activity.getString(R.string.my_order_consultation), text(unpaid, R.id.tag));
        assertEquals("待支付", text(unpaid, R.id.tag_status));
        // An unpaid status is drawn in the bill red color.
        assertEquals(activity.getResources().getColor(com.health.im.R.color.confirmation_bill_red),
                ((TextView) unpaid.findViewById(R.id.tag_status)).getCurrentTextColor());
        // INVISIBLE hides the contact button on unpaid orders while keeping its space in the row.
        assertEquals(View.INVISIBLE, unpaid.findViewById(R.id.contact_doctor).getVisibility());
        // A tap on the row outside its buttons does nothing.
        rows.performItemClick(unpaid, 0, 0);
        // The opertion button starts the bill screen with the order id and doctor guid as prefixed
        // extras.
        unpaid.findViewById(R.id.opertion).performClick();
        Intent bill = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmationBillActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("ord0002", bill.getStringExtra("ConfirmationBillActivity:orderId"));
        assertEquals("con001", bill.getStringExtra("ConfirmationBillActivity:doctor_guid"));

        View paid = rows.getAdapter().getView(1, null, rows);
        assertEquals("已支付", text(paid, R.id.tag_status));
        // On a paid order the same button shows the appointment label instead.
        assertEquals(activity.getString(R.string.my_order_appointment), text(paid, R.id.opertion));
        paid.findViewById(R.id.contact_doctor).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(DemoSingleChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("xb_con002", chat.getStringExtra("id"));
        assertEquals("王芳", chat.getStringExtra("name"));
        // The consultation doctor is an IM user: the chat knows the role and opens the doctor's settings.
        DemoSingleChatActivity doctorChat = Robolectric.buildActivity(DemoSingleChatActivity.class, chat).setup().get();
        // The medal button appears once the chat has resolved its peer as a doctor.
        assertTrue(TestBackend.waitUntil(() -> doctorChat.findViewById(R.id.xbcx_send_medal).getVisibility() == View.VISIBLE));
        ((ViewGroup) doctorChat.findViewById(R.id.xbcx_chat_title_right)).getChildAt(0).performClick();
        // The first child of the title's right area opens the settings screen, which is built from
        // the intent it fired.
        SingleChatWithDoctorSettingsActivity settings = Robolectric.buildActivity(SingleChatWithDoctorSettingsActivity.class,
                shadowOf(doctorChat).getNextStartedActivity()).setup().get();
        // The name is read through the decor view, the root of the whole window.
        assertTrue(TestBackend.waitUntil(() -> "王芳".equals(text(settings.getWindow().getDecorView(), R.id.user_name))));
    }

    @Test
    public void noOrdersShowTheBackendsEmptyPage() {
        // Clearing the orders makes the backend answer with its own empty-page texts.
        mServer.array("consultation_orders").clear();
        MyOrderActivity activity = open();
        View nullPage = activity.findViewById(com.health.im.R.id.null_page);
        assertTrue(TestBackend.waitUntil(nullPage::isShown));
        assertEquals("暂无订单", text(nullPage, com.seldafen.R.id.title));
        assertEquals("您还没有电话咨询订单", text(nullPage, R.id.content));
        assertEquals(View.GONE, activity.findViewById(com.health.im.R.id.pull_to_refresh_material_list_view).getVisibility());
    }

    @Test
    public void aFailedFirstLoadShowsTheErrorPage() {
        // Every list request now fails with a server error code, so the first load never succeeds.
        mServer.route("consultation/get_consultation_list", request -> BackendServer.fail(BackendServer.CODE_SERVER_ERROR, "服务器错误"));
        MyOrderActivity activity = open();
        View status = activity.findViewById(com.seldafen.R.id.page_status_view);
        assertTrue(TestBackend.waitUntil(status::isShown));
        assertEquals(View.GONE, activity.findViewById(com.health.im.R.id.pull_to_refresh_material_list_view).getVisibility());
    }

    @Test
    public void aRowReusedForAnOrderOfAnotherTypeDropsTheConsultationLabel() {
        // Two orders of types 1 and 2 with nothing else set.
        mServer.route("consultation/get_consultation_list", request -> {
            JSONObject data = new JSONObject();
            data.put("infoList", JSON.parseArray("[{\"type\":1,\"doctorName\":\"王芳\"},{\"type\":2,\"doctorName\":\"李建国\"}]"));
            return BackendServer.ok(data);
        });
        MyOrderActivity activity = open();
        ListView rows = (ListView) activity.findViewById(com.evtario.appbase.R.id.card_list_view);
        assertTrue(TestBackend.waitUntil(() -> rows.getAdapter().getCount() == 2));
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(activity.getString(R.string.my_order_consultation), text(row, R.id.tag));
        // Passing row as convertView makes the adapter refill the same view for the type 2 order,
        // so the consultation tag left from row 0 must be cleared.
        assertEquals("", text(rows.getAdapter().getView(1, row, rows), R.id.tag));
    }

    private MyOrderActivity open() {
        // setup runs create, start and resume; the controller is kept for tearDown.
        mController = Robolectric.buildActivity(MyOrderActivity.class).setup();
        return mController.get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
