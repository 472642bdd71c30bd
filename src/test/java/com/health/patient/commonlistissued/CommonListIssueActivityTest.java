/*
 * Tests the hospital notice list. A folder row opens a child list whose id path adds the folder
 * id, going from 9 to 9/95. A page row opens a web view and is marked read both on screen and on
 * the backend. Pulling up loads a second page and then stops. A recreated screen keeps a single
 * list fragment. The tests read the fragment's fields mListView, mCommonListIssuedAdapter, mPage
 * and mNewsList directly and render rows through the adapter. fragment() waits for an exact row
 * count, so every check runs after the backend has answered.
 */
package com.health.patient.commonlistissued;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.WebViewActivity;
import com.galberex.center.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.TestBackend;
import com.health.patient.TestSignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CommonListIssueActivityTest {

    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TestBackend.start();
        // The lists are requested for hospital hos001, and the seed's notices and the ones added
        // below both use that guid.
        AppSharedPreferencesHelper.setCurrentHospitalGuid("hos001");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void folderRowOpensItsChildrenAndPageRowIsMarkedReadForThePatient() {
        TestSignIn.signIn();
        CommonListIssueActivity notices = open(new Intent(RuntimeEnvironment.getApplication(), CommonListIssueActivity.class)
                .putExtra("commonlistissued:idpath", "9").putExtra("commonlistissued:type", 2)
                .putExtra("commonlistissued:title", "公告资讯"));
        assertEquals("公告资讯", ((TextView) notices.findViewById(R.id.system_title_text)).getText().toString());
        CommonListIssuedFragment list = fragment(notices, 3);
        View folder = row(list, 2);
        assertEquals("健康讲座", title(folder).getText().toString());
        // Positions in the list view are one ahead of the adapter's, so adapter row 2 is clicked
        // as position 3, and adapter row 0 as position 1 further on.
        list.mListView.performItemClick(folder, 3, 3);

        Intent next = shadowOf(notices).getNextStartedActivity();
        // The child intent keeps type 2 and extends the path with the folder's id 95.
        assertEquals("9/95", next.getStringExtra("commonlistissued:idpath"));
        assertEquals(2, next.getIntExtra("commonlistissued:type", 0));
        CommonListIssuedFragment lectures = fragment(open(next), 1);
        View page = row(lectures, 0);
        // An unread page title is drawn in black_dark.
        assertEquals(color(R.color.black_dark), title(page).getCurrentTextColor());
        lectures.mListView.performItemClick(page, 1, 1);

        Intent web = shadowOf(lectures.getActivity()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://hospital.example/lecture/951.html", web.getStringExtra("url"));
        // The row turns to the secondary color as soon as it is clicked, before the backend has
        // recorded the read.
        assertEquals(color(R.color.default_sec_color), title(page).getCurrentTextColor());
        // The read mark reaches the backend as exactly one entry in common_list_read.
        assertTrue(TestBackend.waitUntil(() -> mServer.array("common_list_read").size() == 1));

        CommonListIssuedFragment reloaded = fragment(open(next), 1);
        // Reopening fetches the list again, and the backend now reports the page as already read.
        assertTrue(reloaded.mNewsList.get(0).getAlready_read());
        assertEquals(color(R.color.default_sec_color), title(row(reloaded, 0)).getCurrentTextColor());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pullUpLoadsTheNextPageUntilAShortPage() throws Exception {
        // The 20 added notices plus the seed's 3 under parent 9 make 23. The first page shows 20,
        // which shows the page size is 20.
        for (int i = 0; i < 20; i++) {
            JSONObject notice = new JSONObject();
            notice.put("hospital_guid", "hos001");
            notice.put("parent", "9");
            notice.put("id", "80" + i);
            notice.put("type", 2);
            notice.put("name", "通知" + i);
            notice.put("url", "https://hospital.example/notice/80" + i + ".html");
            mServer.array("common_list_issued").add(notice);
        }
        CommonListIssuedFragment list = fragment(open(new Intent(RuntimeEnvironment.getApplication(),
                CommonListIssueActivity.class).putExtra("commonlistissued:idpath", "9")), 20);
        assertEquals(PullToRefreshBase.Mode.BOTH, list.mPullRefreshListView.getMode());

        // What the list does when it is pulled up
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        // The refresh listener is a private field of PullToRefreshBase, read by reflection so its
        // pull-up callback can be called without a gesture.
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(list.mPullRefreshListView))
                .onPullUpToRefresh(list.mPullRefreshListView);
        // Page 2 returns only the remaining 3 notices: 20 + 3 = 23 rows.
        assertTrue(TestBackend.waitUntil(() -> list.mCommonListIssuedAdapter.getCount() == 23));
        assertEquals(2, list.mPage);
        // The short second page turns pull-up off and leaves only pull-down refresh. After the
        // full first page the mode was still BOTH.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.mPullRefreshListView.getMode());
    }

    @Test
    public void recreatedScreenKeepsOneListAndMarkingAPageReadLeavesTheList() {
        ActivityController<CommonListIssueActivity> notices = Robolectric.buildActivity(CommonListIssueActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommonListIssueActivity.class)
                        .putExtra("commonlistissued:idpath", "9/95")).setup();
        // After recreation the fragment manager restores the list, and the activity must not add a
        // second fragment on top of it.
        notices.recreate();
        assertEquals(1, notices.get().getSupportFragmentManager().getFragments().size());

        TestSignIn.signIn();
        CommonListIssuedFragment lectures = fragment(notices.get(), 1);
        // A backend that answers the page's own path with an (empty) list
        mServer.route("hospital/get_common_list_issued", request -> BackendServer.ok(JSONObject.parseObject("{\"list\":[]}")));
        // Clicking the single page row marks it read and opens it, while the backend answers its
        // path with the empty list set up just above.
        lectures.mListView.performItemClick(row(lectures, 0), 1, 1);
        assertTrue(TestBackend.waitUntil(() -> shadowOf(notices.get()).getNextStartedActivity() != null));
        // assertFalse here means the count stayed at 1 for the whole 1.5 s, so marking the page
        // read does not reload or empty the list.
        assertFalse(TestBackend.waitUntil(() -> lectures.mCommonListIssuedAdapter.getCount() != 1, 1500));
    }

    private static CommonListIssueActivity open(Intent intent) {
        return Robolectric.buildActivity(CommonListIssueActivity.class, intent).setup().get();
    }

    /** The activity's list fragment once it shows count rows. */
    private static CommonListIssuedFragment fragment(CommonListIssueActivity activity, int count) {
        // The list fragment is looked up in the container with id commonlist.
        CommonListIssuedFragment fragment = (CommonListIssuedFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.commonlist);
        // Waits up to TestBackend.WAIT_MILLIS for the exact count; a different final count fails
        // the test.
        assertTrue(TestBackend.waitUntil(() -> fragment.mCommonListIssuedAdapter.getCount() == count));
        return fragment;
    }

    private static View row(CommonListIssuedFragment fragment, int position) {
        // Builds the row straight from the adapter, so the test sees how the adapter renders that
        // item's current state.
        return fragment.mCommonListIssuedAdapter.getView(position, null, fragment.mListView);
    }

    private static TextView title(View row) {
        return (TextView) row.findViewById(R.id.item_title);
    }

    private static int color(int resId) {
        // Resolves the color resource to the integer that getCurrentTextColor returns, so the two
        // can be compared.
        return RuntimeEnvironment.getApplication().getResources().getColor(resId);
    }
}
