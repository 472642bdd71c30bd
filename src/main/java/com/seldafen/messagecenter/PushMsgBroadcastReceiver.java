/*
 * Receives broadcasts from the push service and branches on the integer "action" extra. Action
 * 10001 carries a byte payload that is parsed from JSON into a PushMessage and passed to
 * UiUtils.handlePushMessage, unless it is the IM offline marker. Action 10002 carries a client id,
 * which is posted on the default EventBus as a ReceivePushClientIdEvent. An exception thrown
 * during this handling is logged and does not leave onReceive.
 */
package com.seldafen.messagecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.seldafen.event.ReceivePushClientIdEvent;
import com.seldafen.messagecenter.bean.PushMessage;
import com.seldafen.util.Logger;
import com.seldafen.util.UiUtils;

import de.greenrobot.event.EventBus;

public class PushMsgBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = PushMsgBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Logger.d(TAG, "服务器推送消息: 类型: " + bundle.getInt("action"));
        try {
            switch (bundle.getInt("action")) {
                case 10001:
                    // 获取PUSH服务器的透传消息
                    byte[] payload = bundle.getByteArray("payload");

                    if (null != payload) {
                        // The payload bytes are decoded with the platform default charset.
                        String str = new String(payload);
                        // The IM offline marker is not JSON, so it must return here before
                        // reaching the parser.
                        if (TextUtils.equals("im:offlinemsg", str)) {
                            // 收到IM sdk发过来的离线pushmsg
                            // 不需要处理
                            Logger.d(TAG, "收到IM离线push,不需要处理,msg=" + str);
                            return;
                        }

                        // If the payload is not valid JSON, parseObject throws. The exception goes
                        // to the catch below, so no message is delivered.
                        PushMessage message = getPushMessage(context, payload);

                        Logger.d(TAG, "服务器推送消息: 消息: " + message);
                        if (null != message) {
                            UiUtils.handlePushMessage(context, message);
                        }
                    }
                    break;
                case 10002:
                    // 获取ClientID(CID)
                    String cid = bundle.getString("clientid");
                    // A null or empty client id is dropped without posting an event.
                    if (!TextUtils.isEmpty(cid)) {
                        EventBus.getDefault().post(new ReceivePushClientIdEvent(cid));
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Exception occurred while receive message!", e);
        }
    }

    /**
     * Decodes the payload again and parses it with fastjson, then serializes it back to a string
     * and maps that string onto PushMessage through JSonUtils. A null payload gives a null result.
     */
    private PushMessage getPushMessage(Context context, byte[] payload) throws Exception {
        // 这里拿到透传消息
        PushMessage msg = null;
        if (payload != null) {
            String data = new String(payload);
            JSONObject jsonObject = JSONObject.parseObject(data);
            msg = JSonUtils.parseObjectWithoutException(jsonObject.toJSONString(), PushMessage.class);
        }


        return msg;


    }
}
