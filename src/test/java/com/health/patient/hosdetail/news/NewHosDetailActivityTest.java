/*
 * Checks the newer hospital detail screen under Robolectric, with a local backend and hos001 as
 * the current hospital. The test waits for the backend's hospital name and phone number to fill
 * the header views. It then waits for a notice list whose wrapped adapter holds three rows below
 * any header views. Clicking the first data row must open the introduction with the same hospital
 * info. The second test recreates the screen and expects two fragments and a single list whose
 * first row still opens the introduction.
 */
package com.health.patient.hosdetail.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.patientbase.bean.HospitalInfo;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.TestBackend;
import com.health.patient.hosintroduction.HosIntroductionActivity;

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
public class NewHosDetailActivityTest {

    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TestBackend.start();
        AppSharedPreferencesHelper.setCurrentHospitalGuid("hos001");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void showsTheHospitalAboveItsNoticesAndTheIntroductionRowOpensIt() {
        HospitalInfo info = new HospitalInfo();
        info.setHospital_guid("hos001");
        // The title goes under the activity's own key constant, and the first assertion checks
        // that it reaches the system title bar.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHosDetailActivity.class)
                .putExtra("hospital_info", info).putExtra(NewHosDetailActivity.INTENT_PARAM_KEY_TITLE, "医院详情");
        NewHosDetailActivity activity = Robolectric.buildActivity(NewHosDetailActivity.class, intent).setup().get();
        assertEquals("医院详情", ((TextView) activity.findViewById(R.id.system_title_text)).getText().toString());
        TextView name = (TextView) activity.findViewById(R.id.hos_info_name);
        // The intent carries only the guid, so the name and phone number shown here come from the
        // backend.
        assertTrue(TestBackend.waitUntil(() -> "鲁中示范医院".equals(name.getText().toString())));
        assertEquals("0533-1234567", ((TextView) activity.findViewById(R.id.hos_info_telephone)).getText().toString());

        // Looks up commonlist inside the content container only, so a list elsewhere in the layout
        // is not picked.
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) activity.findViewById(R.id.content)
                .findViewById(R.id.commonlist)).getRefreshableView();
        // The list wraps its adapter in a HeaderViewListAdapter, so the count of three covers data
        // rows only.
        assertTrue(TestBackend.waitUntil(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 3));
        // Header views take the first adapter positions; with one header, the first data row is at
        // position 1.
        int first = list.getHeaderViewsCount();
        View introduction = list.getAdapter().getView(first, null, list);
        assertEquals("医院简介", ((TextView) introduction.findViewById(R.id.item_title)).getText().toString());
        list.performItemClick(introduction, first, first);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HosIntroductionActivity.class.getName(), next.getComponent().getClassName());
        // The guid reaches the next screen as a parcelable HospitalInfo under the same
        // hospital_info key.
        assertEquals("hos001", ((HospitalInfo) next.getParcelableExtra("hospital_info")).getHospital_guid());
    }

    @Test
    public void aRecreatedScreenKeepsOneListThatStillOpensTheIntroduction() {
        HospitalInfo info = new HospitalInfo();
        info.setHospital_guid("hos001");
        // Built without a title extra, because this test checks only the fragment structure and
        // the click after recreation.
        ActivityController<NewHosDetailActivity> controller = Robolectric.buildActivity(NewHosDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewHosDetailActivity.class).putExtra("hospital_info", info))
                .setup();
        controller.recreate();
        NewHosDetailActivity activity = controller.get();
        // Two fragments after recreation: the restored fragments must not be joined by duplicates
        // added again on create.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) activity.findViewById(R.id.content)
                .findViewById(R.id.commonlist)).getRefreshableView();
        // The recreated list must load its rows again and still react to a click on its first data
        // row.
        assertTrue(TestBackend.waitUntil(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 3));
        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(first, null, list), first, first);
        assertEquals(HosIntroductionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
