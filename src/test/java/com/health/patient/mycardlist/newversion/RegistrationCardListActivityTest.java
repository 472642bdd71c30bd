/*
 * Tests the visit-card list in two states against the test backend. In select mode, set by the
 * from_type and is_start_from_appoint extras, tapping a card posts one SelectVisitCardEvent
 * carrying that card and finishes the screen. The test collects those events through its own
 * EventBus subscription, opened in setUp and closed in tearDown. Without a stored token the
 * backend refuses the list, and the screen shows the refusal text in its status view with the list
 * hidden.
 */
package com.health.patient.mycardlist.newversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class RegistrationCardListActivityTest {

    private BackendServer mServer;
    /**
     * Collects every SelectVisitCardEvent posted while registered; each test instance starts with
     * an empty list.
     */
    private final List<SelectVisitCardEvent> mEvents = new ArrayList<SelectVisitCardEvent>();

    @Before
    public void setUp() throws Exception {
        mServer = TestBackend.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        mServer.stop();
    }

    /**
     * The public onEvent method with the event type is how this EventBus finds the subscriber
     * after register(this).
     */
    public void onEvent(SelectVisitCardEvent event) {
        mEvents.add(event);
    }

    @Test
    public void selectModePostsTappedCardAndCloses() {
        // issueToken makes the server accept this token as pat001, and storing it signs the app in
        // without going through the login screen.
        AppSharedPreferencesHelper.setCurrentUserToken(mServer.issueToken("pat001"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistrationCardListActivity.class)
                .putExtra("from_type", "selectvisittype").putExtra("is_start_from_appoint", true);
        RegistrationCardListActivity activity = Robolectric.buildActivity(RegistrationCardListActivity.class, intent)
                .setup().get();
        ListView list = (ListView) activity.findViewById(R.id.registration_card_list);
        assertTrue(TestBackend.waitUntil(() -> list.getAdapter().getCount() == 2));
        // getView with a null convertView inflates a standalone row, so the check does not wait on
        // the list's layout pass.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("张小雨", ((TextView) row.findViewById(R.id.registration_card_name)).getText().toString());

        // Position 1 and id 1 target the second card; the event is counted right after the click
        // with no wait, so it must be posted on the same thread.
        list.performItemClick(row, 1, 1);
        assertEquals(1, mEvents.size());
        assertEquals("card002", mEvents.get(0).mCard.getCard_id());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutTokenTheListShowsTheBackendRefusal() {
        // No token is set in this test, so the backend's refusal is what the screen has to render.
        RegistrationCardListActivity activity = Robolectric.buildActivity(RegistrationCardListActivity.class)
                .setup().get();
        TextView status = (TextView) activity.findViewById(R.id.page_status_text);
        assertTrue(TestBackend.waitUntil(() -> status.isShown()));
        assertEquals("登录已失效，请重新登录", status.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.registration_card_list).getVisibility());
    }
}
