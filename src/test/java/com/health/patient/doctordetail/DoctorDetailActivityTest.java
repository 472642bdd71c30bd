/*
 * Tests the doctor detail screen, the appointment screen and the detail screen opened from a
 * scanned id, all against a fresh backend and without signing in. The start helper packs a
 * DoctorInfo holding only a guid and a name into the extras through IntentUtils. The backend then
 * supplies the rest: schedule rows, the no-schedule prompt or an error message.
 */
package com.health.patient.doctordetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.health.patient.IntentUtils;
import com.health.patient.TestBackend;
import com.health.patient.createAppointment.CreateAppointmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DoctorDetailActivityTest {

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
    public void detailShowsTheDoctorAndTodaysThenThisWeeksSchedule() {
        Activity detail = start(DoctorDetailActivity.class, "doc001", "李建国");
        assertEquals("李建国", text(detail.findViewById(R.id.doctor_header), R.id.doctor_name));
        ListView list = (ListView) detail.findViewById(R.id.scheduling_list);
        // Four rows load: today's slot, a divider, then this week's slots.
        assertTrue(TestBackend.waitUntil(() -> list.getAdapter().getCount() == 4));

        // Today's row offers registration and shows the fee line built from the slot type and a
        // cost of 15.00.
        View today = list.getAdapter().getView(0, null, list);
        assertEquals(detail.getString(R.string.register_label), text(today, R.id.schedule_btn));
        assertEquals("专家号 挂号费：¥15.00", text(today, R.id.schedule_info));
        // The divider row reuses the row layout, with only the divider visible and the schedule
        // content GONE.
        View divider = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, divider.findViewById(R.id.schedule_divider).getVisibility());
        assertEquals(View.GONE, divider.findViewById(R.id.schedule_layout).getVisibility());
        View week = list.getAdapter().getView(2, null, list);
        // A week row offers booking and shows how many slots remain.
        assertEquals(detail.getString(R.string.schedule_label), text(week, R.id.schedule_btn));
        assertEquals("剩余5个号", text(week, R.id.signal_source));
        // A fully booked row shows the disabled label, and its button is disabled as well as
        // relabelled.
        View full = list.getAdapter().getView(3, null, list);
        assertEquals(detail.getString(R.string.reservation_state_disable), text(full, R.id.schedule_btn));
        assertFalse(full.findViewById(R.id.schedule_btn).isEnabled());
    }

    @Test
    public void aDoctorWithoutScheduleThisWeekShowsThePrompt() {
        // The appointment screen gets the same doctor extras; doc005 has no schedule this week.
        Activity booking = start(CreateAppointmentActivity.class, "doc005", "陈晨");
        // The title sits in the window's decor view, so it is looked up there rather than in the
        // content.
        assertEquals(booking.getString(R.string.create_appointment_title), text(booking.getWindow().getDecorView(),
                com.seldafen.R.id.system_title_text));
        View none = booking.findViewById(R.id.none_view_include);
        // The empty view is shown only after the schedule request answers, hence the wait.
        assertTrue(TestBackend.waitUntil(none::isShown));
        assertEquals(booking.getString(R.string.without_outpatient_service_thisweek), text(none, R.id.none_tv));
    }

    @Test
    public void anUnknownScannedIdShowsTheBackendsMessage() {
        // A bare activity serves as the launching context, so the intent that startFromUserId
        // builds can be captured.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorDetailActivity.startFromUserId(home, "doc999", true);
        Activity detail = Robolectric.buildActivity(DoctorDetailActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        // The backend's error message for an unknown id is shown as a toast, and the header name
        // stays empty.
        assertTrue(TestBackend.waitUntil(() -> "医生不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", text(detail.findViewById(R.id.doctor_header), R.id.doctor_name));
    }

    /**
     * Builds the intent extras through IntentUtils.encodeDoctorBundle, so each screen reads the
     * doctor the same way it would in the app.
     */
    private static Activity start(Class<? extends Activity> type, String guid, String name) {
        DoctorInfo doctor = new DoctorInfo();
        doctor.setDoctor_guid(guid);
        doctor.setDoctor_name(name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtras(IntentUtils.encodeDoctorBundle(doctor));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
