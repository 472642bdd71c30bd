/*
 * Checks the question list screen after signing in, against a test backend whose "asks" array each
 * test edits before the activity is built. One test prepends a fresh question and expects it
 * first, with its waiting button showing, and expects an answered row further down to open the
 * chat with the answering doctor. Another checks the empty prompt when the array is empty. A third
 * checks that a pull-up answered with no items keeps the 20 cards shown and drops the list to
 * pull-down only.
 */
package com.health.patient.myask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.xbcxim_demo.activity.DemoSingleChatActivity;
import com.galberex.center.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.patient.TestBackend;
import com.health.patient.TestSignIn;
import com.peldavan.materialList.view.MaterialListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyAskListActivityTest {

    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TestBackend.start();
        TestSignIn.signIn();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void newestQuestionFirstAndAnsweredOneOpensTheChat() {
        JSONObject asked = new JSONObject();
        asked.put("uid", "pat001");
        asked.put("patientName", "张小雨");
        asked.put("content", "孩子发烧要挂哪个科");
        asked.put("createTime", "2024-05-07 10:00");
        // add(0, ...) puts the question at the head of the seeded array; the list is then expected
        // to reach three rows with this one on top, so order is kept from backend to screen.
        mServer.array("asks").add(0, asked);
        MyAskListActivity activity = Robolectric.buildActivity(MyAskListActivity.class).setup().get();
        MaterialListView list = (MaterialListView) ((PullToRefreshMaterialListView) activity.findViewById(
                R.id.order_list_view)).getRefreshableView();
        // Rows arrive asynchronously, so the test waits for all three children before reading any
        // of them.
        assertTrue(TestBackend.waitUntil(() -> list.getChildCount() == 3));

        View newest = list.getChildAt(0);
        assertEquals("孩子发烧要挂哪个科", ((TextView) newest.findViewById(R.id.tv_content)).getText().toString());
        // An unanswered question shows btn_wait and hides btn_detail; the third row is expected to
        // be answered, so its btn_detail can be clicked.
        assertEquals(View.VISIBLE, newest.findViewById(R.id.btn_wait).getVisibility());
        assertEquals(View.GONE, newest.findViewById(R.id.btn_detail).getVisibility());

        list.getChildAt(2).findViewById(R.id.btn_detail).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(DemoSingleChatActivity.class.getName(), chat.getComponent().getClassName());
        // The extras carry the answering doctor's IM id and display name from the seeded answered
        // question.
        assertEquals("xb_doc001", chat.getStringExtra("id"));
        assertEquals("李建国", chat.getStringExtra("name"));
    }

    @Test
    public void withoutQuestionsTheEmptyPromptShows() {
        // Clearing the shared array before building the activity makes the very first load come
        // back empty.
        mServer.array("asks").clear();
        MyAskListActivity activity = Robolectric.buildActivity(MyAskListActivity.class).setup().get();
        assertTrue(TestBackend.waitUntil(() -> activity.findViewById(R.id.empty_view_include).isShown()));
        assertEquals("您还没有提过问题", ((TextView) activity.findViewById(R.id.none_tv)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.order_list_view).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pullUpAnsweredWithoutItemsKeepsTheShownCardsAndEndsLoadMore() throws Exception {
        // These 18 questions plus the two seeded ones for pat001 give the 20 items waited on
        // below, one full first page.
        for (int i = 0; i < 18; i++) {
            JSONObject asked = new JSONObject();
            asked.put("uid", "pat001");
            asked.put("content", "问题" + i);
            mServer.array("asks").add(asked);
        }
        MyAskListActivity activity = Robolectric.buildActivity(MyAskListActivity.class).setup().get();
        PullToRefreshMaterialListView pull = (PullToRefreshMaterialListView) activity.findViewById(R.id.order_list_view);
        MaterialListView list = (MaterialListView) pull.getRefreshableView();
        assertTrue(TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 20));
        // Mode BOTH after a full page means the screen still offers load-more.
        assertEquals(PullToRefreshBase.Mode.BOTH, pull.getMode());

        // From here the query route answers with an empty data object, so the next page has no
        // items.
        mServer.route("ask/query_ask", request -> BackendServer.ok(new JSONObject()));
        // The refresh listener is private in PullToRefreshBase, so reflection reads it and
        // onPullUpToRefresh is called directly, without a touch gesture.
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2) listener.get(pull)).onPullUpToRefresh(pull);
        // The end of load-more shows up as the mode dropping to PULL_FROM_START, while the list
        // stays visible with its 20 items.
        assertTrue(TestBackend.waitUntil(() -> pull.getMode() == PullToRefreshBase.Mode.PULL_FROM_START));
        assertTrue(pull.isShown());
        assertEquals(20, list.getAdapter().getItemCount());
    }
}
