/*
 * Helpers that move single values into ContentValues and out of Cursor rows by column name.
 */
package com.seldafen.messagecenter.db;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * ContentValues 和 Cursor 的取值存值
 */
public class DataAdapter {

    public enum DataType {
        DT_INT, DT_STRING
    }

    public void putStringToValues(ContentValues values, String key, String value) {
        values.put(key, value);
    }

    /**
     * DT_INT 返回 Integer (空值为 0), DT_STRING 返回 String; 没有该列时为 null
     */
    public Object getValueFromCursor(Cursor cursor, String column, DataType type) {
        // getColumnIndex returns -1 for a column the cursor lacks, which becomes the null result
        // below.
        int index = cursor.getColumnIndex(column);
        if (index < 0) {
            return null;
        }
        // A SQL NULL reads as 0 through getInt and as null through getString.
        return type == DataType.DT_INT ? Integer.valueOf(cursor.getInt(index)) : cursor.getString(index);
    }
}
