/*
 * Tests the favorites list of a signed-in user against a fresh backend: search, opening a report
 * page, deleting, paging with a failed load, and the empty prompt. open starts the screen in page
 * mode 0. waitForRows and rows count only data rows, by reading through the list's header wrapper.
 * Several tests change the backend's state mid-test, by adding favorites, swapping a route or
 * expiring the token, and then check how the screen reacts.
 */
package com.health.patient.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.WebViewActivity;
import com.galberex.center.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.TestBackend;
import com.health.patient.TestSignIn;
import com.health.patient.favorite.bean.Favorite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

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
    public void searchOpenAndDeleteAReport() {
        FavoriteActivity activity = open(0);
        ListView list = waitForRows(activity, 3);
        TextView search = (TextView) activity.findViewById(com.seldafen.R.id.search_favorite);
        shadowOf(activity).setCurrentFocus(search);
        search.setText("血");
        activity.findViewById(com.seldafen.R.id.search).performClick();
        // "血" matches only one of the three reports.
        assertTrue(TestBackend.waitUntil(() -> rows(list) == 1 && "血常规".equals(row(list, 0).getTarget_name())));
        search.setText("心电");
        activity.findViewById(com.seldafen.R.id.search).performClick();
        TextView prompt = (TextView) activity.findViewById(R.id.prompt);
        // With no match, the prompt quotes the typed text inside the message.
        assertTrue(TestBackend.waitUntil(() -> "没有找到名称含有“心电”的报告".equals(prompt.getText().toString())));
        assertTrue(prompt.isShown());
        // Clearing the search restores all three rows without a wait, so no new request is needed.
        search.setText("");
        assertEquals(3, rows(list));

        // Position 1 is the first data row, because position 0 of the wrapped adapter is the list
        // header.
        View first = list.getAdapter().getView(1, null, list);
        list.performItemClick(first, 1, 0);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The report page URL is built from the backend's base URL and the favorite's target id
        // r001.
        assertEquals(mServer.getUrl() + "favorite/report?target_id=r001&btn=01", page.getStringExtra(WebViewActivity.EXTRA_URL));

        // A long click opens the options dialog, whose delete button removes the favorite on the
        // backend.
        list.getOnItemLongClickListener().onItemLongClick(list, first, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        assertTrue(TestBackend.waitUntil(() -> rows(list) == 2));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Reopening the screen lists two rows, which shows the delete was stored and not just
        // removed from the screen.
        waitForRows(open(0), 2);
    }

    @Test
    public void failedLoadMoreRetriesTheSamePage() throws Exception {
        // Twenty extra favorites plus the three already there make 23. The first load stops at 20,
        // so a pull-up must fetch the last 3.
        for (int i = 0; i < 20; i++) {
            JSONObject favorite = new JSONObject();
            favorite.put("id", 100 + i);
            favorite.put("uid", "pat001");
            favorite.put("target_id", "x" + i);
            favorite.put("target_type", 2);
            favorite.put("target_name", "尿常规" + i);
            mServer.array("favorites").add(favorite);
        }
        FavoriteActivity activity = open(0);
        ListView list = waitForRows(activity, 20);
        PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(R.id.favorites);
        // The pull-up listener is private in the library, so it is read by reflection to trigger
        // load-more directly.
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2 listener = (PullToRefreshBase.OnRefreshListener2) field.get(pull);
        listener.onPullUpToRefresh(pull);
        assertTrue(TestBackend.waitUntil(() -> rows(list) == 23));

        String token = AppSharedPreferencesHelper.getCurrentUserToken();
        // An expired token makes the next page fail with a re-login toast.
        AppSharedPreferencesHelper.setCurrentUserToken("expired");
        listener.onPullUpToRefresh(pull);
        assertTrue(TestBackend.waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        // After the token is restored, the pull-up asks for the same page again, which has already
        // been fully loaded. For 1.5 seconds the count must stay at 23, with no rows duplicated
        // and none skipped.
        AppSharedPreferencesHelper.setCurrentUserToken(token);
        listener.onPullUpToRefresh(pull);
        assertFalse(TestBackend.waitUntil(() -> rows(list) != 23, 1500));
    }

    @Test
    public void anAnswerWithoutDataOrTypingAfterAFailedLoadShowsTheEmptyPrompt() {
        // The route is replaced so a successful answer carries no data; the list is then hidden
        // and the prompt panel shown.
        mServer.route("favorite/query_favorite", request -> BackendServer.ok(null));
        FavoriteActivity dataless = open(0);
        assertTrue(TestBackend.waitUntil(() -> dataless.findViewById(R.id.favorites).getVisibility() == View.GONE));
        assertTrue(dataless.findViewById(R.id.prompt_panel).isShown());

        // A failed load shows the backend's message. Typing a search afterwards still brings up
        // the prompt panel, even though nothing was loaded.
        mServer.route("favorite/query_favorite", request -> BackendServer.fail(BackendServer.CODE_SERVER_ERROR, "服务器繁忙"));
        FavoriteActivity failed = open(0);
        assertTrue(TestBackend.waitUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast())));
        ((TextView) failed.findViewById(com.seldafen.R.id.search_favorite)).setText("血");
        assertTrue(failed.findViewById(R.id.prompt_panel).isShown());
    }

    private static FavoriteActivity open(int pageMode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavoriteActivity.class).putExtra("page_mode", pageMode);
        return Robolectric.buildActivity(FavoriteActivity.class, intent).setup().get();
    }

    /**
     * Returns the inner list of the pull-to-refresh view once it holds count data rows, failing
     * the test on timeout.
     */
    private static ListView waitForRows(FavoriteActivity activity, int count) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.favorites)).getRefreshableView();
        assertTrue(TestBackend.waitUntil(() -> rows(list) == count));
        return list;
    }

    /**
     * The list adapter wraps the real one to add headers and footers, so the count is read from
     * the wrapped adapter, which holds only favorites.
     */
    private static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /**
     * Positions here are data positions, with no header offset, unlike the positions passed to
     * clicks on the list.
     */
    private static Favorite row(ListView list, int position) {
        return (Favorite) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(position);
    }
}
