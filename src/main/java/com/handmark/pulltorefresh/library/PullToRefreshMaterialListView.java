/*
 * Vertical pull-to-refresh wrapper whose refreshable view is a MaterialListView created from the
 * context alone, without the attributes.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.peldavan.materialList.view.MaterialListView;

/**
 * Pull to refresh around a MaterialListView (its refreshable view).
 */
public class PullToRefreshMaterialListView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshMaterialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new MaterialListView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Pulling from the start is allowed only when the list cannot scroll further up.
        return !mRefreshableView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Pulling from the end is allowed only when the list cannot scroll further down.
        return !mRefreshableView.canScrollVertically(1);
    }
}
