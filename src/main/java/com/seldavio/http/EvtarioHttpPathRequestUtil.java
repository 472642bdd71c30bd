/*
 * Sends single-chat notification and shield switches and the hospital issued-list requests, plain
 * and v3. Each one passes a path constant, the listener and alternating key/value strings to the
 * inherited post. No instance state is kept here; the Context goes straight to HttpRequestUtil.
 */
package com.seldavio.http;

import android.content.Context;

import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;

/**
 * 医院后台接口 (聊天设置, 医院公告列表), 以表单 POST 到 host + "模块/动作"
 */
public class EvtarioHttpPathRequestUtil extends HttpRequestUtil {

    public static final String API_PATH_SINGLE_CHAT_NOTIFICATION_STATUS = "chat/update_single_chat_notification_status";
    public static final String API_PATH_SINGLE_CHAT_SHIELD_STATUS = "chat/update_single_chat_shield_status";
    public static final String API_PATH_COMMON_LIST_ISSUED = "hospital/get_common_list_issued";
    public static final String API_PATH_COMMON_LIST_ISSUED_V3 = "hospital/get_common_list_issued_v3";

    public EvtarioHttpPathRequestUtil(Context context) {
        super(context);
    }

    public void updateSingleChatNotificationStatus(String xbId, String notificationStatus, String token,
                                                   HttpRequestListener listener) {
        // Keys and values alternate after the listener, so a new field needs its key string and
        // its value added as an adjacent pair.
        post(API_PATH_SINGLE_CHAT_NOTIFICATION_STATUS, listener, "xb_id", xbId,
                "notification_status", notificationStatus, "token", token);
    }

    public void updateSingleChatShieldStatus(String xbId, String isShield, String token, HttpRequestListener listener) {
        post(API_PATH_SINGLE_CHAT_SHIELD_STATUS, listener, "xb_id", xbId, "is_shield", isShield, "token", token);
    }

    public void getCommonListIssued(String hospital_guid, String id_path, int page_index, int page_size, String token,
                                    HttpRequestListener listener) {
        // Paging ints go out as decimal text under page_index, e.g. page_index 1 and page_size 10
        // are sent as "1" and "10".
        post(API_PATH_COMMON_LIST_ISSUED, listener, "hospital_guid", hospital_guid, "id_path", id_path,
                "page_index", String.valueOf(page_index), "page_size", String.valueOf(page_size), "token", token);
    }

    public void getCommonListIssuedV3(String hospital_guid, String token, HttpRequestListener listener) {
        // The v3 form drops id_path and paging and sends only the hospital and the token.
        post(API_PATH_COMMON_LIST_ISSUED_V3, listener, "hospital_guid", hospital_guid, "token", token);
    }
}
