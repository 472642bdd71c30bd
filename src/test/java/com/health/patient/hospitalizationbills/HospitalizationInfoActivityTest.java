/*
 * Tests the inpatient info screen, opened with a scanned number and a ready-made API reply in its
 * intent extras. The strings in data.array appear as rows of a list inside the first child of
 * hospital_info_list. The bill button first asks for sign-in, and once TestSignIn completes it,
 * starts the bill screen with the same number. The report button opens a web page whose URL ends
 * with the query type and that number. A second test checks that a reused row view clears any
 * title or content its new item lacks.
 */
package com.health.patient.hospitalizationbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.patientbase.WebViewActivity;
import com.galberex.center.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.TestBackend;
import com.health.patient.TestSignIn;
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
public class HospitalizationInfoActivityTest {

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
    public void scanLinesThenBillsAfterSignInAndTheReport() {
        // The rows are checked below without any wait, so they come from the JSON in api_result;
        // result carries the inpatient number.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HospitalizationInfoActivity.class)
                .putExtra("result", "ZY2024002")
                .putExtra("api_result", "{\"code\":0,\"msg\":\"\",\"data\":{\"src\":\"2\",\"array\":[\"姓名:李芳\",\"科室:骨科\"]}}");
        HospitalizationInfoActivity activity = Robolectric.buildActivity(HospitalizationInfoActivity.class, start)
                .setup().get();
        LinearLayout info = (LinearLayout) activity.findViewById(R.id.hospital_info_list);
        // The list sits in the first child view added to hospital_info_list and is reached through
        // the library's list id.
        ListView lines = ((PullToRefreshListView) info.getChildAt(0).findViewById(com.evtario.appbase.R.id.list))
                .getRefreshableView();
        // Adapter positions include header views, so data items start at this offset.
        int first = lines.getHeaderViewsCount();
        // Each array string becomes one adapter item, unchanged.
        assertEquals("姓名:李芳", lines.getAdapter().getItem(first));
        assertEquals("科室:骨科", lines.getAdapter().getItem(first + 1));

        activity.findViewById(R.id.btn_hospital_bill).performClick();
        // While signed out, the bill button starts the login action instead of the bill screen.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemFunction.launcherLoginAction(activity), login.getAction());

        // Completes sign-in for that login intent; the bill screen then starts asynchronously,
        // hence waitForStarted.
        TestSignIn.signIn(login);
        Intent bills = QueryHospitalizationBillActivityTest.waitForStarted(activity);
        assertEquals(HospitalizationBillActivity.class.getName(), bills.getComponent().getClassName());
        assertEquals("ZY2024002", bills.getStringExtra("bundle_hosptailization_bill_hosptailization_number"));

        activity.findViewById(R.id.btn_hospital_report).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), report.getComponent().getClassName());
        // The report URL carries queryType 3 and the number from the result extra.
        assertTrue(report.getStringExtra("url").endsWith("?&queryType=3&inPatientNo=ZY2024002"));
    }

    @Test
    public void aRecycledLineShowsNoTitleOrContentThatItsItemLacks() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HospitalizationInfoActivity.class)
                .putExtra("api_result", "{\"code\":0,\"msg\":\"\",\"data\":{\"array\":[\"姓名:李芳\",\"出院小结\",\"科室:\"]}}");
        HospitalizationInfoActivity activity = Robolectric.buildActivity(HospitalizationInfoActivity.class, start)
                .setup().get();
        LinearLayout info = (LinearLayout) activity.findViewById(R.id.hospital_info_list);
        ListView lines = ((PullToRefreshListView) info.getChildAt(0).findViewById(com.evtario.appbase.R.id.list))
                .getRefreshableView();
        int first = lines.getHeaderViewsCount();
        // Inflates a row for item one and passes it back for item two; the equality shows that the
        // convertView is reused.
        View row = lines.getAdapter().getView(first, null, lines);
        assertEquals(row, lines.getAdapter().getView(first + 1, row, lines));
        // 出院小结 has no colon, and the reused row must show both title and content empty even though
        // it last showed 姓名:李芳.
        assertEquals("|", line(row));
        // Refills the row with item one, so title and content both hold text again before the next
        // reuse.
        lines.getAdapter().getView(first, row, lines);
        lines.getAdapter().getView(first + 2, row, lines);
        // 科室: gives title 科室 and empty content, so the stale 李芳 left by item one must be cleared.
        assertEquals("科室|", line(row));
    }

    private static String line(View row) {
        // Joins title and content with a bar, so an empty field shows as nothing on its side of
        // the bar.
        return ((TextView) row.findViewById(com.evtario.appbase.R.id.title)).getText() + "|"
                + ((TextView) row.findViewById(com.evtario.appbase.R.id.content)).getText();
    }
}
