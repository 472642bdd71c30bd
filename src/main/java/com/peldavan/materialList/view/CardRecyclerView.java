/*
 * RecyclerView with a GridLayoutManager whose span count follows the stored column count, starting
 * at one.
 */
package com.peldavan.materialList.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView inside a card, laid out in columns.
 */
public class CardRecyclerView extends RecyclerView {

    private int mColumnCount = 1;

    public CardRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, mColumnCount));
    }

    /**
     * Also updates the layout manager's span count; replacing the GridLayoutManager with another
     * type makes that cast throw.
     */
    public void setColumnCount(int columnCount) {
        mColumnCount = columnCount;
        ((GridLayoutManager) getLayoutManager()).setSpanCount(columnCount);
    }

    public int getColumnCount() {
        return mColumnCount;
    }
}
