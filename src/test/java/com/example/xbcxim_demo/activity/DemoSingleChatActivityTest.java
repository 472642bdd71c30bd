/*
 * Covers the one-to-one chat screen: text and a medal sent to a doctor, the settings it opens, a
 * picked file, the phone's last known location, and health-record reports. Every chat is opened
 * through ActivityType.launchChatActivity in openChat, so the class that launcher picks is checked
 * too. Results from picker screens are fed back to the chat by hand, either through receiveResult
 * or through controller.newIntent for the file picker. Each test starts the backend and signs in
 * first, and afterwards clears the ChatStore chats and stops the server, because that store is a
 * singleton shared across tests.
 */
package com.example.xbcxim_demo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.center.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.im.ImTestSupport;
import com.health.im.conversation.setting.BaseSingleChatSettingsActivity;
import com.health.im.conversation.setting.SingleChatWithDoctorSettingsActivity;
import com.health.patient.TestBackend;
import com.health.patient.TestSignIn;
import com.health.patient.favorite.FavoriteActivity;
import com.xbcx.im.ChatStore;
import com.xbcx.im.XMessage;
import com.xbcx.im.ui.ActivityType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DemoSingleChatActivityTest {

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
    public void doctorChatSendsTextAndAMedalAndOpensTheDoctorSettings() {
        DemoSingleChatActivity chat = openChat("xb_doc001", "李建国").get();
        View medal = chat.findViewById(R.id.xbcx_send_medal);
        // The medal button only becomes visible some time after the chat opens, so the test waits
        // for it before using it.
        assertTrue(TestBackend.waitUntil(() -> medal.getVisibility() == View.VISIBLE));
        ((EditText) chat.findViewById(R.id.xbcx_chat_input)).setText("李医生您好");
        chat.findViewById(R.id.xbcx_chat_send).performClick();
        medal.performClick();
        // The medal send completes asynchronously, so the test waits until the store holds both
        // the text and the medal message.
        assertTrue(TestBackend.waitUntil(() -> ChatStore.getInstance().getMessages("xb_doc001").size() == 2));
        List<XMessage> messages = ChatStore.getInstance().getMessages("xb_doc001");
        assertEquals("李医生您好", messages.get(0).getContent());
        assertEquals(chat.getString(R.string.medal_sent_message), messages.get(1).getContent());
        // The second medals record on the server must carry the signed-in patient's uid.
        assertEquals("pat001", mServer.array("medals").getJSONObject(1).getString("patient_uid"));

        ((ViewGroup) chat.findViewById(R.id.xbcx_chat_title_right)).getChildAt(0).performClick();
        Intent settings = shadowOf(chat).getNextStartedActivity();
        assertEquals(SingleChatWithDoctorSettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("xb_doc001", settings.getStringExtra(BaseSingleChatSettingsActivity.CONVERSATION_ID));
        // The settings intent carries the chat's message count, here the two messages just sent.
        assertEquals(2, settings.getIntExtra(BaseSingleChatSettingsActivity.CONVERSATION_MSG_COUNT, 0));
    }

    @Test
    public void sendsAPickedFileAndTheLastKnownLocation() throws IOException {
        // A three-byte file is written to external storage so the file picker has an entry to
        // list. The parent directories are created first because Robolectric's storage may not
        // exist yet.
        File file = new File(Environment.getExternalStorageDirectory(), "report.pdf");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.8);
        fix.setLongitude(118.05);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled and given a last known fix, so the location screen has a position to send
        // without waiting for an update.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        ActivityController<DemoSingleChatActivity> controller = openChat("xb_assistant", "医院助手");
        DemoSingleChatActivity chat = controller.get();
        chat.findViewById(R.id.xbcx_send_file).performClick();
        SelectFileActivity picker = Robolectric.buildActivity(SelectFileActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        ListView files = (ListView) picker.findViewById(R.id.select_file_list);
        files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
        // The file picker answers by starting the chat again, so its intent is delivered to the
        // existing chat through newIntent rather than as a result.
        controller.newIntent(shadowOf(picker).getNextStartedActivity());

        chat.findViewById(R.id.xbcx_send_location).performClick();
        Intent locate = shadowOf(chat).getNextStartedActivity();
        GetMyLocationMapActivity map = Robolectric.buildActivity(GetMyLocationMapActivity.class, locate).setup().get();
        map.findViewById(R.id.my_location_send).performClick();
        // The map screen returns its result to the chat the same way a started-for-result screen
        // would.
        shadowOf(chat).receiveResult(locate, Activity.RESULT_OK, shadowOf(map).getResultIntent());

        List<XMessage> messages = ChatStore.getInstance().getMessages("xb_assistant");
        assertEquals(2, messages.size());
        assertEquals(XMessage.TYPE_FILE, messages.get(0).getType());
        assertEquals("report.pdf", messages.get(0).getDisplayName());
        assertTrue(messages.get(0).isUploadSuccess());
        assertEquals(XMessage.TYPE_LOCATION, messages.get(1).getType());
        // The location text is the app's format string filled with the fix's latitude and
        // longitude, 36.8 and 118.05.
        assertEquals(map.getString(R.string.my_location_format, 36.8, 118.05), messages.get(1).getContent());
        // The file and location messages sit in the chat's list behind its time divider.
        assertEquals(3, ((ListView) chat.findViewById(R.id.xbcx_chat_list)).getAdapter().getCount());
    }

    @Test
    public void reportEntrySendsTheReportsPickedInTheHealthRecordAndCancelSendsNothing() {
        DemoSingleChatActivity chat = openChat("xb_doc001", "李建国").get();
        chat.findViewById(R.id.xbcx_send_report).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class, pick.intent).setup().get();
        ListView reports = ((PullToRefreshListView) favorites.findViewById(R.id.favorites)).getRefreshableView();
        // The wrapped adapter's count leaves out the pull-to-refresh header and footer, so 3 means
        // exactly three reports loaded.
        assertTrue(TestBackend.waitUntil(() -> ((HeaderViewListAdapter) reports.getAdapter()).getWrappedAdapter().getCount() == 3));
        TextView send = (TextView) favorites.findViewById(com.seldafen.R.id.system_title_right);
        // Send stays disabled until at least one report is picked.
        assertFalse(send.isEnabled());
        // Positions 1 and 3 are the first and third reports, counting the header at 0.
        reports.performItemClick(reports.getAdapter().getView(1, null, reports), 1, 0);
        reports.performItemClick(reports.getAdapter().getView(3, null, reports), 3, 0);
        assertEquals("发送(2/9)", send.getText().toString());
        send.performClick();
        // The favorites screen's own result code and data are passed back, so a wrong result code
        // there would fail this step.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(favorites).getResultCode(), shadowOf(favorites).getResultIntent());

        List<XMessage> messages = ChatStore.getInstance().getMessages("xb_doc001");
        assertEquals(2, messages.size());
        assertEquals(XMessage.TYPE_REPORT, messages.get(0).getType());
        // The report travels as a JSON object whose detail link is built from the backend's own
        // URL and the report id.
        assertEquals("{\"detail_url\":\"" + mServer.getUrl() + "favorite/report?target_id=r001\",\"target_create_time\":"
                + "\"2024-04-18\",\"target_name\":\"胸部CT平扫\",\"target_type_desc\":\"检查\"}", messages.get(0).getContent());
        ListView list = (ListView) chat.findViewById(R.id.xbcx_chat_list);
        // Rows 1 and 2 follow the time divider at 0. Each shows the report name, then its type and
        // date on a second line.
        assertEquals("胸部CT平扫\n检查  2024-04-18", text(list, 1));
        assertEquals("年度健康体检\n体检  2024-03-02", text(list, 2));

        chat.findViewById(R.id.xbcx_send_report).performClick();
        // A cancelled pick with no data must add no message, so the count stays at 2.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, ChatStore.getInstance().getMessages("xb_doc001").size());
    }

    /**
     * Builds a fresh row view for the position and reads its content text.
     */
    private static String text(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.viewContent)).getText().toString();
    }

    /**
     * Launches the chat from a bare host activity and checks that the started intent names
     * DemoSingleChatActivity before building it.
     */
    private static ActivityController<DemoSingleChatActivity> openChat(String id, String name) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityType.launchChatActivity(host, ActivityType.SingleChat, id, name);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(DemoSingleChatActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(DemoSingleChatActivity.class, open).setup();
    }
}
