/*
 * setExpanded stores the flag and requests a new layout, and onMeasure then swaps in an unbounded
 * height.
 */
package com.seldafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 展开后按全部内容的高度显示, 用于放在可滚动的页面中
 */
public class ExpandableHeightListView extends ListView {

    private boolean mExpanded;

    public ExpandableHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mExpanded) {
            // MeasureSpec keeps its mode in the top two bits, so the size must fit in the other
            // 30; MAX_VALUE >> 2 fits, letting the list measure all its items.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
