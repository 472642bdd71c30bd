/*
 * Covers the inpatient bill query screen, whose tabs are fragments chosen by the from_type extra.
 * inpatient_bill gives the inpatient-number and visit-card tabs, inpatient_detail gives the
 * number-plus-mobile tab, and null or my_bill give no tab. Tests sign in through TestSignIn, fill
 * a tab's fields, press its query button and follow the started intent into the bill screen, the
 * web view, the scanner or the card list, all against a local backend. The static helpers are
 * package-visible, and HospitalizationInfoActivityTest reuses waitForStarted.
 */
package com.health.patient.hospitalizationbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.patientbase.WebViewActivity;
import com.galberex.center.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.TestBackend;
import com.health.patient.TestSignIn;
import com.health.patient.mycardlist.newversion.RegistrationCardListActivity;
import com.mining.app.zxing.MipcaActivityCaptureActivity;
import com.seldafen.util.UiUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class QueryHospitalizationBillActivityTest {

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
     * Builds and fully sets up a fresh activity; a null fromType stores a null extra.
     */
    static QueryHospitalizationBillActivity launch(String fromType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QueryHospitalizationBillActivity.class)
                .putExtra("from_type", fromType);
        return Robolectric.buildActivity(QueryHospitalizationBillActivity.class, intent).setup().get();
    }

    static View tab(QueryHospitalizationBillActivity activity, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the given type, and throws AssertionError
        // naming the type when none matches.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    static Intent waitForStarted(Activity activity) {
        // Peeks so that the wait does not consume the intent, then pops it once it is there.
        assertTrue(TestBackend.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        return shadowOf(activity).getNextStartedActivity();
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must still be showing, so a dismissed earlier dialog fails here.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(com.health.im.R.id.tv_msg)).getText().toString();
    }

    @Test
    public void billsByInpatientNumberShowInfoAndMorePagesAndTheNumberIsKept() {
        // Bills by inpatient number need a signed-in user, unlike the report by number and mobile.
        TestSignIn.signIn();
        QueryHospitalizationBillActivity query = launch("inpatient_bill");
        View tab = tab(query, FindBillByHospitalizationNoFragment.class);
        ((EditText) tab.findViewById(R.id.hospitalization_no)).setText("ZY2024001");
        tab.findViewById(com.health.im.R.id.query).performClick();
        // The bill screen starts only after the backend answers the query, hence the wait.
        Intent intent = waitForStarted(query);
        assertEquals(HospitalizationBillActivity.class.getName(), intent.getComponent().getClassName());

        // The started intent is replayed into a real bill activity to check what it shows.
        HospitalizationBillActivity bills = Robolectric.buildActivity(HospitalizationBillActivity.class, intent)
                .setup().get();
        ListView list = (ListView) bills.findViewById(R.id.bill_list);
        // 20 rows are present right after setup; one click on load-more adds 3 for 23 in all,
        // after which the load-more view is gone.
        assertEquals(20, list.getAdapter().getCount());
        // Each item is a preformatted string of date, item and amount separated by two spaces.
        assertEquals("2024-03-01  床位费  ¥60.00", list.getAdapter().getItem(0));
        LinearLayout info = (LinearLayout) bills.findViewById(R.id.patient_info);
        // Patient info is added as a single child view after its own backend reply.
        assertTrue(TestBackend.waitUntil(() -> info.getChildCount() == 1));
        ListView infoList = ((PullToRefreshListView) info.getChildAt(0)
                .findViewById(com.evtario.appbase.R.id.list)).getRefreshableView();
        assertTrue(adapterTexts(infoList).contains("姓名:张明"));
        assertTrue(adapterTexts(infoList).contains("费用合计:1187.80"));

        View more = bills.findViewById(R.id.load_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        assertTrue(TestBackend.waitUntil(() -> list.getAdapter().getCount() == 23));
        assertEquals(View.GONE, more.getVisibility());

        // A fresh query screen pre-fills the number from the last query, so the number is kept
        // between screens.
        View again = tab(launch("inpatient_bill"), FindBillByHospitalizationNoFragment.class);
        assertEquals("ZY2024001", ((EditText) again.findViewById(R.id.hospitalization_no)).getText().toString());
    }

    private static java.util.List<String> adapterTexts(ListView list) {
        // String.valueOf turns each item into text, and a null item becomes the string null.
        java.util.List<String> texts = new java.util.ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return texts;
    }

    @Test
    public void inpatientNumberIsRequiredAndAnUnknownOneGetsTheBackendMessage() {
        TestSignIn.signIn();
        QueryHospitalizationBillActivity query = launch("inpatient_bill");
        View tab = tab(query, FindBillByHospitalizationNoFragment.class);
        // With an empty number, a dialog asks for one and nothing is sent.
        tab.findViewById(com.health.im.R.id.query).performClick();
        assertEquals("请输入住院号", dialogText());

        ((EditText) tab.findViewById(R.id.hospitalization_no)).setText("ZY0000000");
        tab.findViewById(com.health.im.R.id.query).performClick();
        // An unknown number shows the backend's message as a toast, and assertNull confirms that
        // no screen was started.
        assertTrue(TestBackend.waitUntil(() -> "未查询到住院记录，请核对输入的信息".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(query).getNextStartedActivity());
    }

    @Test
    public void reportByInpatientNumberAndMobileOpensTheReportPage() {
        // No sign-in here: the report by number and mobile works without one.
        QueryHospitalizationBillActivity query = launch("inpatient_detail");
        View tab = tab(query, FindBillByHospitalizationAndMobileFragment.class);
        ((EditText) tab.findViewById(R.id.hospitalization_no)).setText("ZY2024001");
        tab.findViewById(com.health.im.R.id.query).performClick();
        // With only the number filled in, the dialog asks for both the number and the mobile.
        assertEquals("请输入住院号和手机号", dialogText());

        ((EditText) tab.findViewById(R.id.serial_no)).setText("13800000001");
        tab.findViewById(com.health.im.R.id.query).performClick();
        // No wait is needed, because the report intent starts on the click itself.
        Intent intent = shadowOf(query).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // queryType 4 here, against 3 for the report opened from the info screen.
        assertTrue(intent.getStringExtra("url").endsWith("inPatientDetail.html?&queryType=4&inPatientNo=ZY2024001"));
        // The web view screen must set up from this intent without throwing.
        assertNotNull(Robolectric.buildActivity(WebViewActivity.class, intent).setup().get());
    }

    @Test
    public void scannedBarCodeQueriesTheBillsByInpatientNumber() {
        TestSignIn.signIn();
        QueryHospitalizationBillActivity query = launch("inpatient_bill");
        // The title bar's right image opens the bar-code scanner.
        query.findViewById(R.id.system_title_right_image).performClick();
        Intent scan = shadowOf(query).getNextStartedActivity();
        assertEquals(MipcaActivityCaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("request_type_bar_code", scan.getStringExtra(UiUtils.EXTRA_REQUEST_TYPE));

        // Returns ZY2024002 as the scanner's OK result; the query then starts the bill screen
        // after the backend reply.
        shadowOf(query).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "ZY2024002"));
        Intent intent = waitForStarted(query);
        assertEquals("ZY2024002", intent.getStringExtra("bundle_hosptailization_bill_hosptailization_number"));
        // Query type 3 for the scanned number, against 1 for the visit-card search below.
        assertEquals(3, intent.getIntExtra("bundle_hosptailization_bill_query_type", 0));
    }

    @Test
    public void visitCardTabQueriesTheDefaultCardOrTheOnePickedInTheList() {
        TestSignIn.signIn();
        QueryHospitalizationBillActivity query = launch("inpatient_bill");
        View tab = tab(query, FindBillByVisitingCardFragment.class);
        EditText patient = (EditText) tab.findViewById(R.id.patient);
        // The default card's patient name is loaded from the backend into the patient field.
        assertTrue(TestBackend.waitUntil(() -> "张明".equals(patient.getText().toString())));
        tab.findViewById(com.health.im.R.id.query).performClick();
        Intent bills = waitForStarted(query);
        assertEquals(1, bills.getIntExtra("bundle_hosptailization_bill_query_type", 0));
        // The card search sends the card id rather than an inpatient number.
        assertEquals("card001", bills.getStringExtra("bundle_hosptailization_bill_by_card_id"));

        // Tapping the input panel opens the card list in from_my_bill mode so a card can be
        // picked.
        tab.findViewById(R.id.input_panel).performClick();
        Intent pick = shadowOf(query).getNextStartedActivity();
        assertEquals("from_my_bill", pick.getStringExtra("from_type"));
        RegistrationCardListActivity cards = Robolectric.buildActivity(RegistrationCardListActivity.class, pick)
                .setup().get();
        ListView list = (ListView) cards.findViewById(R.id.registration_card_list);
        assertTrue(TestBackend.waitUntil(() -> list.getAdapter().getCount() == 2));
        // Picking item 1 in that list must change the patient field of the still-open query tab.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("张小雨", patient.getText().toString());
        tab.findViewById(com.health.im.R.id.query).performClick();
        // The second card has no inpatient record, so the backend's not-found message appears as a
        // toast.
        assertTrue(TestBackend.waitUntil(() -> "未查询到住院记录，请核对输入的信息".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void withoutAKnownEntryTypeTheScreenOpensWithNoQueryTabs() {
        // Both null and an unrecognised value give the default title and no fragments.
        for (String fromType : new String[] {null, "my_bill"}) {
            QueryHospitalizationBillActivity query = launch(fromType);
            assertEquals("住院费用", ((TextView) query.findViewById(R.id.system_title_text)).getText().toString());
            assertTrue(query.getSupportFragmentManager().getFragments().isEmpty());
        }
    }

    @Test
    public void signedOutTheVisitCardTabHasNoCardAndAsksForOne() {
        QueryHospitalizationBillActivity query = launch("inpatient_bill");
        View tab = tab(query, FindBillByVisitingCardFragment.class);
        // While signed out, the card load ends with a login-expired toast, yet the tab is still
        // shown.
        assertTrue(TestBackend.waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        tab.findViewById(com.health.im.R.id.query).performClick();
        // With no card loaded, the query asks for a patient to be chosen first and starts nothing.
        assertEquals("请先选择就诊人", dialogText());
        assertNull(shadowOf(query).getNextStartedActivity());
    }
}
