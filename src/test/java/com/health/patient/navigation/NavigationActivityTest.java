/*
 * Drives the category navigation screen under Robolectric against a test backend that is started
 * before each test and stopped after it. Each test builds CategoryNavigationActivity from an
 * intent that carries the page data for a category and a title. It then taps tiles or calls the
 * navigation methods, and reads the next started activity off the application shadow to see where
 * control went. The cases cover sub-category pages, greyed tiles and tiles that need sign-in, the
 * location prompt shown before a route opens, and the same-day registration branch that follows
 * backend state.
 */
package com.health.patient.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.GridView;
import android.widget.TextView;

import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.patientbase.WebViewActivity;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.TestBackend;
import com.health.patient.tabsearch.TabSearchDoctorActivity;
import com.health.patient.util.PatientUtil;
import com.seldafen.util.SystemFunction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    /**
     * Set up fresh in setUp and stopped in tearDown, so no test sees another test's backend
     * changes.
     */
    private BackendServer mServer;
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mServer = TestBackend.start();
        mApp = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** The sub-category page of a category of the page data, as an unknown function id opens it. */
    private CategoryNavigationActivity open(String category, String title) {
        Intent intent = new Intent(mApp, CategoryNavigationActivity.class)
                .putExtra("NAVIGATION_DATA", PatientUtil.loadPageItem(mApp, category))
                .putExtra("NAVIGATION_TITLE", title);
        // setup() runs create, start and resume, so the tile grid is already filled when the
        // activity is returned.
        return Robolectric.buildActivity(CategoryNavigationActivity.class, intent).setup().get();
    }

    private void clickTile(CategoryNavigationActivity page, int position) {
        GridView grid = (GridView) page.findViewById(R.id.top_gridview);
        // performItemClick needs a view for the position, so the adapter builds one with no
        // convert view; the position is also passed as the row id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private Intent next() {
        // Removes and returns the oldest activity start recorded on the application shadow, or
        // null once none is left, so each call consumes exactly one start.
        return shadowOf(mApp).getNextStartedActivity();
    }

    /**
     * Only the id and title are set; tests set status or the sign-in flag on the returned item
     * when a case needs them.
     */
    private static FirstPageItemInfo item(String funcionid, String title) {
        FirstPageItemInfo item = new FirstPageItemInfo();
        item.setFuncionid(funcionid);
        item.setTitle(title);
        return item;
    }

    @Test
    public void unknownIdOpensItsSubCategoryPageWhoseTilesRoute() {
        // The homepage category with an empty title only serves as a host for calling
        // doPageNavigation.
        CategoryNavigationActivity home = open("homepage", "");
        // An id with no screen of its own opens another category page for that id, titled with the
        // item's title.
        home.doPageNavigation(item("bianminfuwu", "便民服务"));
        Intent intent = next();
        assertEquals(CategoryNavigationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("便民服务", intent.getStringExtra("NAVIGATION_TITLE"));

        // Building the started intent shows that the sub-category page has three tiles. Tile 0
        // goes to doctor search marked from_appointment, and tile 2 goes to a web view titled
        // after that tile.
        CategoryNavigationActivity page = Robolectric.buildActivity(CategoryNavigationActivity.class, intent).setup().get();
        assertEquals(3, ((GridView) page.findViewById(R.id.top_gridview)).getAdapter().getCount());
        clickTile(page, 0);
        intent = next();
        assertEquals(TabSearchDoctorActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("from_appointment", intent.getStringExtra("from_type"));
        clickTile(page, 2);
        intent = next();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("健康资讯", intent.getStringExtra("system_title"));

        // An id that has neither a screen nor page data starts nothing at all.
        page.doPageNavigation(item("no_such_category", "无"));
        assertNull(next());
    }

    @Test
    public void greyedTileDoesNothingAndSignedOutTileAsksForSignIn() {
        CategoryNavigationActivity page = open("bianminfuwu", "便民服务");
        FirstPageItemInfo greyed = item("yuyuezhenliao", "预约诊疗");
        // A status of true marks the tile as greyed, so the tap is swallowed and no start is
        // queued.
        greyed.setStatus(true);
        page.doPageNavigation(greyed);
        assertNull(next());

        FirstPageItemInfo needsLogin = item("wodedingdan", "我的订单");
        needsLogin.setNeedLogin(true);
        page.doPageNavigation(needsLogin);
        // A sign-in tile tapped while signed out starts only the login action; the second next()
        // returning null shows the target screen was not queued as well.
        assertEquals(SystemFunction.launcherLoginAction(mApp), next().getAction());
        assertNull(next());
    }

    @Test
    public void outOfHospitalNavigationAsksForLocationThenOpensTheRoute() {
        // With both providers off, the tile shows the GPS dialog instead of asking for a route.
        ShadowLocationManager location = shadowOf((LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        CategoryNavigationActivity page = open("yiyuandaohang", "医院导航");
        clickTile(page, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.dialog_gps_content),
                ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        // The dialog's right button leads to the system location settings.
        dialog.findViewById(R.id.btn_right).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next().getAction());

        // With GPS on, a current hospital, the fine location permission and a last known fix of
        // 36.5, 117.5, the same tile now asks the backend for the route.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AppSharedPreferencesHelper.setCurrentHospitalGuid("hos001");
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.5);
        fix.setLongitude(117.5);
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        clickTile(page, 0);
        Intent[] route = new Intent[1];
        // The route opens only after a backend reply, so the test polls for it. Assigning inside
        // the lambda keeps the intent that ended the wait, because next() has already removed it
        // from the queue.
        assertTrue(TestBackend.waitUntil(() -> (route[0] = next()) != null));
        assertEquals(WebViewActivity.class.getName(), route[0].getComponent().getClassName());
        // The URL carries the fix as the start point, 36.5 and 117.5 exactly as set, followed by a
        // fixed end point written with six decimals.
        assertTrue(route[0].getStringExtra("url"), route[0].getStringExtra("url").endsWith(
                "&startlatitude=36.5&startlongitude=117.5&endlatitude=36.813100&endlongitude=118.054900"));
    }

    @Test
    public void sameDayRegistrationOpenPicksADepartmentClosedOffersBookingAhead() {
        CategoryNavigationActivity page = open("homepage", "");
        // gotoItemTarget takes an id directly. When the backend marks same-day registration as
        // open, doctor search opens marked from_current_appointment and a toast is shown.
        page.gotoItemTarget("dangriguahao");
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitUntil(() -> (started[0] = next()) != null));
        assertEquals(TabSearchDoctorActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("from_current_appointment", started[0].getStringExtra("from_type"));
        assertEquals("当日挂号请在就诊前30分钟到达诊区候诊", ShadowToast.getTextOfLatestToast());

        // Editing the server's live state changes its next reply; registrable set to false marks
        // same-day registration as closed.
        mServer.state().getJSONArray("hospital_homes").getJSONObject(0)
                .getJSONObject("same_day_registration").put("registrable", false);
        page.gotoItemTarget("dangriguahao");
        // When closed, a dialog appears and nothing is started. Its right button falls back to
        // doctor search marked from_appointment, for booking ahead.
        assertTrue(TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        assertNull(next());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertEquals("from_appointment", next().getStringExtra("from_type"));
    }
}
