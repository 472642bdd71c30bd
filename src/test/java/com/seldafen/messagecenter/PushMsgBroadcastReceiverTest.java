/*
 * Robolectric tests send the push broadcast that the receiver listens for and check what it does
 * with each kind of message. With action 10001 and a JSON payload, the receiver starts a service,
 * which the test resolves through the package manager and runs itself. The test then waits for a
 * notification, checks that the message is stored unread for the telephone, and checks that
 * marking its type read moves it to the read count. An offline-marker payload starts no service
 * and stores nothing. Action 10002 posts the client id on the default EventBus.
 */
package com.seldafen.messagecenter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.health.patient.TestBackend;
import com.seldafen.event.ReceivePushClientIdEvent;
import com.seldafen.messagecenter.IPushMsgService.MessageStatus;
import com.seldafen.messagecenter.IPushMsgService.MessageType;
import com.seldafen.messagecenter.db.MessagesDbAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class PushMsgBroadcastReceiverTest {

    /**
     * Must match the action the receiver is declared for, or the broadcast reaches nothing.
     */
    private static final String PUSH_ACTION = "com.beidayiliao.luzhong.action.PUSH_MESSAGE";
    private static final String TELEPHONE = "13800000001";
    /** Chinese texts as JSON escapes: the receiver decodes the bytes with the default charset. */
    private static final String PAYLOAD = "{\"information\":{\"id\":7,\"type\":5,\"params\":\"n1\",\"telephone\":\""
            + TELEPHONE + "\",\"read\":0},\"aps\":{\"title\":\"\\u533b\\u9662\\u516c\\u544a\",\"alert\":\"\\u5468\\u516d\\u95e8\\u8bca\\u6b63\\u5e38\\u5f00\\u653e\"}}";

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * The same store the service writes into, so the counts read here see what a pushed message
     * left behind.
     */
    private final MessagesDbAdapter mMessages = MessagesDbAdapter.getInstance(mApp);

    @Test
    public void messageBroadcastIsStoredUnreadAndNotified() throws Exception {
        sendPush(new Intent(PUSH_ACTION).putExtra("action", 10001)
                .putExtra("payload", PAYLOAD.getBytes(StandardCharsets.UTF_8)));
        // Robolectric only records started services, so the test runs this one explicitly; without
        // it nothing would be stored or notified.
        runNextStartedService();

        NotificationManager manager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls for the notification instead of checking at once, so work the service finishes
        // later is still seen.
        assertTrue(TestBackend.waitUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty()));
        assertEquals(1, unread());
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals("医院公告", notifications.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("周六门诊正常开放", notifications.get(0).extras.getString(Notification.EXTRA_TEXT));

        // Marking this type read for the telephone must change exactly one row, the message just
        // stored.
        assertEquals(1, mMessages.updateMSGStatusByMSGTypeAndRead(MessageType.GONGGAOZIXUN, MessageStatus.READ, TELEPHONE));
        assertEquals(0, unread());
        assertEquals(1, mMessages.getMessgeCountByMSGTypeAndRead(MessageType.GONGGAOZIXUN, MessageStatus.READ, TELEPHONE));
    }

    @Test
    public void imOfflineMarkerStoresNothing() {
        sendPush(new Intent(PUSH_ACTION).putExtra("action", 10001)
                .putExtra("payload", "im:offlinemsg".getBytes(StandardCharsets.UTF_8)));

        // No started service means the marker payload is dropped before anything is stored.
        assertNull(shadowOf(mApp).getNextStartedService());
        assertEquals(0, unread());
    }

    @Test
    public void clientIdBroadcastPostsTheClientId() {
        ClientIdSubscriber subscriber = new ClientIdSubscriber();
        // Registered only for this test and unregistered in finally, so a failed assertion leaves
        // no subscriber on the shared default bus.
        EventBus.getDefault().register(subscriber);
        try {
            sendPush(new Intent(PUSH_ACTION).putExtra("action", 10002).putExtra("clientid", "cid-1"));
            // No wait is needed: the event is posted while the idled broadcast is handled, before
            // sendPush returns.
            assertEquals("cid-1", subscriber.mClientId);
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * EventBus finds the public onEvent method by its name and parameter type, so both the class
     * and the method are public.
     */
    public static class ClientIdSubscriber {
        String mClientId;

        public void onEvent(ReceivePushClientIdEvent event) {
            mClientId = event.mClientId;
        }
    }

    private int unread() {
        return mMessages.getMessgeCountByMSGTypeAndRead(MessageType.GONGGAOZIXUN, MessageStatus.UNREAD, TELEPHONE);
    }

    /** Sends the broadcast the push SDK would send to the receiver declared in the manifest. */
    private void sendPush(Intent intent) {
        mApp.sendBroadcast(intent);
        // Idling the main looper delivers the broadcast to the receiver before the test goes on.
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the service the app resolves for the next started intent, as the system would. */
    @SuppressWarnings("unchecked")
    private void runNextStartedService() throws Exception {
        Intent intent = shadowOf(mApp).getNextStartedService();
        ResolveInfo info = mApp.getPackageManager().resolveService(intent, 0);
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
        // startCommand passes no flags and start id 1, the first start of this service.
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }
}
