/*
 * Exercises the patient community feed against a test backend. The tests load the first page, post
 * a comment through sign-in and the compose screen, page through the feed with pull-up, and show
 * the error page after a failed first load. Feed rows arrive asynchronously, so waitForRows polls
 * until the list holds an exact count before a test reads it. Results of started screens are fed
 * back by hand with receiveResult, which is how the feed learns that a comment was posted.
 */
package com.health.patient.suffererscircle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galberex.center.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.patient.TestBackend;
import com.health.patient.TestSignIn;
import com.health.patient.commitcomment.view.CommitCommentActivity;
import com.health.patient.suffererscircle.model.Comment;
import com.seldafen.util.SystemFunction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SufferersCircleActivityTest {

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
    public void postedCommentTopsTheReloadedFeed() {
        SufferersCircleActivity circle = Robolectric.buildActivity(SufferersCircleActivity.class).setup().get();
        ListView rows = waitForRows(circle, 2);
        // The prompt is visible on the first opening; the last step of this test checks that it is
        // gone on a second opening.
        assertEquals(View.VISIBLE, circle.findViewById(R.id.prompt).getVisibility());
        View first = rows.getAdapter().getView(0, null, rows);
        // The first row shows the poster's masked mobile and the timestamp as the backend sends
        // them.
        assertEquals("139****0002", ((TextView) first.findViewById(R.id.mobile)).getText().toString());
        assertEquals("2024-05-02 10:20:00", ((TextView) first.findViewById(R.id.date)).getText().toString());

        // While signed out, the title button goes to login first. Once TestSignIn.signIn completes
        // that login, the compose screen is started for a result.
        circle.findViewById(R.id.system_title_right_image).performClick();
        Intent login = shadowOf(circle).getNextStartedActivity();
        assertEquals(SystemFunction.launcherLoginAction(circle), login.getAction());
        TestSignIn.signIn(login);
        Intent compose = shadowOf(circle).getNextStartedActivityForResult().intent;
        assertEquals(CommitCommentActivity.class.getName(), compose.getComponent().getClassName());

        CommitCommentActivity commit = Robolectric.buildActivity(CommitCommentActivity.class, compose).setup().get();
        assertTrue(TestBackend.waitUntil(() -> commit.findViewById(R.id.commit_comment) != null));
        commit.findViewById(R.id.commit_comment).performClick();
        // An empty comment is refused with a toast and no finish follows.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((TextView) commit.findViewById(R.id.comment)).setText("  医生很耐心  ");
        // Padded text is accepted, and the feed later shows it without the surrounding spaces.
        commit.findViewById(R.id.commit_comment).performClick();
        // The compose screen finishes only after the backend accepts the post, which is why the
        // test polls.
        assertTrue(TestBackend.waitUntil(commit::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(commit).getResultCode());

        // Passing RESULT_OK back makes the feed reload; the count rises from two to three and the
        // new comment comes first.
        shadowOf(circle).receiveResult(compose, Activity.RESULT_OK, shadowOf(commit).getResultIntent());
        assertTrue(TestBackend.waitUntil(() -> rows.getAdapter().getCount() == 3
                && "医生很耐心".equals(((Comment) rows.getAdapter().getItem(0)).getContent())));
        View posted = rows.getAdapter().getView(0, null, rows);
        // The new row shows the signed-in user's masked mobile, and shows the date as the word for
        // today rather than a timestamp.
        assertEquals("138****0001", ((TextView) posted.findViewById(R.id.mobile)).getText().toString());
        assertEquals("今天", ((TextView) posted.findViewById(R.id.date)).getText().toString());

        SufferersCircleActivity again = Robolectric.buildActivity(SufferersCircleActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.prompt).getVisibility());
    }

    @Test
    public void pullUpStopsAtTheLastPage() throws Exception {
        // These 23 comments plus the two seeded ones make 25, so a first page of 20 rows leaves 5
        // for the second page.
        for (int i = 0; i < 23; i++) {
            JSONObject comment = new JSONObject();
            comment.put("mobile", "136****" + (1000 + i));
            comment.put("content", "评论" + i);
            comment.put("updateTime", "2024-01-01 08:00:00");
            mServer.array("communications").add(comment);
        }
        SufferersCircleActivity circle = Robolectric.buildActivity(SufferersCircleActivity.class).setup().get();
        ListView rows = waitForRows(circle, 20);
        PullToRefreshMaterialListView pull = (PullToRefreshMaterialListView) circle.findViewById(
                com.health.im.R.id.pull_to_refresh_material_list_view);
        // Both pull directions are allowed while more pages may still follow.
        assertEquals(PullToRefreshBase.Mode.BOTH, pull.getMode());

        // The library keeps its two-way refresh listener in a private field, so reflection calls
        // the pull-up handler directly instead of simulating a gesture.
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2) listener.get(pull)).onPullUpToRefresh(pull);
        // After the second page the list holds all 25 rows, and pull-up is switched off, leaving
        // only pull-from-start.
        assertTrue(TestBackend.waitUntil(() -> rows.getAdapter().getCount() == 25));
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, pull.getMode());
    }

    @Test
    public void failedFirstPageShowsTheErrorPage() {
        // Routing the feed endpoint to a server error makes the first load fail.
        mServer.route("communication/get_patient_communication",
                request -> BackendServer.fail(BackendServer.CODE_SERVER_ERROR, "服务器繁忙"));
        SufferersCircleActivity circle = Robolectric.buildActivity(SufferersCircleActivity.class).setup().get();
        View error = circle.findViewById(com.seldafen.R.id.page_status_view);
        // On failure the status view becomes shown and the pull-to-refresh list is hidden.
        assertTrue(TestBackend.waitUntil(error::isShown));
        assertEquals(View.GONE, circle.findViewById(com.health.im.R.id.pull_to_refresh_material_list_view).getVisibility());
    }

    /**
     * Polls because the list or its adapter can still be null before the first reply. Only an
     * exact count ends the wait, so a list with more rows also keeps waiting until the limit.
     */
    private static ListView waitForRows(Activity activity, int count) {
        assertTrue(TestBackend.waitUntil(() -> {
            ListView rows = (ListView) activity.findViewById(R.id.card_list_view);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getCount() == count;
        }));
        // The lambda's local variable is out of scope here, so the list is looked up again.
        return (ListView) activity.findViewById(R.id.card_list_view);
    }
}
