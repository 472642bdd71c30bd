/*
 * Tests booking an appointment slot and same-day registration against a fresh backend with a
 * signed-in user. The intent helper builds the extras from a fixed doctor, a schedule made by
 * schedule() and an optional slot made by slot(). commit waits for the next button to become
 * enabled, clicks it and confirms the dialog that follows. The results are checked in the
 * backend's stored appointments and charges, and in the toasts and started screens.
 */
package com.health.patient.doctorscheduleinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.DoctorScheduleTime;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.galberex.center.R;
import com.health.patient.TestBackend;
import com.health.patient.TestSignIn;
import com.health.patient.cashier.CashierActivity;
import com.health.patient.doctorschedule.DoctorSchedulingTimeActivity;
import com.pingplusplus.android.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class DoctorScheduleInfoActivityTest {

    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TestBackend.start();
        TestSignIn.signIn();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aFullSlotCannotBePickedAndIsRefusedByTheBackend() {
        // For schedule sch002, the time picker lists three slots; the second one is full, and its
        // row content cannot be clicked.
        Activity picker = Robolectric.buildActivity(DoctorSchedulingTimeActivity.class,
                intent(DoctorSchedulingTimeActivity.class, schedule("sch002", false), null)).setup().get();
        ListView slots = (ListView) picker.findViewById(R.id.scheduling_list);
        assertTrue(TestBackend.waitUntil(() -> slots.getAdapter().getCount() == 3));
        assertFalse(((ViewGroup) slots.getAdapter().getView(1, null, slots)).getChildAt(0).isClickable());

        Activity confirm = Robolectric.buildActivity(DoctorScheduleInfoActivity.class,
                intent(DoctorScheduleInfoActivity.class, schedule("sch002", false), slot("2"))).setup().get();
        commit(confirm);
        assertTrue(TestBackend.waitUntil(() -> "该时段号源已约满".equals(ShadowToast.getTextOfLatestToast())));
        // After the refusal, nothing is started.
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void thePickedCardIsBookedEvenWhenTheDefaultCardAnswersLater() {
        RegistrationCard picked = new RegistrationCard();
        picked.setCard_id("card002");
        picked.setName("张小雨");
        ActivityController<DoctorScheduleInfoActivity> controller;
        // The screen is created and the picked card is posted while the backend is held. The pick
        // therefore arrives before any answer, including the one that loads the default card.
        synchronized (mServer) {
            // the backend answers no request while this holds its lock
            controller = Robolectric.buildActivity(DoctorScheduleInfoActivity.class,
                    intent(DoctorScheduleInfoActivity.class, schedule("sch002", false), slot("1"))).create();
            EventBus.getDefault().post(new SelectVisitCardEvent(picked));
        }
        // The remaining lifecycle runs after the lock is released, so the held requests answer
        // only now.
        DoctorScheduleInfoActivity confirm = controller.start().resume().visible().get();
        ViewGroup content = (ViewGroup) confirm.findViewById(android.R.id.content);
        assertTrue(TestBackend.waitUntil(() -> content.getChildCount() == 1));
        // The visit field shows the picked patient, not the default card's.
        assertEquals("张小雨  ", ((TextView) confirm.findViewById(R.id.tv_visit)).getText().toString());

        commit(confirm);
        // peek leaves the started intent in place; its presence only shows that booking finished.
        assertTrue(TestBackend.waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null));
        JSONObject appointment = mServer.find("appointments", "info_id", "sch002");
        // The stored appointment carries the picked card's id.
        assertEquals("card002", appointment.getString("card_id"));
    }

    @Test
    public void sameDayRegistrationGoesToTheCashierAndStaysUnpaid() {
        // A schedule marked as today and given no slot takes the same-day registration path.
        Activity confirm = Robolectric.buildActivity(DoctorScheduleInfoActivity.class,
                intent(DoctorScheduleInfoActivity.class, schedule("sch001", true), null)).setup().get();
        // The registration cost of "15" is shown as "¥ 15.00".
        assertEquals("¥ 15.00", ((TextView) confirm.findViewById(R.id.tv_cost)).getText().toString());
        assertTrue(TestBackend.waitUntil(() -> confirm.findViewById(com.seldafen.R.id.next_btn).isEnabled()));
        confirm.findViewById(com.seldafen.R.id.next_btn).performClick();

        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class,
                shadowOf(confirm).getNextStartedActivity()).setup().get();
        assertEquals("¥ 15.00", ((TextView) cashier.findViewById(R.id.cashier_fee)).getText().toString());
        assertEquals("就诊卡 card001，余额 ¥ 120.00",
                ((TextView) cashier.findViewById(R.id.cashier_card)).getText().toString());
        // Taking the cashier's earlier start off the queue means the next peek can only see the
        // charge request that pay causes.
        shadowOf(cashier).getNextStartedActivityForResult(); // the cashier's own start
        // pay is called directly with a null view, the same as a click that does not use its view.
        cashier.pay(null);
        assertTrue(TestBackend.waitUntil(() -> shadowOf(cashier).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult request = shadowOf(cashier).getNextStartedActivityForResult();
        // The charge extra handed to the payment activity contains the amount.
        assertTrue(request.intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE").contains("15"));

        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, request.intent).setup().get();
        // The payment activity's result is relayed to the cashier, which then shows the not-paid
        // status.
        shadowOf(cashier).receiveResult(request.intent, shadowOf(payment).getResultCode(),
                shadowOf(payment).getResultIntent());
        assertEquals(cashier.getString(R.string.cashier_not_paid),
                ((TextView) cashier.findViewById(R.id.cashier_pay_status)).getText().toString());
        // The backend's charge for sch001 is still marked unpaid.
        assertFalse(mServer.find("registration_charges", "info_id", "sch001").getBooleanValue("paid"));
    }

    /**
     * next_btn stays disabled until the screen's data loads. The latest dialog is the confirmation
     * that the click opens, and its right button submits.
     */
    private static void commit(Activity confirm) {
        assertTrue(TestBackend.waitUntil(() -> confirm.findViewById(com.seldafen.R.id.next_btn).isEnabled()));
        confirm.findViewById(com.seldafen.R.id.next_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.seldafen.R.id.btn_right).performClick();
    }

    /**
     * The doctor is fixed as doc001. A null slot still adds the "schedule_time_info" key, but with
     * no value.
     */
    private static Intent intent(Class<? extends Activity> type, DoctorSchedule schedule, DoctorScheduleTime slot) {
        DoctorInfo doctor = new DoctorInfo();
        doctor.setDoctor_guid("doc001");
        doctor.setDoctor_name("李建国");
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("doctor_info", (Parcelable) doctor)
                .putExtra("schedule_info", (Parcelable) schedule).putExtra("schedule_time_info", slot);
    }

    /**
     * The cost "15" here is the source of the "¥ 15.00" texts, and today selects the same-day
     * path.
     */
    private static DoctorSchedule schedule(String infoId, boolean today) {
        DoctorSchedule schedule = new DoctorSchedule();
        schedule.setInfoId(infoId);
        schedule.setDeptIdFromHIS("his_dep001");
        schedule.setRegTime("上午");
        schedule.setRegCost("15");
        schedule.setIsCurrent(today);
        return schedule;
    }

    /**
     * Only the slot's sequence number is set; the backend judges availability by it.
     */
    private static DoctorScheduleTime slot(String seq) {
        DoctorScheduleTime slot = new DoctorScheduleTime();
        slot.setTimeSlotSeq(seq);
        return slot;
    }
}
