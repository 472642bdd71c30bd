/*
 * Push handler that turns each received message into a system notification. On Android O and later
 * it first makes sure the channel exists. It builds the notification from the message's title and
 * alert and posts it under the message's information id. Tapping it opens MainActivity and removes
 * the notification.
 */
package com.health.patient;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.galberex.center.R;
import com.seldafen.messagecenter.IPushMsgService;
import com.seldafen.messagecenter.bean.PushMessage;

/**
 * 患者端的推送消息服务: 消息保存后以通知显示标题和内容, 点击进入主界面
 */
public class PatientPushMsgService extends IPushMsgService {
    private static final String CHANNEL_ID = "push_message";

    @Override
    public void handleMessage(Context context, PushMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists leaves the existing channel in
            // place, so this can run on every message.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getAps().getTitle())
                .setContentText(message.getAps().getAlert())
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        // The information id becomes the notification id. Messages with the same id replace each
        // other, and different ids stack.
        manager.notify(message.getInformation().getId(), notification);
    }
}
