/*
 * BaseAdapter base holding its rows in mList; subclasses supply the row count, items and views.
 */
package com.seldafen.app;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类, 数据放在 mList
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;

    protected ArrayList<T> mList = new ArrayList<T>();

    public MyBaseAdapter(Context context) {
        mContext = context;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Copies the given rows into mList in place of the old ones and refreshes the list; a null
     * list throws in addAll.
     */
    public void alertData(List<T> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
