/*
 * Covers the card-style home tab, plus its grid and card sibling homes, against a test backend
 * that is started and stopped around each test. Most tests build RecyclerSummaryV2Activity through
 * home(), which waits until its list holds eight cards. They then render cards with TestCards, tap
 * panels or grid tiles, and read the next activity start from the application shadow, reduced by
 * name() to a bare class name. Other tests pass scanned codes through the scanner screen, change
 * backend data or routes before the home loads, or drive the summary adapter directly.
 */
package com.health.patient.tabsummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.MainActivity;
import com.health.patient.TestBackend;
import com.health.patient.TestCards;
import com.health.patient.TestSignIn;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.health.patient.tabsearch.TabSearchDoctorActivity;
import com.mining.app.zxing.MipcaActivityCaptureActivity;
import com.peldavan.materialList.view.MaterialListView;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.event.NetWorkChangedEvent;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.SystemFunction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RecyclerSummaryV2ActivityTest {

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

    /**
     * Removes one start from the application's queue, returning null when none is left.
     */
    private Intent next() {
        return shadowOf(mApp).getNextStartedActivity();
    }

    /**
     * Polls for a start that only follows a backend reply, keeping the intent it found because
     * next() removes it.
     */
    private Intent awaitNext() {
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.waitUntil(() -> (started[0] = next()) != null));
        return started[0];
    }

    private static String name(Intent intent) {
        // Strips everything up to the last dot, so the short form
        // ".doctordetail.DoctorDetailActivity" and a full package name both give
        // DoctorDetailActivity.
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** The home once the first page and the top doctors have arrived. */
    private RecyclerSummaryV2Activity home() {
        // Waits until the list holds eight cards, its full count once the first page and the top
        // doctors have both arrived.
        RecyclerSummaryV2Activity home = Robolectric.buildActivity(RecyclerSummaryV2Activity.class).setup().get();
        MaterialListView list = list(home);
        assertTrue(TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 8));
        return home;
    }

    private static MaterialListView list(Activity home) {
        // The refreshable view inside the pull-to-refresh wrapper is the card list itself.
        return (MaterialListView) ((PullToRefreshMaterialListView) home.findViewById(R.id.material_listview))
                .getRefreshableView();
    }

    @Test
    public void homeTabShowsTheHospitalItsCardsIssuedCardsAndTopDoctors() {
        // MainActivity opens on the Home tab, whose content intent is the card home, and its
        // FindDoctor tab holds doctor search.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Home", main.getTabHost().getCurrentTabTag());
        assertEquals(RecyclerSummaryV2Activity.class.getName(), shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec())
                .getContentAsIntent().getComponent().getClassName());
        assertEquals(TabSearchDoctorActivity.class.getName(), shadowOf(shadowOf(main.getTabHost()).getSpecByTag("FindDoctor"))
                .getContentAsIntent().getComponent().getClassName());

        RecyclerSummaryV2Activity home = home();
        // Loading the first page stores the hospital id and the drug and customer service ids in
        // shared preferences.
        assertEquals("鲁中示范医院", ((TextView) home.findViewById(R.id.main_page_title)).getText().toString());
        assertEquals("hos001", AppSharedPreferencesHelper.getCurrentHospitalGuid());
        assertEquals("xb_drug", AppSharedPreferencesHelper.getShoppingDrugServiceID());
        assertEquals("xb_service", AppSharedPreferencesHelper.getOnLineCustomerServiceXbkpUser());
        MaterialListView list = list(home);
        // Cards 1 and 2 are the two issued-card styles, and card 3 is the first entry card.
        assertEquals("ISSUED_CARD_ONE_STYLE", list.getAdapter().getCard(1).getTag());
        assertEquals("ISSUED_CARD_TWO_STYLE", list.getAdapter().getCard(2).getTag());
        assertEquals("就医服务", ((TextView) TestCards.render(list, 3).findViewById(R.id.title)).getText().toString());

        // The one-style card's panel and the two-style card's left and right panels each start a
        // different screen.
        TestCards.render(list, 1).findViewById(R.id.panel).performClick();
        assertEquals("ConsultationActivity", name(next()));
        View twoStyle = TestCards.render(list, 2);
        twoStyle.findViewById(R.id.left_panel).performClick();
        assertEquals("SufferersCircleActivity", name(next()));
        twoStyle.findViewById(R.id.right_panel).performClick();
        assertEquals("DemoSingleChatActivity", name(next()));

        // Card 7 is the top doctors card; tapping its first row opens the detail screen, with the
        // doctor passed as a parcelable.
        View doctors = TestCards.render(list, 7);
        assertEquals("明星医生", ((TextView) doctors.findViewById(R.id.title)).getText().toString());
        TestCards.tap(doctors, R.id.card_list_view, 0);
        Intent detail = next();
        assertEquals("DoctorDetailActivity", name(detail));
        assertEquals("doc004", ((DoctorInfo) detail.getParcelableExtra(CommonConstantDef.INTENT_KEY_PARAM_DOCTOR_INFO))
                .getDoctor_guid());
    }

    @Test
    public void redPointsFollowTheBackendAndTheNetworkBarFollowsTheNetwork() {
        TestSignIn.signIn();
        RecyclerSummaryV2Activity home = home();
        // The red point count arrives in a later reply, so the stored count for the payment tile
        // is polled for before any tile is rendered.
        assertTrue(TestBackend.waitUntil(() -> AppSharedPreferencesHelper.getRedPointCount("zaixianjiaofei") == 2));
        // Tile 0 of card 3 and tile 7 of card 5 show a red point, while tile 0 of card 5 does not.
        assertEquals(View.VISIBLE, redPoint(TestCards.render(list(home), 3), 0));
        assertEquals(View.VISIBLE, redPoint(TestCards.render(list(home), 5), 7));
        assertEquals(View.GONE, redPoint(TestCards.render(list(home), 5), 0));

        View prompt = home.findViewById(R.id.no_network_prompt);
        // The home listens on the event bus: an offline event shows the no-network bar and an
        // online event hides it, with no wait needed in between.
        EventBusUtils.postEventBus(new NetWorkChangedEvent(false));
        assertEquals(View.VISIBLE, prompt.getVisibility());
        EventBusUtils.postEventBus(new NetWorkChangedEvent(true));
        assertEquals(View.GONE, prompt.getVisibility());
    }

    private static int redPoint(View card, int tile) {
        // Builds the tile without a parent and returns the visibility of its red point.
        AdapterView<?> grid = (AdapterView<?>) card.findViewById(R.id.card_grid_view);
        return grid.getAdapter().getView(tile, null, grid).findViewById(R.id.redpoint).getVisibility();
    }

    @Test
    public void signedOutTileAsksForSignInAndOpensAfterIt() {
        RecyclerSummaryV2Activity home = home();
        // Tile 4 of card 5 needs sign-in. Tapped while signed out, it starts only login, and after
        // sign-in its target opens, possibly after a reply, hence awaitNext.
        View mine = TestCards.render(list(home), 5);
        TestCards.tap(mine, R.id.card_grid_view, 4);
        Intent login = next();
        assertEquals(SystemFunction.launcherLoginAction(mApp), login.getAction());
        TestSignIn.signIn(login);
        assertEquals("RegistrationCardListActivity", name(awaitNext()));
    }

    @Test
    public void everyTileOpensItsScreen() {
        // Maps every tile id expected on the home to the simple class name it must start; several
        // ids share the same screen.
        Map<String, String> targets = new HashMap<String, String>();
        String[] pairs = {"yuyueguahao", "TabSearchDoctorActivity", "dangriguahao", "TabSearchDoctorActivity",
                "zixunyisheng", "AskDoctorListActivity", "dianhuazixun", "ConsultationActivity",
                "zaixianjiaofei", "OnlinePaymentActivity", "yuyueguahaojilu", "AppointmentTabActivity",
                "wodeguahao", "CurrentAppointmentTabActivity", "zhenliaokazhangdan", "MyBillActivity",
                "zhuyuanzhangdan", "QueryHospitalizationBillActivity", "zhuyuanbaogao", "QueryHospitalizationBillActivity",
                "tijianzixun", "TijianInfoActivity", "zhuyuanzhushou", "HospitalHelperActivity",
                "yuyuezhenliao", "TabSearchDoctorActivity", "zonghefuwu", "HosDetailV3Activity",
                "yiyuandaohang", "WebViewActivity", "yuanwaidaohang", "WebViewActivity",
                "bianminfuwu", "CategoryNavigationActivity", "wodeyisheng", "DoctorListTabActivity",
                "wodetiwen", "MyAskListActivity", "wodedingdan", "MyOrderActivity", "jiankangdangan", "FavoriteActivity",
                "wodejiuzhenren", "RegistrationCardListActivity", "wodezhangdan", "MyBillActivity",
                "wodeyuyue", "AppointmentTabActivity", "ziwozhenduan", "WebViewActivity",
                "zaixianbangzhu", "DemoSingleChatActivity", "manyidupingjia", "WebViewActivity",
                "yijianfankui", "FeedbackActivity", "guanyu", "AboutActivity", "jiankangzixun", "WebViewActivity",
                "menzhenbaogao", "CategoryNavigationActivity"};
        // The flat array holds an id and its screen in turns, so the loop steps by two.
        for (int i = 0; i < pairs.length; i += 2) {
            targets.put(pairs[i], pairs[i + 1]);
        }
        // The granted permission, enabled GPS and last known fix let the navigation tiles reach
        // their web view instead of the GPS dialog.
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.5);
        fix.setLongitude(117.5);
        ShadowLocationManager location = shadowOf((LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        TestSignIn.signIn();
        MaterialListView list = list(home());
        Set<String> opened = new HashSet<String>();
        // Cards 0, 3, 4, 5 and 6 hold tile grids, while cards 1, 2 and 7 are the issued cards and
        // the doctor list.
        for (int card : new int[]{0, 3, 4, 5, 6}) {
            AdapterView<?> grid = (AdapterView<?>) TestCards.render(list, card).findViewById(R.id.card_grid_view);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                FirstPageItemInfo item = (FirstPageItemInfo) grid.getAdapter().getItem(i);
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                // A greyed tile gets the full 200 wait through a condition that never holds, so a
                // late start would be queued in time to fail the null check.
                if (item.isStatus()) {
                    TestBackend.waitUntil(() -> false, 200);
                    assertNull(item.getFuncionid(), next());
                } else {
                    // The id is used as the assertion message to name a failing tile; an id
                    // missing from the map fails here because null never equals a class name.
                    assertEquals(item.getFuncionid(), targets.get(item.getFuncionid()), name(awaitNext()));
                    opened.add(item.getFuncionid());
                }
            }
        }
        // Greyed ids are never added, so equal sets prove that every mapped id appeared as a live
        // tile somewhere in the grids.
        assertEquals(targets.keySet(), opened);
    }

    @Test
    public void scannedCodeOpensTheDoctorTheInpatientOrTheGroup() {
        TestSignIn.signIn();
        RecyclerSummaryV2Activity home = home();
        // Each row is a code and the screen it opens; the doctor rows add a name and a medal line,
        // which are checked on the loaded detail.
        String[][] codes = {{"doc001", "DoctorDetailActivity", "李建国", "收到勋章 1 枚 >"},
                {"doc002", "DoctorDetailActivity", "王丽", "收到勋章 0 枚 >"}, {"ZY2024001", "HospitalizationInfoActivity"},
                {"grp001", "DiscussionGroupActivity"}};
        for (String[] code : codes) {
            Intent opened = scan(home, code[0]);
            assertEquals(code[1], name(opened));
            // Only the doctor rows have more than two entries.
            if (code.length > 2) {
                // the detail knows only the scanned id and loads the doctor
                Activity detail = Robolectric.buildActivity(DoctorDetailActivity.class, opened).setup().get();
                TextView doctorName = (TextView) detail.findViewById(R.id.doctor_name);
                assertTrue(TestBackend.waitUntil(() -> code[2].equals(doctorName.getText().toString())));
                assertEquals("心内科  鲁中示范医院", ((TextView) detail.findViewById(R.id.doctor_department)).getText().toString());
                assertEquals(code[3], ((TextView) detail.findViewById(R.id.doctor_medal_count)).getText().toString());
            }
        }
        // An ok reply with no data makes the scan open nothing.
        mServer.route("common/get_qr_code_info", request -> BackendServer.ok(null));
        assertNull(scan(home, "doc001"));
    }

    /** Scans a typed code from the home; the screen that it opens, or null. */
    private Intent scan(RecyclerSummaryV2Activity home, String code) {
        // The scanner is started for a result; the code is typed into its first edit text and sent
        // with its first button.
        home.gotoScanZxingCode(null);
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MipcaActivityCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        MipcaActivityCaptureActivity scanner = Robolectric.buildActivity(MipcaActivityCaptureActivity.class, scan.intent)
                .setup().get();
        EditText typed = findEditText(scanner.getWindow().getDecorView());
        typed.setText(code);
        findButton(scanner.getWindow().getDecorView()).performClick();
        // The scanner finishes only after the lookup reply arrives.
        assertTrue(TestBackend.waitUntil(scanner::isFinishing));
        // Draining every queued start leaves the final next() to see only what the home opens.
        while (next() != null) {
            // the scanner itself
        }
        // Feeding the scanner's result back is what makes the home open the matching screen.
        shadowOf(home).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return next();
    }

    @Test
    public void aFirstPageWithoutDrugAssistantAndWithAnUnknownEntryStyleShowsEachIssuedCardOnce() {
        // Before the home loads, hos001's page loses its drug assistant info and entry 1 gets
        // style 3; the home then has seven cards, with a single issued card and the entry card at
        // index 2.
        JSONObject page = mServer.find("hospital_homes", "hospital_guid", "hos001");
        page.remove("shopping_drug_assistant_info");
        page.getJSONArray("entrys").getJSONObject(1).put("style", 3);
        RecyclerSummaryV2Activity home = Robolectric.buildActivity(RecyclerSummaryV2Activity.class).setup().get();
        MaterialListView list = list(home);
        assertTrue(TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 7));
        assertEquals("ISSUED_CARD_ONE_STYLE", list.getAdapter().getCard(1).getTag());
        assertEquals("就医服务", ((TextView) TestCards.render(list, 2).findViewById(R.id.title)).getText().toString());
        assertEquals("", AppSharedPreferencesHelper.getShoppingDrugServiceID());
        // a refresh answered without a data object leaves the home as it was
        mServer.route("patient/get_patient_first_page", request -> BackendServer.ok(null));
        // syncData reloads the page. Waiting the full 1500 for a count other than seven must time
        // out, which shows the list was kept as it was.
        home.syncData();
        assertFalse(TestBackend.waitUntil(() -> list.getAdapter().getItemCount() != 7, 1500));
    }

    @Test
    public void summaryRowsTakeTheHeightOfTheirItemWhenReusedAndShowWithoutAKnownIcon() {
        FirstPageItemInfo header = new FirstPageItemInfo();
        // A header row whose icon name is not in the resources still renders.
        header.setCelltype("Header");
        header.setDefaulticon("icon_that_is_not_there");
        MySummaryAdapter adapter = new MySummaryAdapter(mApp);
        adapter.alertData(Arrays.asList(header, new FirstPageItemInfo()));
        // Passing the header's view as convertView for row 1 checks that the reused row resets its
        // first child to the standard item height.
        View reused = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals(mApp.getResources().getDimensionPixelSize(R.dimen.first_page_item_height),
                ((ViewGroup) reused).getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void gridAndCardHomesStartOnTheirOwnWithTheSameData() {
        TestSignIn.signIn();
        // The grid home reads the same backend data: the title, four top tiles, and a red point on
        // the first tile once the patient is signed in.
        SummaryActivity grid = Robolectric.buildActivity(SummaryActivity.class).setup().get();
        TextView title = (TextView) grid.findViewById(R.id.system_title_text);
        assertTrue(TestBackend.waitUntil(() -> "鲁中示范医院".equals(title.getText().toString())));
        assertEquals(4, ((AdapterView<?>) grid.findViewById(R.id.top_gridview)).getAdapter().getCount());
        AdapterView<?> tiles = (AdapterView<?>) grid.findViewById(R.id.ptr_gridview);
        assertTrue(TestBackend.waitUntil(() -> tiles.getAdapter().getView(0, null, tiles)
                .findViewById(R.id.redpoint).getVisibility() == View.VISIBLE));
        // Only tiles with these ids are tapped, and the counter confirms that each one was found.
        String[][] targets = {{"yiyuanjianjie", "HosIntroductionActivity"}, {"gonggaozixun", "CommonListIssueActivity"},
                {"zonghefuwu", "HosDetailV3Activity"}};
        int tapped = 0;
        for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
            String id = ((FirstPageItemInfo) tiles.getAdapter().getItem(i)).getFuncionid();
            for (String[] target : targets) {
                if (target[0].equals(id)) {
                    tiles.performItemClick(tiles.getAdapter().getView(i, null, tiles), i, i);
                    assertEquals(target[1], name(next()));
                    tapped++;
                }
            }
        }
        assertEquals(targets.length, tapped);
        // The hospital image opens the same detail screen as the zonghefuwu tile.
        grid.findViewById(R.id.hospital_image).performClick();
        assertEquals("HosDetailV3Activity", name(next()));

        // The other card home shows seven cards for the same data.
        RecyclerSummaryActivity cards = Robolectric.buildActivity(RecyclerSummaryActivity.class).setup().get();
        assertTrue(TestBackend.waitUntil(() -> list(cards).getAdapter().getItemCount() == 7));
        assertEquals("鲁中示范医院", ((TextView) cards.findViewById(R.id.main_page_title)).getText().toString());
    }

    private static EditText findEditText(View view) {
        return (EditText) find(view, EditText.class);
    }

    private static View findButton(View view) {
        return find(view, android.widget.Button.class);
    }

    /**
     * Depth-first search that returns the first view of the given type, counting the starting view
     * itself, or null if none is found; the scanner's views are located by type rather than by id.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
