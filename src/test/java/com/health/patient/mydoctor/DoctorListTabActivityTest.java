/*
 * Exercises the tabbed doctor lists, whose fragments are picked by the from_type extra and filled
 * from the test backend. With from_type 3 the followed-doctor list pages by twenty and drops from
 * BOTH to pull-down only when a page comes back short. It starts again from page one on search, on
 * refresh and on RefreshMyDoctorEvent. Other tests cover answers with no doctor array or no data,
 * the error view when signed out, and department mode with expert and normal tabs leading to the
 * expert schedule. Helpers find fragment views, count data rows and reach the private refresh
 * listener by reflection.
 */
package com.health.patient.mydoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.TestBackend;
import com.health.patient.TestSignIn;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.health.patient.expertScheduling.ExpertSchedulingActivity;
import com.seldafen.event.RefreshMyDoctorEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import backend.BackendServer;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class DoctorListTabActivityTest {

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
    public void followedDoctorsPageByTwentyAndSearchStartsAgainFromPageOne() throws Exception {
        TestSignIn.signIn();
        followTwentyMore();
        // from_type 3 with no department opens the followed-doctor and booked-doctor tabs.
        DoctorListTabActivity tabs = start(3, null);
        View followed = fragmentView(tabs, MyAttentionDoctorFragment.class);
        PullToRefreshListView pull = (PullToRefreshListView) followed.findViewById(R.id.lv_my_doctor);
        ListView list = pull.getRefreshableView();
        // followTwentyMore adds 20 follows to the three seeded ones, 23 in all, so the first page
        // holds exactly 20.
        assertTrue(TestBackend.waitUntil(() -> count(list) == 20));
        assertEquals(PullToRefreshBase.Mode.BOTH, pull.getMode());

        // The second page brings the last three; a page shorter than twenty ends load-more, hence
        // PULL_FROM_START.
        listener(pull).onPullUpToRefresh(pull);
        assertTrue(TestBackend.waitUntil(() -> count(list) == 23));
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, pull.getMode());

        ((EditText) followed.findViewById(com.seldafen.R.id.search_ex_edit_text)).setText("王");
        // Typing in the search box reloads from page one with the keyword, and only one followed
        // doctor matches it.
        assertTrue(TestBackend.waitUntil(() -> count(list) == 1));
        assertEquals("王丽", ((DoctorInfo) list.getAdapter().getItem(list.getHeaderViewsCount())).getDoctor_name());

        ((EditText) followed.findViewById(com.seldafen.R.id.search_ex_edit_text)).setText("赵");
        TextView none = (TextView) followed.findViewById(R.id.none_tv);
        assertTrue(TestBackend.waitUntil(none::isShown));
        // The no-result tip wraps the keyword in single quotes and is built from the same string
        // resource the screen uses.
        assertEquals(tabs.getString(R.string.search_none_tips, "'赵'"), none.getText().toString());
        assertEquals(View.GONE, pull.getVisibility());

        // The booked-doctor tab loads on its own and is not affected by the search in the followed
        // tab.
        View booked = fragmentView(tabs, MyAppointmentDoctorFragment.class);
        ListView bookedList = ((PullToRefreshListView) booked.findViewById(R.id.lv_my_doctor)).getRefreshableView();
        assertTrue(TestBackend.waitUntil(() -> count(bookedList) == 1 && bookedList.isShown()));
    }

    @Test
    public void refreshDroppedLoadMoreAndSearchClearedInFlightKeepTheFollowedListWhole() throws Exception {
        TestSignIn.signIn();
        followTwentyMore();
        View followed = fragmentView(start(3, null), MyAttentionDoctorFragment.class);
        PullToRefreshListView pull = (PullToRefreshListView) followed.findViewById(R.id.lv_my_doctor);
        ListView list = pull.getRefreshableView();
        assertTrue(TestBackend.waitUntil(() -> count(list) == 20));
        listener(pull).onPullUpToRefresh(pull);
        assertTrue(TestBackend.waitUntil(() -> count(list) == 23));

        // a pull-up while the pull-down is loading is dropped and skips no page
        listener(pull).onPullDownToRefresh(pull);
        listener(pull).onPullUpToRefresh(pull);
        assertTrue(TestBackend.waitUntil(() -> count(list) == 20));
        // This pull-up must fetch page two again, bringing the count back to 23; a page counter
        // advanced by the dropped pull-up would fetch the wrong page here.
        listener(pull).onPullUpToRefresh(pull);
        assertTrue(TestBackend.waitUntil(() -> count(list) == 23));

        EditText search = (EditText) followed.findViewById(com.seldafen.R.id.search_ex_edit_text);
        // Setting then clearing the keyword before results settle must end on the unfiltered first
        // page, not on the filtered answer arriving late.
        search.setText("王");
        search.setText("");
        assertTrue(TestBackend.waitUntil(() -> count(list) == 20));
        listener(pull).onPullUpToRefresh(pull);
        assertTrue(TestBackend.waitUntil(() -> count(list) == 23));
        // RefreshMyDoctorEvent reloads from page one, so the second page's three rows are dropped.
        EventBus.getDefault().post(new RefreshMyDoctorEvent());
        assertTrue(TestBackend.waitUntil(() -> count(list) == 20));
    }

    @Test
    public void answersWithoutADoctorArrayShowEmptyLists() throws Exception {
        TestSignIn.signIn();
        // The booked-doctor route now answers with an empty data object that has no doctor array
        // in it.
        mServer.route("doctor/get_my_appointment_hospital_doctor_array", request -> BackendServer.ok(new JSONObject()));
        // With from_type 2 and dep001 the first fragment is filled from the department route:
        // three rows at first, and zero once that route is also emptied and the list pulled down.
        DoctorListTabActivity tabs = start(2, "dep001");
        PullToRefreshListView pull = (PullToRefreshListView) fragmentView(tabs, MyAttentionDoctorFragment.class)
                .findViewById(R.id.lv_my_doctor);
        assertTrue(TestBackend.waitUntil(() -> count(pull.getRefreshableView()) == 3));
        mServer.route("doctor/get_department_doctor_array", request -> BackendServer.ok(new JSONObject()));
        listener(pull).onPullDownToRefresh(pull);
        // A missing array is taken as an empty list, so the old rows do not survive the refresh.
        assertTrue(TestBackend.waitUntil(() -> count(pull.getRefreshableView()) == 0));
        ListView booked = list(fragmentView(tabs, MyAppointmentDoctorFragment.class));
        assertTrue(TestBackend.waitUntil(() -> booked.isShown() && count(booked) == 0));
    }

    @Test
    public void answersWithoutDataLeaveTheListsEmpty() throws Exception {
        TestSignIn.signIn();
        for (String path : new String[] {"doctor/get_my_follow_hospital_doctor_array",
                "doctor/get_my_appointment_hospital_doctor_array", "doctor/get_department_doctor_array"}) {
            // Each route answers ok with null data; the test only asks that no row shows up during
            // the wait.
            mServer.route(path, request -> BackendServer.ok(null));
        }
        PullToRefreshListView pull = (PullToRefreshListView) fragmentView(start(2, "dep001"), MyAttentionDoctorFragment.class)
                .findViewById(R.id.lv_my_doctor);
        listener(pull).onPullDownToRefresh(pull);
        // assertFalse on waitUntil means the whole 1500 wait passes without a single row
        // appearing.
        assertFalse(TestBackend.waitUntil(() -> count(pull.getRefreshableView()) > 0, 1500));
    }

    @Test
    public void withoutSignInTheFollowedListShowsTheErrorView() {
        // There is no signIn in this test, so the followed-list request fails and its status view
        // shows.
        View followed = fragmentView(start(3, null), MyAttentionDoctorFragment.class);
        View status = followed.findViewById(com.seldafen.R.id.page_status_view);
        assertTrue(TestBackend.waitUntil(status::isShown));
        assertEquals(View.GONE, followed.findViewById(R.id.lv_my_doctor).getVisibility());
    }

    @Test
    public void departmentModeShowsExpertAndNormalDoctorsAndTheExpertSchedule() {
        // from_type 4 with a department shows expert and normal doctor tabs; the first tab's label
        // is checked below.
        DoctorListTabActivity tabs = start(4, "dep001");
        ListView experts = list(fragmentView(tabs, DepartmentDoctorByExpertFragment.class));
        ListView normals = list(fragmentView(tabs, DepartmentDoctorByNormalFragment.class));
        assertTrue(TestBackend.waitUntil(() -> count(experts) == 2 && count(normals) == 1));
        assertEquals("专家门诊", ((TextView) tabs.findViewById(R.id.tab_first)).getText().toString());

        // Data rows sit after any header views, so the first doctor's adapter position equals the
        // header count.
        int position = experts.getHeaderViewsCount();
        experts.performItemClick(experts.getAdapter().getView(position, null, experts), position, position);
        Intent detail = shadowOf(tabs).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives from_type 4 as it was passed into the tabs.
        assertEquals(4, detail.getIntExtra("from_type", 0));

        View button = fragmentView(tabs, DepartmentDoctorByExpertFragment.class).findViewById(R.id.btn_expert_scheduling);
        button.performClick();
        Intent schedule = shadowOf(tabs).getNextStartedActivity();
        ExpertSchedulingActivity expert = Robolectric.buildActivity(ExpertSchedulingActivity.class, schedule)
                .setup().get();
        // The schedule screen's title is the intent_title extra that start always sets.
        assertEquals("心内科", ((TextView) expert.findViewById(R.id.system_title_text)).getText().toString());
        ListView rows = (ListView) expert.findViewById(R.id.expert_schedule_list);
        assertTrue(TestBackend.waitUntil(() -> rows.getAdapter().getCount() == 4));
        // Row 3 is expected to begin with a doctor name followed by two spaces.
        assertTrue(((String) rows.getAdapter().getItem(3)).startsWith("王丽  "));
    }

    /**
     * Adds 20 orthopedics doctors with ids extra1 to extra20 and follows each for pat001, taking
     * the followed count past one page.
     */
    private void followTwentyMore() {
        for (int i = 1; i <= 20; i++) {
            JSONObject doctor = new JSONObject();
            doctor.put("doctor_guid", "extra" + i);
            doctor.put("doctor_name", "骨科医生" + i);
            doctor.put("department_name", "骨科");
            mServer.array("doctors").add(doctor);
            JSONObject follow = new JSONObject();
            follow.put("uid", "pat001");
            follow.put("doctor_guid", "extra" + i);
            mServer.array("doctor_follows").add(follow);
        }
    }

    /**
     * Builds the tab activity with from_type, department_id and a fixed intent_title; a null
     * departmentId is still put as an extra.
     */
    private static DoctorListTabActivity start(int fromType, String departmentId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorListTabActivity.class)
                .putExtra("from_type", fromType).putExtra("department_id", departmentId)
                .putExtra("intent_title", "心内科");
        return Robolectric.buildActivity(DoctorListTabActivity.class, intent).setup().get();
    }

    /**
     * Fragments can attach after setup, so it waits for one of the given type before returning its
     * view; if none appears in time it returns null.
     */
    private static View fragmentView(DoctorListTabActivity tabs, Class<? extends Fragment> type) {
        TestBackend.waitUntil(() -> find(tabs, type) != null);
        return find(tabs, type);
    }

    /**
     * Returns the view of the first fragment of that type, or null; the manager can hold fragments
     * of several tabs at once.
     */
    private static View find(DoctorListTabActivity tabs, Class<? extends Fragment> type) {
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static ListView list(View page) {
        return ((PullToRefreshListView) page.findViewById(R.id.lv_my_doctor)).getRefreshableView();
    }

    /**
     * Counts data rows only, getCount minus header and footer views; -1 before any adapter is set
     * keeps a wait like count == 0 from passing early.
     */
    private static int count(ListView list) {
        return list.getAdapter() == null ? -1
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @SuppressWarnings("unchecked")
    private static PullToRefreshBase.OnRefreshListener2<ListView> listener(PullToRefreshListView view) throws Exception {
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        return (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(view);
    }
}
