/*
 * Exercises two hospital screens under Robolectric, with a local backend and hos001 stored as the
 * current hospital guid. The detail screen must load exactly three cards: header, navigation and
 * services. Clicks on their views or grid tiles are checked through the intents the application
 * records as started. The helper screen must show four tiles above a fragment's notice list, and
 * recreating it must not add a second fragment or list. next() consumes recorded starts one at a
 * time, so each check reads the intent of the click just before it.
 */
package com.health.patient.hosdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.appbase.bean.CommonList;
import com.evtario.patientbase.WebViewActivity;
import com.evtario.patientbase.bean.HospitalInfo;
import com.galberex.center.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.TestBackend;
import com.health.patient.TestCards;
import com.health.patient.commonlistissued.CommonListIssueActivity;
import com.health.patient.hosdetail.news.HosDetailV3Activity;
import com.health.patient.hosintroduction.HosIntroductionActivity;
import com.health.patient.hospitalizationbills.QueryHospitalizationBillActivity;
import com.peldavan.materialList.view.MaterialListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HospitalPagesTest {

    private BackendServer mServer;
    /**
     * Used both to build intents and, through its shadow, to read the activities started from it.
     */
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mServer = TestBackend.start();
        mApp = RuntimeEnvironment.getApplication();
        // Set before each test, so every screen built below sees hos001 as the current hospital.
        AppSharedPreferencesHelper.setCurrentHospitalGuid("hos001");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private Intent next() {
        // Pops the oldest recorded start, or returns null when none is left; a missing start then
        // surfaces as a NullPointerException in the assertion that uses it.
        return shadowOf(mApp).getNextStartedActivity();
    }

    private static String text(View card, int id) {
        // Reads a TextView's text from an already rendered card; the cast fails if the id names
        // some other view type.
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void hospitalDetailShowsHeaderNavigationAndTheBackendsServiceGroups() {
        HospitalInfo info = new HospitalInfo();
        info.setHospital_guid("hos001");
        HosDetailV3Activity detail = Robolectric.buildActivity(HosDetailV3Activity.class,
                new Intent(mApp, HosDetailV3Activity.class).putExtra("hospital_info", info)).setup().get();
        MaterialListView list = (MaterialListView) ((PullToRefreshMaterialListView) detail
                .findViewById(R.id.material_listview)).getRefreshableView();
        // Cards arrive after the backend reply, and the count must be exactly three for the wait
        // to succeed.
        assertTrue(TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 3));

        View header = TestCards.render(list, 0);
        assertEquals("鲁中示范医院", text(header, R.id.title));
        assertEquals("0533-1234567", text(header, R.id.description));
        // The call button starts a tel: intent built from the phone number shown in the header.
        header.findViewById(R.id.call_tv).performClick();
        assertEquals("tel:0533-1234567", next().getDataString());
        header.findViewById(R.id.image).performClick();
        assertEquals(HosIntroductionActivity.class.getName(), next().getComponent().getClassName());

        View navigation = TestCards.render(list, 1);
        assertEquals("医院导航", text(navigation, R.id.title));
        // Index 1 is the second tile of the navigation grid, which opens the floor page in the web
        // view.
        TestCards.tap(navigation, R.id.card_grid_view, 1);
        Intent floor = next();
        assertEquals(WebViewActivity.class.getName(), floor.getComponent().getClassName());
        assertEquals("https://app.clinic-portal.example/app/html/project/luzhong/navigation/floor.html",
                floor.getStringExtra("url"));

        View services = TestCards.render(list, 2);
        assertEquals("医院服务", text(services, R.id.title));
        // In the services grid, tile 0 opens the introduction and tile 1 opens a notice list whose
        // id path extra must be the string 9.
        TestCards.tap(services, R.id.card_grid_view, 0);
        assertEquals(HosIntroductionActivity.class.getName(), next().getComponent().getClassName());
        TestCards.tap(services, R.id.card_grid_view, 1);
        Intent notices = next();
        assertEquals(CommonListIssueActivity.class.getName(), notices.getComponent().getClassName());
        assertEquals("9", notices.getStringExtra("commonlistissued:idpath"));
    }

    @Test
    public void hospitalHelperShowsItsTilesAboveTheStayNotices() {
        HospitalHelperActivity helper = Robolectric.buildActivity(HospitalHelperActivity.class).setup().get();
        GridView tiles = (GridView) helper.findViewById(R.id.top_gridview);
        // Checked right after setup with no wait, so the four tiles must not depend on a backend
        // reply.
        assertEquals(4, tiles.getAdapter().getCount());
        // Tile 0 opens the bill query in its inpatient_bill mode.
        tiles.performItemClick(tiles.getAdapter().getView(0, null, tiles), 0, 0);
        Intent bills = next();
        assertEquals(QueryHospitalizationBillActivity.class.getName(), bills.getComponent().getClassName());
        assertEquals("inpatient_bill", bills.getStringExtra("from_type"));

        // The notice list lives in the view of the first fragment the support manager holds, not
        // directly in the activity layout.
        ListView notices = ((PullToRefreshListView) helper.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.commonlist)).getRefreshableView();
        // Waits for more than two rows, then scans every row for a CommonList named 入院手续办理; rows
        // of any other type are skipped by the instanceof check.
        assertTrue(TestBackend.waitUntil(() -> notices.getAdapter().getCount() > 2));
        boolean shown = false;
        for (int i = 0; i < notices.getAdapter().getCount(); i++) {
            Object row = notices.getAdapter().getItem(i);
            shown |= row instanceof CommonList && "入院手续办理".equals(((CommonList) row).getName());
        }
        assertTrue(shown);
    }

    @Test
    public void aRecreatedHospitalHelperKeepsOneNoticeList() {
        ActivityController<HospitalHelperActivity> controller = Robolectric.buildActivity(HospitalHelperActivity.class)
                .setup();
        // Recreation restores the saved fragment, so the activity must not add another one on
        // create; otherwise both counts below would be 2.
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        // findViewById returns the first commonlist view, and that view must hold exactly one
        // child.
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.commonlist)).getChildCount());
    }
}
