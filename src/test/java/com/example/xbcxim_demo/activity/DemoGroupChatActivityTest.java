/*
 * Drives the group-chat flow from one screen to the next under Robolectric. A manual group-id
 * entry on the scan screen leads to the group's discussion page. Joining there opens the chat,
 * where typing "@" starts the member picker and the picked member comes back as a span in the
 * input. Each screen is built from the intent the previous one started or returned, so a change to
 * any hand-off breaks the chain. Every test starts the backend and signs in first, and afterwards
 * clears the in-memory chats and stops the server, because the ChatStore singleton outlives each
 * test.
 */
package com.example.xbcxim_demo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.appbase.MystyleSpan;
import com.galberex.center.R;
import com.health.im.ImTestSupport;
import com.health.im.conversation.AtList.GroupChatAtListActivity;
import com.health.patient.TestBackend;
import com.health.patient.TestSignIn;
import com.health.patient.discussiongroup.DiscussionGroupActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mining.app.zxing.MipcaActivityCaptureActivity;
import com.seldafen.util.UiUtils;
import com.xbcx.core.AndroidEventManager;
import com.xbcx.core.EventCode;
import com.xbcx.im.ChatStore;
import com.xbcx.im.XMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DemoGroupChatActivityTest {

    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TestBackend.start();
        TestSignIn.signIn();
    }

    @After
    public void tearDown() {
        ImTestSupport.forgetChats();
        mServer.stop();
    }

    @Test
    public void joiningFromTheScanOpensTheGroupChatWhereAtInsertsThePickedMember() {
        Intent scanner = new Intent(RuntimeEnvironment.getApplication(), MipcaActivityCaptureActivity.class);
        // The launch intent is tagged with the QR-code request type before the activity is built,
        // so the screen is set up for that mode from its first lifecycle call.
        UiUtils.setRequestType(scanner, "request_type_qr_code");
        MipcaActivityCaptureActivity scan = Robolectric.buildActivity(MipcaActivityCaptureActivity.class, scanner).setup().get();
        // The form is found by child position: child 2 is the id field and child 3 the submit
        // control. Any reordering of that layout breaks these casts.
        ViewGroup form = (ViewGroup) ((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(2)).setText("grp001");
        form.getChildAt(3).performClick();
        // The group lookup is asynchronous, so the test waits for the scan screen to finish rather
        // than asserting at once.
        assertTrue(TestBackend.waitUntil(scan::isFinishing));
        // The scan's result extras are copied into an intent aimed at the discussion page, which
        // is the hand-off the app makes after a scan.
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), DiscussionGroupActivity.class)
                .putExtras(shadowOf(scan).getResultIntent());
        DiscussionGroupActivity discussion = Robolectric.buildActivity(DiscussionGroupActivity.class, scanned).setup().get();
        assertEquals("糖尿病交流群", text(discussion, R.id.discussion_group_name));
        assertEquals("群成员: 2 人", text(discussion, R.id.discussion_group_count));
        discussion.findViewById(R.id.discussion_group_join).performClick();
        assertTrue(TestBackend.waitUntil(discussion::isFinishing));
        // Joining must add the signed-in patient to the server's member list for the group, not
        // just close the page.
        assertTrue(mServer.find("im_groups", "group_id", "grp001").getJSONArray("members").contains("pat001"));
        Intent open = shadowOf(discussion).getNextStartedActivity();
        assertEquals(DemoGroupChatActivity.class.getName(), open.getComponent().getClassName());

        DemoGroupChatActivity chat = Robolectric.buildActivity(DemoGroupChatActivity.class, open).setup().get();
        assertEquals("糖尿病交流群", text(chat, R.id.xbcx_chat_title));
        EditText input = (EditText) chat.findViewById(R.id.xbcx_chat_input);
        input.setText("你好 ");
        // The cursor goes to the end and "@" is inserted through the Editable at the selection, as
        // typing would. A plain setText of the whole string would not show that a single typed "@"
        // starts the picker.
        input.setSelection(input.length());
        input.getText().insert(input.getSelectionStart(), "@");
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupChatAtListActivity.class.getName(), pick.getComponent().getClassName());

        GroupChatAtListActivity atList = Robolectric.buildActivity(GroupChatAtListActivity.class, pick).setup().get();
        ListView members = ((PullToRefreshListView) atList.findViewById(R.id.lv_at_list)).getRefreshableView();
        // The three members less the signed-in patient, between the list's header and footer.
        assertTrue(TestBackend.waitUntil(() -> members.getAdapter().getCount() == 4));
        // Position 1 is the first member row, just after the list header at position 0.
        members.performItemClick(members.getAdapter().getView(1, null, members), 1, 1);
        assertTrue(atList.isFinishing());
        // Robolectric doesn't deliver results by itself, so the picker's result intent is handed
        // back to the chat by hand.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(atList).getResultIntent());

        Editable typed = input.getText();
        assertEquals("你好 @李建国 ", typed.toString());
        MystyleSpan[] spans = typed.getSpans(0, typed.length(), MystyleSpan.class);
        assertEquals(1, spans.length);
        assertEquals("xb_doc001", spans[0].getXbid());
        // "你好 " is three chars (two CJK and a space), so the span starts at index 3, where "@"
        // sits, and covers the inserted mention.
        assertEquals(3, typed.getSpanStart(spans[0]));

        chat.findViewById(R.id.xbcx_chat_send).performClick();
        // Sending stores the text under the group id. It is the only message in this group's
        // store, so it sits at index 0.
        assertEquals("你好 @李建国 ", ChatStore.getInstance().getMessages("grp001").get(0).getContent());
    }

    @Test
    public void theAtPickerStartedByItsLaunchHelperAnswersItsCaller() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 7 must come back unchanged, which shows the helper starts the picker for a
        // result rather than as a plain start.
        GroupChatAtListActivity.launch(caller, "grp001", "糖尿病交流群", 7);
        ShadowActivity.IntentForResult pick = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(7, pick.requestCode);
        assertEquals("grp001", pick.intent.getStringExtra(GroupChatAtListActivity.KEY_GROUP_ID));
    }

    @Test
    public void longPressOnAnAvatarInsertsTheMentionAndQuittingClosesTheChat() {
        // The message is seeded before the chat opens, so it must already be the last adapter item
        // when the screen loads.
        XMessage received = ChatStore.getInstance().receiveMessage("grp001", "糖尿病交流群", "pat002", "赵丽",
                XMessage.TYPE_TEXT, "大家好");
        ActivityController<DemoGroupChatActivity> controller = Robolectric.buildActivity(DemoGroupChatActivity.class,
                new Intent().putExtra("id", "grp001").putExtra("name", "糖尿病交流群")).setup();
        DemoGroupChatActivity chat = controller.get();
        ListView list = (ListView) chat.findViewById(R.id.xbcx_chat_list);
        int last = list.getAdapter().getCount() - 1;
        assertEquals(received, list.getAdapter().getItem(last));
        // The avatar is taken from a freshly built row view of that last item. A long press on it
        // inserts the sender's mention with a trailing space.
        list.getAdapter().getView(last, null, list).findViewById(R.id.xbcx_chat_avatar).performLongClick();
        assertEquals("@赵丽 ", ((EditText) chat.findViewById(R.id.xbcx_chat_input)).getText().toString());

        // A quit event for a different group must leave this chat open; only the matching group id
        // finishes it.
        AndroidEventManager.getInstance().runEvent(EventCode.IM_QuitGroupChat, "grp002");
        assertFalse(chat.isFinishing());
        AndroidEventManager.getInstance().runEvent(EventCode.IM_QuitGroupChat, "grp001");
        assertTrue(chat.isFinishing());
        // The controller is destroyed so the finished chat goes through its teardown within this
        // test.
        controller.destroy();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
