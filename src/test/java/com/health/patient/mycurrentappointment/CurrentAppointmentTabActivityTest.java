/*
 * Checks that the current-appointment tab lists only registrations dated today. Bookings are made
 * by cloning the first seeded appointment and changing only its id, regDate and status, so every
 * other field matches real seed data. The activity is built once with nothing booked for today to
 * see the empty text, then built again after booking today and tomorrow, so the second load reads
 * the new rows.
 */
package com.health.patient.mycurrentappointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.Appointment;
import com.galberex.center.R;
import com.health.patient.TestBackend;
import com.health.patient.TestSignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CurrentAppointmentTabActivityTest {

    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TestBackend.start();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * Cloning leaves element 0 unchanged and copies its other fields; regDate takes the yyyy-MM-dd
     * form that LocalDate.toString gives.
     */
    private void book(String id, LocalDate date) {
        JSONObject appointment = (JSONObject) mServer.array("appointments").getJSONObject(0).clone();
        appointment.put("id", id);
        appointment.put("regDate", date.toString());
        appointment.put("status", 1);
        mServer.array("appointments").add(appointment);
    }

    @Test
    public void listsOnlyTodaysRegistrations() {
        TestSignIn.signIn();
        CurrentAppointmentTabActivity activity = Robolectric.buildActivity(CurrentAppointmentTabActivity.class).setup().get();
        TextView empty = (TextView) activity.findViewById(R.id.current_appointment_empty);
        // The seed data has no registration for today, so the first load ends on the empty text.
        assertTrue(TestBackend.waitUntil(() -> "今天没有挂号".equals(empty.getText().toString())));

        book("apt_today", LocalDate.now());
        book("apt_tomorrow", LocalDate.now().plusDays(1));
        activity = Robolectric.buildActivity(CurrentAppointmentTabActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.current_appointment_list);
        // Of the two new bookings only apt_today passes the date filter, so the adapter holds
        // exactly one item and it is that one.
        assertTrue(TestBackend.waitUntil(() -> list.getAdapter().getCount() == 1));
        assertEquals("apt_today", ((Appointment) list.getAdapter().getItem(0)).getId());
    }
}
