/*
 * Checks the doctor list for a signed-in patient. The followed doctors load from the test backend,
 * the department search stays hidden, and the ask button opens the question form.
 */
package com.health.patient.askdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.galberex.center.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.TestBackend;
import com.health.patient.TestSignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AskDoctorListActivityTest {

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
    public void followedDoctorsShowAndAskOpensTheQuestionForm() {
        TestSignIn.signIn();
        AskDoctorListActivity activity = Robolectric.buildActivity(AskDoctorListActivity.class).setup().get();
        // The pull-to-refresh list is polled for because the test does not rely on it existing
        // right after setup.
        assertTrue(TestBackend.waitUntil(() -> activity.findViewById(R.id.lv_my_doctor) != null));
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_my_doctor)).getRefreshableView();
        // The adapter count includes any header and footer views, so these are subtracted to leave
        // the 3 followed doctors from the seed.
        assertTrue(TestBackend.waitUntil(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3));
        // The department search is hidden on this list of followed doctors.
        assertEquals(View.GONE, activity.findViewById(R.id.department_search).getVisibility());

        activity.findViewById(R.id.ask_doctor_ask).performClick();
        assertEquals(AddAskActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
