/*
 * Each screen in the walk is built from the intent the one before it fired, through the start and
 * click helpers, so extras travel between screens as they do in the app. All state lives in the
 * test backend, which is started and signed into before each test, and the final list shows the
 * effect of the cancel on that same backend.
 */
package com.health.patient.mydoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xbcxim_demo.activity.DemoSingleChatActivity;
import com.galberex.center.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.TestBackend;
import com.health.patient.TestSignIn;
import com.health.patient.appointmentdetail.ScheduleAppointmentSuccessActivity;
import com.health.patient.myappointmenttab.AppointmentTabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import backend.BackendServer;

/**
 * The acceptance path: signed in, my doctors, search, a doctor, a time slot, the default card,
 * the success screen, the pending list, cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDoctorsToAppointmentTest {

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
    public void searchFollowedDoctorBookSlotThenCancelIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorListTabActivity.class)
                .putExtra("from_type", 3);
        DoctorListTabActivity tabs = Robolectric.buildActivity(DoctorListTabActivity.class, intent).setup().get();
        ListView doctors = listIn(tabs, R.id.lv_my_doctor);
        // The signed-in patient follows three seeded doctors; the search narrows them to one.
        assertTrue(TestBackend.waitUntil(() -> count(doctors) == 3));
        ((EditText) tabs.findViewById(com.seldafen.R.id.search_ex_edit_text)).setText("李");
        assertTrue(TestBackend.waitUntil(() -> count(doctors) == 1));

        // click turns the tapped row's started intent into the doctor detail screen.
        Activity detail = click(tabs, doctors, 0);
        ListView schedules = listIn(detail, R.id.scheduling_list);
        assertTrue(TestBackend.waitUntil(() -> count(schedules) == 4));
        // today's row, the divider, then this week's rows
        View weekRow = schedules.getAdapter().getView(2, null, schedules);
        // This week's row button starts the slot picker, which is built from the intent it fired.
        weekRow.findViewById(com.evtario.appbase.R.id.schedule_btn).performClick();
        Activity picker = start(shadowOf(detail).getNextStartedActivity());

        ListView slots = listIn(picker, R.id.scheduling_list);
        assertTrue(TestBackend.waitUntil(() -> count(slots) == 3));
        ((ViewGroup) slots.getAdapter().getView(0, null, slots)).getChildAt(0).performClick();
        // Tapping the first slot finishes the picker while starting the confirm screen.
        assertTrue(picker.isFinishing());
        Activity confirm = start(shadowOf(picker).getNextStartedActivity());

        TextView visit = (TextView) confirm.findViewById(R.id.tv_visit);
        // The visit card loads asynchronously; its text joins the default card's name and phone
        // with four spaces.
        assertTrue(TestBackend.waitUntil(() -> visit.getText().length() > 0));
        assertEquals("张明    13800000001", visit.getText().toString());
        confirm.findViewById(com.seldafen.R.id.next_btn).performClick();
        // next_btn opens a confirmation dialog, and its right button submits the booking.
        ShadowDialog.getLatestDialog().findViewById(com.seldafen.R.id.btn_right).performClick();
        // peek leaves the intent queued, so getNextStartedActivity can take it on the next line.
        assertTrue(TestBackend.waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null));
        Activity success = start(shadowOf(confirm).getNextStartedActivity());

        // The success time must start with the ISO date two days ahead and end with the morning
        // slot text.
        String date = LocalDate.now().plusDays(2).toString();
        assertTrue(text(success, R.id.appointment_time).startsWith(date));
        assertTrue(text(success, R.id.appointment_time).endsWith("上午 08:00-09:00"));
        assertEquals("门诊楼二楼心内科3诊室", text(success, R.id.appointment_address));
        assertEquals("预约成功，您的就诊序号为1，请按时到心内科就诊。", text(success, R.id.appointment_prompt));
        ((ScheduleAppointmentSuccessActivity) success).sayHello(null);
        // sayHello is the success screen's click handler, called here directly with a null view;
        // it opens the chat.
        assertEquals(DemoSingleChatActivity.class.getName(),
                shadowOf(success).getNextStartedActivity().getComponent().getClassName());

        // A fresh appointment list reads the new booking back from the backend.
        Activity records = Robolectric.buildActivity(AppointmentTabActivity.class).setup().get();
        ListView pending = listIn(records, R.id.lv_my_doctor);
        assertTrue(TestBackend.waitUntil(() -> count(pending) == 1));
        Activity appointment = click(records, pending, 0);
        // The cancel button shows only once the appointment detail has loaded.
        assertTrue(TestBackend.waitUntil(() -> appointment.findViewById(R.id.detail_cancel).isShown()));
        appointment.findViewById(R.id.detail_cancel).performClick();
        // After cancelling, the pending list empties, hides itself and shows the no-pending text
        // in the page status view.
        assertTrue(TestBackend.waitUntil(() -> count(pending) == 0));
        assertEquals(View.GONE, pending.getVisibility());
        assertEquals(records.getString(R.string.label_have_no_pengding_appointment),
                text(records, com.seldafen.R.id.page_status_text));
    }

    /**
     * Unwraps a pull-to-refresh list to its inner ListView or casts a plain one, so the same
     * helper serves every screen here.
     */
    private static ListView listIn(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView()
                : (ListView) view;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counts data rows only, net of header and footer views; -1 without an adapter keeps waits
     * from passing before loading.
     */
    private static int count(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter == null ? -1 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static Activity click(Activity host, ListView list, int row) {
        // row counts data rows, so the header count is added to get the adapter position.
        int position = row + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return start(shadowOf(host).getNextStartedActivity());
    }

    /**
     * Builds whatever activity the intent names by loading its class from the component name; a
     * missing class fails the test as an AssertionError.
     */
    private static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
