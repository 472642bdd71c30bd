/*
 * Robolectric tests for the medal list screen, run against a local BackendServer that is started
 * before each test and stopped after it. They cover the count header and first row built from
 * stored medals, an empty reply, the entry point from DoctorDetailActivity and a failed load. Each
 * test opens the activity with a doctor guid extra and waits for the view to change before
 * asserting.
 */
package com.evtario.mvp.medallist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.health.patient.IntentUtils;
import com.health.patient.TestBackend;
import com.health.patient.doctordetail.DoctorDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MedalListActivityTest {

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
    public void showsTheDoctorsMedalsNewestFirstUnderTheirCount() {
        JSONObject medal = new JSONObject();
        medal.put("doctor_guid", "doc001");
        medal.put("patient_name", "张明");
        medal.put("create_time", "2026-04-12");
        // Only one medal is added, yet the header must read 2, so the test depends on the server's
        // starting data already holding a medal for doc001.
        mServer.array("medals").add(medal);
        MedalListActivity activity = open("doc001");
        TextView count = (TextView) activity.findViewById(R.id.medal_list_count);
        // The count text stays empty until a reply is shown, so waiting for any text marks the
        // load as done.
        assertTrue(TestBackend.waitUntil(() -> count.getText().length() > 0));
        assertEquals("共收到 2 枚勋章", count.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.medal_list_ll).getVisibility());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.medal_recycler_view);
        // Creating and binding position 0 by hand, and finding the added medal there, is what
        // checks the newest-first order.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("张明 送了一枚勋章", text(row.itemView, R.id.medal_desc));
        // The stored create_time is expected back reformatted with Chinese year, month and day
        // marks and no zero padding.
        assertEquals("2026年4月12日", text(row.itemView, R.id.medal_time));
    }

    @Test
    public void anAnswerWithoutMedalsShowsACountOfNone() {
        // Swapping the medal route for an ok reply built from an empty object checks that a reply
        // without medals counts as zero.
        mServer.route("medal/get_doctor_medal_list", request -> BackendServer.ok(new JSONObject()));
        MedalListActivity activity = open("doc001");
        TextView count = (TextView) activity.findViewById(R.id.medal_list_count);
        assertTrue(TestBackend.waitUntil(() -> count.getText().length() > 0));
        assertEquals("共收到 0 枚勋章", count.getText().toString());
    }

    @Test
    public void doctorDetailShowsTheMedalCountAndOpensTheMedalList() {
        DoctorInfo doctor = JSON.parseObject(mServer.find("doctors", "doctor_guid", "doc001").toJSONString(), DoctorInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class)
                .putExtras(IntentUtils.encodeDoctorBundle(doctor));
        DoctorDetailActivity detail = Robolectric.buildActivity(DoctorDetailActivity.class, intent).setup().get();
        TextView medals = (TextView) detail.findViewById(R.id.doctor_medal_count);
        assertEquals("收到勋章 1 枚 >", medals.getText().toString());
        medals.performClick();
        // getNextStartedActivity records the launch without running it, so only the target class
        // and the guid extra are checked.
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(MedalListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("doc001", open.getStringExtra(MedalListBaseActivity.INTENT_PARAMS_KEY_DOCTOR_GUID));
    }

    @Test
    public void aFailedLoadShowsTheErrorViewInsteadOfTheHeader() {
        // A null doctor guid is the only input that differs from the other tests, and this test
        // relies on it to make the load fail.
        MedalListActivity activity = open(null);
        View error = activity.findViewById(R.id.network_exception_view);
        assertTrue(TestBackend.waitUntil(() -> error.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.findViewById(R.id.medal_list_ll).getVisibility());
    }

    private static MedalListActivity open(String doctorGuid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedalListActivity.class)
                .putExtra(MedalListBaseActivity.INTENT_PARAMS_KEY_DOCTOR_GUID, doctorGuid);
        return Robolectric.buildActivity(MedalListActivity.class, intent).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
