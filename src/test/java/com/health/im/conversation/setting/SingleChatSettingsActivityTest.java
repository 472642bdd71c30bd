/*
 * Tests the single-chat settings screens for a doctor, an assistant and a patient peer against the
 * backend. It covers pinning, which shows a dialog when the chat has no messages, and
 * do-not-disturb. Each do-not-disturb toggle must agree across the app's static id set, the saved
 * preference string and the server's im_no_notice records. It also covers the wrapping of label
 * rows, shielding, remarks, turning a chat into a group, a settings reply without data, and a
 * double shield tap. Every screen is opened through open, which passes the conversation id and
 * message count the way the chat screen does. Each test starts the backend and signs in first, and
 * afterwards clears the ChatStore chats and stops the server.
 */
package com.health.im.conversation.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.IMApplication;
import com.health.im.ImTestSupport;
import com.health.im.conversation.groupsettings.addmember.SelectGroupMemberActivity;
import com.health.im.conversation.setting.remark.UpdateRemarkActivity;
import com.health.im.event.UpdateSingleChatShieldStatusEvent;
import com.health.patient.TestBackend;
import com.health.patient.TestSignIn;
import com.xbcx.im.ChatStore;
import com.xbcx.im.RecentChatManager;
import com.xbcx.im.XMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SingleChatSettingsActivityTest {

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
    public void doNotDisturbFollowsTheBackendIntoTheSavedIdsAndPinNeedsMessages() {
        // With a message count of 0, tapping pin shows a dialog instead of pinning.
        SingleChatWithDoctorSettingsActivity empty = open(SingleChatWithDoctorSettingsActivity.class, "xb_doc001", 0);
        empty.findViewById(R.id.switch_top_panel).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ChatStore.getInstance().receiveMessage("xb_doc001", "李建国", "xb_doc001", "李建国", XMessage.TYPE_TEXT, "您好");
        // A message is seeded and the screen reopened with count 1, so pinning is now allowed.
        SingleChatWithDoctorSettingsActivity settings = open(SingleChatWithDoctorSettingsActivity.class, "xb_doc001", 1);
        assertTrue(TestBackend.waitUntil(() -> "李建国".equals(text(settings, R.id.user_name))));
        assertEquals("13900000001", text(settings, R.id.mobile_message));
        settings.findViewById(R.id.switch_top_panel).performClick();
        assertTrue(RecentChatManager.getInstance().getRecentChat("xb_doc001").ismIsTop());

        settings.findViewById(R.id.notification_layout).performClick();
        // The toggle waits on the server reply before the static id set changes, hence the wait.
        assertTrue(TestBackend.waitUntil(() -> IMApplication.DO_NOT_DISTURB_IDS.contains("xb_doc001")));
        // The saved id string must end with the newly added id.
        assertTrue(AppSharedPreferencesHelper.getDoNotDisturbIds().endsWith("xb_doc001"));
        // Exactly one server record must exist for the id. The second toggle below must bring that
        // count back to zero.
        assertEquals(1, noticeSettings("xb_doc001"));
        settings.findViewById(R.id.notification_layout).performClick();
        assertTrue(TestBackend.waitUntil(() -> !IMApplication.DO_NOT_DISTURB_IDS.contains("xb_doc001")));
        assertFalse(AppSharedPreferencesHelper.getDoNotDisturbIds().contains("xb_doc001"));
        assertEquals(0, noticeSettings("xb_doc001"));
    }

    @Test
    public void labelsWrapIntoRowsOfFiveShortOnes() {
        // Six departments are set on the assistant before the screen opens.
        mServer.find("im_users", "xbkp_user", "xb_assistant").put("department_name_array",
                JSONArray.parseArray("[\"内科\",\"外科\",\"儿科\",\"妇科\",\"眼科\",\"骨科\"]"));
        ViewGroup labels = (ViewGroup) open(SingleChatWithAssistantSettingsActivity.class, "xb_assistant", 0)
                .findViewById(R.id.base_message);
        assertTrue(TestBackend.waitUntil(() -> labels.getChildCount() > 0));
        // Six labels wrap into two rows, five then one.
        assertEquals(2, labels.getChildCount());
        assertEquals(5, ((ViewGroup) labels.getChildAt(0)).getChildCount());
        assertEquals(1, ((ViewGroup) labels.getChildAt(1)).getChildCount());
    }

    @Test
    public void pinningAChatWithMessagesButNoRecentChatLeavesItUnpinned() {
        assertNull(RecentChatManager.getInstance().getRecentChat("xb_doc002"));
        // The chat has messages but no recent-chat entry. Pinning must not create one.
        open(SingleChatWithDoctorSettingsActivity.class, "xb_doc002", 1).findViewById(R.id.switch_top_panel).performClick();
        assertNull(RecentChatManager.getInstance().getRecentChat("xb_doc002"));
    }

    @Test
    public void patientPeerIsShieldedAndRemarkedAndAddingAMemberMakesAGroup() {
        SingleChatWithPatientSettingsActivity settings = open(SingleChatWithPatientSettingsActivity.class, "pat002", 1);
        assertTrue(TestBackend.waitUntil(() -> "赵丽".equals(text(settings, R.id.user_name))));
        settings.findViewById(R.id.shield_layout).performClick();
        // Shielding adds a single record on the server.
        assertTrue(TestBackend.waitUntil(() -> mServer.array("im_shield").size() == 1));

        ((View) settings.findViewById(R.id.patient_remark_information).getParent()).performClick();
        UpdateRemarkActivity remark = Robolectric.buildActivity(UpdateRemarkActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ((EditText) remark.findViewById(R.id.edit_remark)).setText("糖尿病随访");
        remark.findViewById(R.id.system_title_right).performClick();
        assertTrue(TestBackend.waitUntil(remark::isFinishing));
        assertEquals("糖尿病随访", text(settings, R.id.patient_remark_information));
        assertEquals("糖尿病随访", mServer.array("im_remarks").getJSONObject(0).getString("remark"));

        settings.findViewById(R.id.add_member).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivity();
        SelectGroupMemberActivity picker = Robolectric.buildActivity(SelectGroupMemberActivity.class, pick).setup().get();
        ListView contacts = (ListView) picker.findViewById(R.id.select_member_list);
        // The adapter may still be null while contacts load, so the check guards against that
        // before reading the count of 10.
        assertTrue(TestBackend.waitUntil(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() == 10));
        contacts.performItemClick(contacts.getAdapter().getView(0, null, contacts), 0, 0);
        assertTrue(TestBackend.waitUntil(picker::isFinishing));
        // Adding one contact makes a new group named after its three members, joined by "、".
        assertEquals("张明、赵丽、李建国", mServer.find("im_groups", "group_id", "grp003").getString("group_name"));
        // A plain OK with no data is enough to finish the settings screen.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, null);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aSettingsAnswerWithoutDataIsOnlyLoggedOnEverySettingsScreen() {
        // Every settings request now gets a success reply without data.
        mServer.route("chat/get_single_chat_setting", request -> BackendServer.ok(null));
        for (Class<? extends BaseSingleChatSettingsActivity> type : Arrays.asList(SingleChatWithAssistantSettingsActivity.class,
                SingleChatWithDoctorSettingsActivity.class, SingleChatWithPatientSettingsActivity.class)) {
            // All three screens are opened for the same peer id, so only the screen class differs
            // between rounds.
            open(type, "pat002", 0);
            // Each screen logs the missing model under its own simple class name as the tag.
            assertTrue(TestBackend.waitUntil(() -> ShadowLog.getLogsForTag(type.getSimpleName()).stream()
                    .anyMatch(log -> "mSingleChatModel is null".equals(log.msg))));
        }
    }

    @Test
    public void shieldTappedTwiceBeforeTheReplyStaysShielded() {
        // The subscriber is registered before the screen opens so it sees both events. It is
        // unregistered in finally so the default bus doesn't keep it for later tests.
        ShieldEvents events = new ShieldEvents();
        EventBus.getDefault().register(events);
        try {
            SingleChatWithPatientSettingsActivity settings = open(SingleChatWithPatientSettingsActivity.class, "pat002", 1);
            assertTrue(TestBackend.waitUntil(() -> "赵丽".equals(text(settings, R.id.user_name))));
            settings.findViewById(R.id.shield_layout).performClick();
            settings.findViewById(R.id.shield_layout).performClick();
            assertTrue(TestBackend.waitUntil(() -> events.mStatuses.size() == 2));
            // Both replies report status 1 and the server holds one record, so a second tap before
            // the first reply doesn't undo the shield.
            assertEquals(Arrays.asList(1, 1), events.mStatuses);
            assertEquals(1, mServer.array("im_shield").size());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    /**
     * EventBus calls onEventMainThread by reflection, so both the class and the method are public.
     */
    public static class ShieldEvents {
        final List<Integer> mStatuses = new ArrayList<Integer>();

        public void onEventMainThread(UpdateSingleChatShieldStatusEvent event) {
            mStatuses.add(event.mStatus);
        }
    }

    /**
     * Counts the server's im_no_notice records whose id matches, so duplicates would show up as a
     * count above 1.
     */
    private int noticeSettings(String xbId) {
        int count = 0;
        for (Object item : mServer.array("im_no_notice")) {
            count += xbId.equals(((JSONObject) item).getString("id")) ? 1 : 0;
        }
        return count;
    }

    /**
     * Builds the intent with the conversation id and message count extras, then runs the screen up
     * to the resumed state.
     */
    private static <T extends BaseSingleChatSettingsActivity> T open(Class<T> type, String xbId, int msgCount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra(BaseSingleChatSettingsActivity.CONVERSATION_ID, xbId)
                .putExtra(BaseSingleChatSettingsActivity.CONVERSATION_MSG_COUNT, msgCount);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
