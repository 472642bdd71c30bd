/*
 * Serves the push-message table through a ContentProvider backed by an SQLite database. query,
 * update and delete each turn the uri path into a WHERE clause via where() and pass the collected
 * values as bound arguments, while insert ignores the path and returns the new row's URI. The
 * database is opened lazily by SQLiteOpenHelper on the first read or write, which also creates the
 * table when the file is new.
 */
package com.seldafen.messagecenter.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 推送消息表的 ContentProvider. 地址 DBTablePushMessage.URI_TABLE_MESSAGE 后可跟 "列名/值" 作为条件,
 * 如 .../type/0/type/2/read/1/telephone/123: 同一列的多个值为"或", 不同列为"与"
 */
public class PushMessageProvider extends ContentProvider {
    private static final String DB_NAME = "push_message.db";
    /**
     * Only these column names may appear in a uri filter; they are the only text from the uri that
     * enters the SQL string itself.
     */
    private static final List<String> FILTER_COLUMNS = Arrays.asList(PushMessageColumns.MSG_ID,
            PushMessageColumns.TYPE, PushMessageColumns.READ, PushMessageColumns.TELEPHONE);

    private SQLiteOpenHelper mHelper;

    @Override
    public boolean onCreate() {
        // Opening waits until getReadableDatabase or getWritableDatabase is first called, and the
        // table is created then if no database file exists yet.
        mHelper = new SQLiteOpenHelper(getContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(DBTablePushMessage.SQL_CREATE_TABLE_MESSAGE);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The selection and selectionArgs parameters are not used; rows are chosen only by the
        // path filters.
        List<String> args = new ArrayList<String>();
        String where = where(uri, args);
        return mHelper.getReadableDatabase().query(DBTablePushMessage.TABLE_MESSAGE, projection, where,
                args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = mHelper.getWritableDatabase().insert(DBTablePushMessage.TABLE_MESSAGE, null, values);
        // SQLiteDatabase.insert returns -1 on failure, reported here as a null URI; otherwise the
        // row id is appended to the table URI.
        return id < 0 ? null : ContentUris.withAppendedId(DBTablePushMessage.URI_TABLE_MESSAGE, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<String>();
        // A bare table URI yields a null where, so every row is updated.
        String where = where(uri, args);
        return mHelper.getWritableDatabase().update(DBTablePushMessage.TABLE_MESSAGE, values, where,
                args.toArray(new String[0]));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<String>();
        // With no path filters every row is deleted; the return value counts the removed rows.
        String where = where(uri, args);
        return mHelper.getWritableDatabase().delete(DBTablePushMessage.TABLE_MESSAGE, where,
                args.toArray(new String[0]));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * 由地址里的 "列名/值" 生成条件, 值放入 args; 没有条件时为 null
     */
    private static String where(Uri uri, List<String> args) {
        List<String> segments = uri.getPathSegments();
        // Segment 0 must be the table name and the rest must come in column/value pairs, so the
        // size is odd; an even size means a column without its value.
        if (segments.isEmpty() || !DBTablePushMessage.TABLE_MESSAGE.equals(segments.get(0)) || segments.size() % 2 == 0) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // LinkedHashMap keeps columns in first-seen order, so the clause follows the order the
        // columns appear in the path.
        Map<String, List<String>> filters = new LinkedHashMap<String, List<String>>();
        for (int i = 1; i < segments.size(); i += 2) {
            String column = segments.get(i);
            if (!FILTER_COLUMNS.contains(column)) {
                throw new IllegalArgumentException("Unknown URI: " + uri);
            }
            if (!filters.containsKey(column)) {
                filters.put(column, new ArrayList<String>());
            }
            filters.get(column).add(segments.get(i + 1));
        }
        List<String> conditions = new ArrayList<String>();
        // Example: table/A/x/A/y/B/z gives (A = ? OR A = ?) AND (B = ?) with args x, y, z, since
        // placeholders and args are added in the same loop.
        for (Map.Entry<String, List<String>> filter : filters.entrySet()) {
            List<String> alternatives = new ArrayList<String>();
            for (String value : filter.getValue()) {
                alternatives.add(filter.getKey() + " = ?");
                args.add(value);
            }
            conditions.add("(" + TextUtils.join(" OR ", alternatives) + ")");
        }
        return conditions.isEmpty() ? null : TextUtils.join(" AND ", conditions);
    }
}
