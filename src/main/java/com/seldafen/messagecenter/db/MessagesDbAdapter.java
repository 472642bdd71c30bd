/*
 * Reads and writes push messages through the content resolver, picking rows by path segments
 * appended to the message table URI rather than by selection arguments. getInstance must be called
 * first, because it sets the context and resolver that every other method uses, and it rebinds
 * them on each call. Queries get a cursor from defaultQuery and either count its rows or turn each
 * row into a PushMessage with convertToMessage. Inserts map a message to ContentValues with
 * contentValues. Both updates and the filtered delete notify observers of the table URI
 * afterwards.
 */
package com.seldafen.messagecenter.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.seldafen.messagecenter.IPushMsgService.MessageStatus;
import com.seldafen.messagecenter.IPushMsgService.MessageType;
import com.seldafen.messagecenter.bean.Aps;
import com.seldafen.messagecenter.bean.Information;
import com.seldafen.messagecenter.bean.PushMessage;
import com.seldafen.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 推送消息表成员变量和成员接口
 */
public class MessagesDbAdapter extends BaseDbAdapter {
    private static final String TAG = MessagesDbAdapter.class.getSimpleName();
    /**
     * Single shared adapter, created lazily by getInstance and kept for the process lifetime.
     */
    private static MessagesDbAdapter sInstance;

    private MessagesDbAdapter() {
    }

