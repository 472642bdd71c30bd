/*
 * Tests the department picker that doctor search opens for appointments.
 * IntentUtils.pickDoctorForAppointment is called from a plain host activity, and the intent it
 * starts is used to build TabSearchDoctorActivity. Picking a department must start the doctor list
 * with that department's id and name and from_type 4, and the title button must open the
 * appointment notice in a web view. The second test switches to an app id without its own channel,
 * then restores the default in finally so later tests see the default environment again.
 */
package com.health.patient.tabsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.patientbase.WebViewActivity;
import com.galberex.center.R;
import com.health.patient.IntentUtils;
import com.health.patient.TestBackend;
import com.health.patient.mydoctor.DoctorListTabActivity;
import com.seldafen.util.SystemFunction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TabSearchDoctorActivityTest {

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
    public void departmentOpensItsDoctorsAndTitleButtonTheAppointmentNotice() {
        // Any activity can act as the caller, since only the intent it records is needed.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtils.pickDoctorForAppointment(home, "from_appointment");
        Intent intent = shadowOf(home).getNextStartedActivity();
        TabSearchDoctorActivity activity = Robolectric.buildActivity(TabSearchDoctorActivity.class, intent).setup().get();
        // When opened with from_appointment, the title shows the department info string.
        assertEquals(activity.getString(R.string.title_department_info),
                ((TextView) activity.findViewById(R.id.system_title_text)).getText().toString());

        ListView departments = (ListView) activity.findViewById(R.id.hos_department_list);
        // Departments come from a backend reply, and the seeded data has three of them.
        assertTrue(TestBackend.waitUntil(() -> departments.getAdapter() != null && departments.getAdapter().getCount() == 3));
        View cardiology = departments.getAdapter().getView(0, null, departments);
        assertEquals("心内科", ((TextView) cardiology).getText().toString());
        departments.performItemClick(cardiology, 0, 0);
        Intent doctors = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorListTabActivity.class.getName(), doctors.getComponent().getClassName());
        assertEquals("dep001", doctors.getStringExtra("department_id"));
        assertEquals("心内科", doctors.getStringExtra("department_name"));
        assertEquals("心内科", doctors.getStringExtra("intent_title"));
        // from_type is read with a default of 0, so a missing extra would also fail against 4.
        assertEquals(4, doctors.getIntExtra("from_type", 0));

        // The notice URL comes from SystemFunction.getAppointNoticeUrl, which follows the current
        // app id, as the next test shows.
        activity.findViewById(R.id.system_title_right).performClick();
        Intent notice = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(SystemFunction.getAppointNoticeUrl(), notice.getStringExtra("url"));
    }

    @Test
    public void anAppIdWithoutItsOwnChannelOpensTheDefaultChannelsNotice() {
        // App id 0 has no channel of its own, so after the environment is initialised again the
        // notice opens the default channel's page.
        SystemFunction.setCustomizedAppId("0");
        try {
            SystemFunction.initAppEnvByAppId(RuntimeEnvironment.getApplication());
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            IntentUtils.pickDoctorForAppointment(home, "from_appointment");
            TabSearchDoctorActivity activity = Robolectric.buildActivity(TabSearchDoctorActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            activity.findViewById(R.id.system_title_right).performClick();
            assertEquals("https://app.clinic-portal.example/app/html/project/galberex/register/flow.html",
                    shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        } finally {
            // Clearing the override and initialising again restores the default environment even
            // when an assertion above fails.
            SystemFunction.setCustomizedAppId(null);
            SystemFunction.initAppEnvByAppId(RuntimeEnvironment.getApplication());
        }
    }
}
