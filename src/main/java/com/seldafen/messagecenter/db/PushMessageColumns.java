/*
 * Names the columns of the push message table, which MessagesDbAdapter uses both as ContentValues
 * keys and as cursor column lookups. BaseColumns adds the standard _ID and _COUNT names. Only
 * MSG_ID, TYPE and TELEPHONE are final; the others are plain static fields.
 */
package com.seldafen.messagecenter.db;

import android.provider.BaseColumns;

/**
 * 推送消息数据库表字段
 */
public class PushMessageColumns implements BaseColumns {
    public static final String MSG_ID = "msg_id";
    public static final String TYPE = "type";
    public static String PARAMS = "params";
    public static String MESSAGE_TITLE = "message_title";
    public static String MESSAGE_CONTENT = "message_content";
    public static String BADGE = "badge";
    public static String SOUND = "sound";
    public static String READ = "read";
    public static String RECEIVING_TIME = "receiving_time";
    public static String DATA1 = "data1";
    public static String DATA2 = "data2";
    public static String DATA3 = "data3";
    public static String DATA4 = "data4";
    public static final String TELEPHONE = "telephone";
}