    /**
     * Synchronized, so concurrent first calls still create one instance. The stored context is the
     * application context rather than the one passed in, so the singleton does not keep a caller
     * such as an Activity reachable.
     */
    public static synchronized MessagesDbAdapter getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MessagesDbAdapter();
        }
        sInstance.mContext = context.getApplicationContext();
        sInstance.mResolver = sInstance.mContext.getContentResolver();
        return sInstance;
    }

    /**
     * 以两种类型和已读信息组合为条件查找消息游标信息
     *
     * @param type1     数据类型一
     * @param type2     数据类型二
     * @param read      已读或未读
     * @param telephone 电话号码
     * @return 游标
     */
    public Cursor getCursorByMsgTypeTypeAndRead(MessageType type1, MessageType type2,
                                                MessageStatus read, String telephone) {
        // Each filter becomes a name segment followed by a value segment, with enums written as
        // ordinals. For example, type ordinals 1 and 2, read ordinal 0 and telephone "138" append
        // "type/1/type/2/read/0/telephone/138". A null telephone is concatenated as the text
        // "null".
        Uri uri = Uri.withAppendedPath(DBTablePushMessage.URI_TABLE_MESSAGE, "type" + "/"
                + type1.ordinal() + "/" + "type" + "/" + type2.ordinal() + "/" + "read" + "/" + read.ordinal() + "/" + "telephone" + "/" + telephone);
        return defaultQuery(uri);
    }

    /**
     * 以两种类型和已读信息组合为条件统计消息数量
     *
     * @param type1     数据类型一
     * @param type2     数据类型二
     * @param read      已读或未读
     * @param telephone 电话号码
     * @return 游标中消息数量
     */
    public int getMessageCountByMsgTypeTypeAndRead(final MessageType type1, final MessageType type2,
                                                   final MessageStatus read, final String telephone) {
        // Stays 0 when the cursor is null or the query throws, so a failure looks the same as no
        // matches.
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = getCursorByMsgTypeTypeAndRead(type1, type2, read, telephone);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            Logger.d(TAG, "e: " + e.getMessage());
        } finally {
            // Closing in finally releases the cursor even when getCount or the query throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * 根据两种类型条件查找消息
     */
    public List<PushMessage> getPushMessageListByMSGTypeTypeAndRead(MessageType type1, MessageType type2, MessageStatus read, final String telephone) {

        List<PushMessage> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getCursorByMsgTypeTypeAndRead(type1, type2, read, telephone);
            if (cursor != null) {
                // The cursor starts before the first row, so moveToNext visits every row. If
                // conversion throws midway, the rows converted so far are still returned.
                while (cursor.moveToNext()) {
                    PushMessage msg = convertToMessage(cursor);
                    list.add(msg);
                }
            }
        } catch (Exception e) {
            Logger.d(TAG, "e: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 根据类型条件查找消息数量。
     *
     * @param type      数据类型
     * @param read      已读或未读
     * @param telephone 电话号码
     * @return 消息数量
     */
    public int getMessgeCountByMSGTypeAndRead(final MessageType type, final MessageStatus read, final String telephone) {
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = getCursorByMSGTypeAndRead(type, read, telephone);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            Logger.d(TAG, "e: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * 根据类型条件获取消息
     *
     * @param type      数据类型
     * @param read      已读或未读
     * @param telephone 电话号码
     * @return 游标
     */
    public Cursor getCursorByMSGTypeAndRead(MessageType type, MessageStatus read, String telephone) {
        // Same segment scheme with a single type, for example "type/3/read/1/telephone/138".
        Uri uri = Uri.withAppendedPath(DBTablePushMessage.URI_TABLE_MESSAGE, "type" + "/"
                + type.ordinal() + "/" + "read" + "/" + read.ordinal() + "/" + "telephone" + "/" + telephone);
        return defaultQuery(uri);
    }

    /**
     * 根据类型条件查找消息。
     *
     * @param type      数据类型
     * @param read      已读或未读
     * @param telephone 电话号码
     * @return 消息列表
     */
    public List<PushMessage> getPushMessageListByMSGTypeAndRead(MessageType type, MessageStatus read, final String telephone) {
        List<PushMessage> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getCursorByMSGTypeAndRead(type, read, telephone);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    PushMessage msg = convertToMessage(cursor);
                    list.add(msg);
                }
            }
        } catch (Exception e) {
            Logger.d(TAG, "e: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 查找消息，返回该消息ID的消息
     *
     * @param msg_id 消息ID
     * @return 消息，不存在时为null
     */
    public PushMessage checkMessageExist(int msg_id) {
        // Returns the message stored under this id, or null when no row matches.
        return getMessage(Uri.withAppendedPath(DBTablePushMessage.URI_TABLE_MESSAGE, "msg_id" + "/" + msg_id));
    }

    /**
     * 查找消息
     *
     * @param uri 查询地址
     * @return 消息
     */
    private PushMessage getMessage(Uri uri) {
        PushMessage message = null;
        // Unlike the count and list methods, this method has no catch, so exceptions from the
        // query or the conversion reach the caller.
        Cursor cursor = defaultQuery(uri);
        if (cursor != null) {
            // Only the first row is converted, even if several rows share the id.
            if (cursor.moveToFirst()) {
                message = convertToMessage(cursor);
            }
            cursor.close();
        }
        return message;
    }

    /**
     * 插入新的消息
     *
     * @return 新记录的ID，失败时为-1
     */
    public long insertMessage(PushMessage messge) {
        // Stays -1 when the message is null or the resolver returns no URI.
        long messageId = -1;
        if (messge == null) {
            Logger.w("Save message failed.");
        } else {
            ContentValues values = contentValues(messge);
            if (values != null) {
                Uri newItemUri = mResolver.insert(DBTablePushMessage.URI_TABLE_MESSAGE, values);
                if (newItemUri != null) {
                    // The new id is parsed from the last path segment of the returned URI, so a
                    // URI ending in "/42" yields 42. A non-numeric segment makes Long.valueOf
                    // throw NumberFormatException.
                    messageId = Long.valueOf(newItemUri.getLastPathSegment());
                }
            }
        }
        return messageId;
    }

    /**
     * 更新消息状态
     *
     * @param type      数据类型
     * @param read      新的状态
     * @param telephone 电话号码
     * @return 更改的记录数
     */
    public int updateMSGStatusByMSGTypeAndRead(MessageType type, MessageStatus read, String telephone) {
        ContentValues values = new ContentValues();
        values.put(PushMessageColumns.READ, read.ordinal());
        // The filter has no read segment, so every message of this type and telephone gets the new
        // status, whatever its current one.
        Uri uri = Uri.withAppendedPath(DBTablePushMessage.URI_TABLE_MESSAGE, "type" + "/"
                + type.ordinal() + "/" + "telephone" + "/" + telephone);
        int rows = mResolver.update(uri, values, null, null);
        // The notification goes to the base table URI, not the filtered one, so observers
        // registered on the table are told of the change.
        mResolver.notifyChange(DBTablePushMessage.URI_TABLE_MESSAGE, null);
        return rows;
    }

    /**
     * 以消息ID为依据更新消息状态
     *
     * @param msgId 消息ID
     * @param read  新的消息状态
     * @return 更改的记录数
     */
    public int updateMSGStatusByMsgId(int msgId, final MessageStatus read) {
        ContentValues values = new ContentValues();
        values.put(PushMessageColumns.READ, read.ordinal());
        // Targets the rows with this msg_id. The status is stored as the ordinal of read, as in
        // the other writes.
        Uri uri = Uri.withAppendedPath(DBTablePushMessage.URI_TABLE_MESSAGE, "msg_id" + "/" + msgId);
        int rows = mResolver.update(uri, values, null, null);
        mResolver.notifyChange(DBTablePushMessage.URI_TABLE_MESSAGE, null);
        return rows;
    }

    /**
     * 删除推送通知
     *
     * @param type      数据类型
     * @param read      已读或未读
     * @param telephone 电话号码
     * @return 删除的记录数
     */
    public int deleteMSGByMSGTypeAndRead(MessageType type, MessageStatus read, String telephone) {
        // Same segment layout as getCursorByMSGTypeAndRead, with the slashes folded into the
        // literals.
        Uri uri = Uri.withAppendedPath(DBTablePushMessage.URI_TABLE_MESSAGE,
                "type/" + type.ordinal() + "/read" + "/" + read.ordinal() + "/telephone" + "/" + telephone);
        int rows = mResolver.delete(uri, null, null);
        mResolver.notifyChange(DBTablePushMessage.URI_TABLE_MESSAGE, null);
        return rows;
    }

    /**
     * 以消息ID为依据删除消息
     *
     * @param msgId 消息ID
     * @return 更改的记录数
     */
    public int deleteMSGByMSGId(int msgId) {
        Uri uri = Uri.withAppendedPath(DBTablePushMessage.URI_TABLE_MESSAGE, "msg_id" + "/" + msgId);
        // Unlike the other writes, this delete sends no notifyChange, so observers of the table
        // URI are not told of it.
        return mResolver.delete(uri, null, null);
    }

    /**
     * 将消息转换到ContentValues，方便写到数据库中
     *
     * @param message 消息本身
     * @return 对应消息的键值对
     */
    private ContentValues contentValues(PushMessage message) {
        if (message == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        // Every field is written through putStringToValues. Numeric id, type and read go in as
        // decimal text, and convertToMessage reads them back as ints.
        mDataAdapter.putStringToValues(values, PushMessageColumns.MSG_ID, String.valueOf(message.getInformation().getId()));
        mDataAdapter.putStringToValues(values, PushMessageColumns.TYPE, String.valueOf(message.getInformation().getType()));
        mDataAdapter.putStringToValues(values, PushMessageColumns.PARAMS, message.getInformation().getParams());
        mDataAdapter.putStringToValues(values, PushMessageColumns.TELEPHONE, message.getInformation().getTelephone());
        mDataAdapter.putStringToValues(values, PushMessageColumns.MESSAGE_TITLE, message.getAps().getTitle());
        mDataAdapter.putStringToValues(values, PushMessageColumns.MESSAGE_CONTENT,
                message.getAps().getAlert());
        mDataAdapter.putStringToValues(values, PushMessageColumns.SOUND, message.getAps().getSound());
        mDataAdapter.putStringToValues(values, PushMessageColumns.READ, String.valueOf(message.getInformation().getRead()));
        // The receiving time is the moment of insertion, formatted in the device's default time
        // zone, not a time carried by the message. BADGE is not written here.
        mDataAdapter.putStringToValues(values, PushMessageColumns.RECEIVING_TIME,
                new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
        return values;
    }

    /**
     * 从Cursor中构造出一条消息
     *
     * @param cursor 消息游标
     * @return 消息
     */
    private PushMessage convertToMessage(Cursor cursor) {
        // Reads the cursor's current row, so callers must position the cursor first. A null cursor
        // yields null, which the list methods would add as an element.
        PushMessage message = null;
        if (cursor == null) {
            Logger.w(TAG, "cursor is null in convertToMessage");
        } else {
            message = new PushMessage();
            Information info = new Information();
            // Each cast has to match the DataType requested, because getValueFromCursor returns a
            // plain Object.
            info.setId((Integer) mDataAdapter.getValueFromCursor(cursor, PushMessageColumns.MSG_ID, DataAdapter.DataType.DT_INT));
            info.setRead((Integer) mDataAdapter.getValueFromCursor(cursor, PushMessageColumns.READ, DataAdapter.DataType.DT_INT));
            info.setParams((String) mDataAdapter.getValueFromCursor(cursor, PushMessageColumns.PARAMS, DataAdapter.DataType.DT_STRING));
            info.setType((Integer) mDataAdapter.getValueFromCursor(cursor, PushMessageColumns.TYPE, DataAdapter.DataType.DT_INT));
            info.setTelephone((String) mDataAdapter.getValueFromCursor(cursor, PushMessageColumns.TELEPHONE, DataAdapter.DataType.DT_STRING));
            info.setDate((String) mDataAdapter.getValueFromCursor(cursor, PushMessageColumns.RECEIVING_TIME, DataAdapter.DataType.DT_STRING));

            Aps aps = new Aps();
            aps.setSound((String) mDataAdapter.getValueFromCursor(cursor, PushMessageColumns.SOUND, DataAdapter.DataType.DT_STRING));
            aps.setTitle((String) mDataAdapter.getValueFromCursor(cursor, PushMessageColumns.MESSAGE_TITLE, DataAdapter.DataType.DT_STRING));
            aps.setAlert((String) mDataAdapter.getValueFromCursor(cursor, PushMessageColumns.MESSAGE_CONTENT, DataAdapter.DataType.DT_STRING));
            // BADGE is read back here even though contentValues never writes it, so the value
            // comes from whatever the row holds.
            aps.setBadge((Integer) mDataAdapter.getValueFromCursor(cursor, PushMessageColumns.BADGE, DataAdapter.DataType.DT_INT));
            message.setAps(aps);
            message.setInformation(info);
        }
        return message;
    }
}
