/*
 * Robolectric tests drive TijianInfoActivity against a local backend. Each test starts its own
 * server, and tearDown stops it after each test, pass or fail. One test seeds a hospital telephone
 * and waits for the card grid to fill with five entries. It then clicks the second entry, checks
 * that WebViewActivity starts with a page URL extra, and checks that the floating button starts a
 * dial intent for the seeded number. The other test removes the active network before the activity
 * is built, checks that only the status view shows, then restores the network and clicks that view
 * to reload the grid.
 */
package com.health.patient.tijianinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.evtario.patientbase.WebViewActivity;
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
import org.robolectric.shadows.ShadowNetworkInfo;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TijianInfoActivityTest {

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
    public void gridShowsTheEntriesATapOpensItsPageAndTheButtonCallsTheHospital() {
        // The dial assertion at the end of this test expects exactly this number after the "tel:"
        // scheme.
        AppSharedPreferencesHelper.setCurrentHospitalTelephone("0533-1234567");
        TijianInfoActivity activity = Robolectric.buildActivity(TijianInfoActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(com.health.im.R.id.card_grid_view);
        // The grid fills asynchronously, so the test polls until the adapter exists and reports
        // five items instead of asserting right after setup.
        assertTrue(TestBackend.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5));
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("体检套餐", ((TextView) cell.findViewById(com.health.im.R.id.tv_title)).getText().toString());

        grid.performItemClick(cell, 1, 1);
        // Position 1 and id 1 match the cell fetched above; this activity start is read from the
        // application's shadow, while the dial intent below is read from the activity's own
        // shadow.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://app.clinic-portal.example/tijian/package.html", page.getStringExtra("url"));

        activity.findViewById(R.id.fabBtn).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:0533-1234567", call.getDataString());
    }

    @Test
    public void offlineShowsTheNoNetworkViewAndItsReloadLoadsTheGrid() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // The live network info is saved first so it can be put back before the reload; a null
        // active network makes the activity start offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        TijianInfoActivity activity = Robolectric.buildActivity(TijianInfoActivity.class).setup().get();
        View prompt = activity.findViewById(com.seldafen.R.id.page_status_view);
        GridView grid = (GridView) activity.findViewById(com.health.im.R.id.card_grid_view);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fabBtn).getVisibility());

        shadowOf(manager).setActiveNetworkInfo(online);
        // Clicking the status view is the reload path: with the network restored, the grid must
        // reach five items and the prompt must hide.
        prompt.performClick();
        assertTrue(TestBackend.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5));
        assertEquals(View.GONE, prompt.getVisibility());
    }
}
