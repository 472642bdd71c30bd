/*
 * Constants for the push-message table: its name, the content URI PushMessageProvider serves it
 * under, and the CREATE TABLE statement the provider's SQLiteOpenHelper runs when the database
 * file is first created.
 */
package com.seldafen.messagecenter.db;

import android.net.Uri;

import com.galberex.center.BuildConfig;

/**
 * 推送消息表: 表名, 建表语句和 PushMessageProvider 的地址
 */
public class DBTablePushMessage {
    /**
     * Built from the application id, so a build with a different id gets a different authority; it
     * must match the authority the provider is registered under.
     */
    public static final String AUTHORITY = BuildConfig.APPLICATION_ID + ".messagecenter";
    public static final String TABLE_MESSAGE = "message";
    public static final Uri URI_TABLE_MESSAGE = Uri.parse("content://" + AUTHORITY + "/" + TABLE_MESSAGE);

    /**
     * _ID autoincrements as the row key, separate from MSG_ID, so each row gets a local key
     * whatever message id it carries.
     */
    public static final String SQL_CREATE_TABLE_MESSAGE = "CREATE TABLE " + TABLE_MESSAGE + " ("
            + PushMessageColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + PushMessageColumns.MSG_ID + " INTEGER, "
            + PushMessageColumns.TYPE + " INTEGER, "
            + PushMessageColumns.PARAMS + " TEXT, "
            + PushMessageColumns.MESSAGE_TITLE + " TEXT, "
            + PushMessageColumns.MESSAGE_CONTENT + " TEXT, "
            + PushMessageColumns.BADGE + " INTEGER, "
            + PushMessageColumns.SOUND + " TEXT, "
            + PushMessageColumns.READ + " INTEGER, "
            + PushMessageColumns.RECEIVING_TIME + " TEXT, "
            + PushMessageColumns.DATA1 + " TEXT, "
            + PushMessageColumns.DATA2 + " TEXT, "
            + PushMessageColumns.DATA3 + " TEXT, "
            + PushMessageColumns.DATA4 + " TEXT, "
            + PushMessageColumns.TELEPHONE + " TEXT)";
}
