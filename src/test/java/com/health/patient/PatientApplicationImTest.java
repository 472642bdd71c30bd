/*
 * Drives the app's IM setup through real screens against the test backend, in three cases. First,
 * signing in through the login form must set the IM user id and rebuild the do-not-disturb ids
 * from the backend's list. Second, a do-not-disturb answer without data must be logged and save
 * nothing. Third, a group chat screen's draft input and member count must still be there after the
 * screen is destroyed and opened again. tearDown calls ImTestSupport.forgetChats before stopping
 * the server.
 */
package com.health.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.xbcxim_demo.activity.DemoGroupChatActivity;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.IMApplication;
import com.health.im.ImTestSupport;
import com.health.patient.login.LoginActivity;
import com.xbcx.core.XApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PatientApplicationImTest {

    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TestBackend.start();
    }

    @After
    public void tearDown() {
        ImTestSupport.forgetChats();
        mServer.stop();
    }

    @Test
    public void signingInSetsTheImUserAndRebuildsTheDoNotDisturbIds() {
        // An id is added before sign-in that the backend never returns. If it is absent
        // afterwards, the list was rebuilt and not merely appended to.
        IMApplication.DO_NOT_DISTURB_IDS.add("grp_left_long_ago");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_button).performClick();
        // Polls the saved preference string because the list arrives through its own route after
        // sign-in. The seed answers with grp002 and xb_doc002, which are saved joined by a comma
        // and mirrored in the in-memory list.
        assertTrue(TestBackend.waitUntil(() -> "grp002,xb_doc002".equals(AppSharedPreferencesHelper.getDoNotDisturbIds())));
        assertEquals(Arrays.asList("grp002", "xb_doc002"), IMApplication.DO_NOT_DISTURB_IDS);
        assertEquals("pat001", XApplication.getCurrentUserXBId());
    }

    @Test
    public void aDoNotDisturbAnswerWithoutDataIsReportedAndSavesNothing() {
        // The route answers ok with a null body, which forces the branch where no do-not-disturb
        // model can be read.
        mServer.route("chat/get_no_notification_list", request -> BackendServer.ok(null));
        TestSignIn.signIn();
        // The only visible trace of that branch is a log line under the tag AppBaseApplication, so
        // the captured logs are polled for that exact message.
        assertTrue(TestBackend.waitUntil(() -> ShadowLog.getLogsForTag("AppBaseApplication").stream()
                .anyMatch(log -> "no do-not-disturb model".equals(log.msg))));
        // Nothing saved reads back as an empty string, not null.
        assertEquals("", AppSharedPreferencesHelper.getDoNotDisturbIds());
    }

    @Test
    public void chatDraftsAndGroupMemberCountsOutliveTheChatScreen() {
        // The same intent, keyed by group id grp001, is reused for both screens so that the second
        // screen opens the same chat.
        Intent intent = new Intent().putExtra("id", "grp001").putExtra("name", "糖尿病交流群");
        ActivityController<DemoGroupChatActivity> first = Robolectric.buildActivity(DemoGroupChatActivity.class, intent).setup();
        ((EditText) first.get().findViewById(R.id.xbcx_chat_input)).setText("明天复诊");
        // The member count is set while the first screen is open. The second screen's title must
        // show it in parentheses after the group name.
        IMApplication.getInstance().updateGroupMemberCount("grp001", 5);
        // The first activity is taken through a full teardown, so whatever the second screen shows
        // cannot come from the first instance's views.
        first.pause().stop().destroy();

        DemoGroupChatActivity second = Robolectric.buildActivity(DemoGroupChatActivity.class, intent).setup().get();
        assertEquals("明天复诊", ((EditText) second.findViewById(R.id.xbcx_chat_input)).getText().toString());
        assertEquals("糖尿病交流群(5)", ((TextView) second.findViewById(R.id.xbcx_chat_title)).getText().toString());
    }
}
