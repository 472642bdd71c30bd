/*
 * Base for adapters that reach tables through mResolver, sharing one DataAdapter for cursor and
 * ContentValues access.
 */
package com.seldafen.messagecenter.db;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * 经 ContentResolver 读写数据库表的基类
 */
public class BaseDbAdapter {
    protected Context mContext;
    protected ContentResolver mResolver;
    protected DataAdapter mDataAdapter = new DataAdapter();

    /**
     * 查询 uri 对应的全部列
     */
    protected Cursor defaultQuery(Uri uri) {
        // mResolver must be set first; the null projection returns every column, and
        // PushMessageProvider picks rows from the uri path alone.
        return mResolver.query(uri, null, null, null, null);
    }
}
