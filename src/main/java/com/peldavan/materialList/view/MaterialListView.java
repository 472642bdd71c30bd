/*
 * RecyclerView that installs a vertical LinearLayoutManager and a fresh MaterialListAdapter in its
 * constructor, and wraps card click listeners in a RecyclerItemClickListener.
 */
package com.peldavan.materialList.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.peldavan.materialList.listeners.RecyclerItemClickListener;

/**
 * A vertical list of cards, with its own MaterialListAdapter.
 */
public class MaterialListView extends RecyclerView {

    public MaterialListView(Context context) {
        this(context, null);
    }

    public MaterialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MaterialListAdapter());
    }

    @Override
    public MaterialListAdapter getAdapter() {
        // Throws ClassCastException if setAdapter was later given another adapter type.
        return (MaterialListAdapter) super.getAdapter();
    }

    /**
     * Each call adds another touch listener, so two calls report every tap twice.
     */
    public void addOnItemTouchListener(RecyclerItemClickListener.OnItemClickListener listener) {
        addOnItemTouchListener(new RecyclerItemClickListener(getContext(), listener));
    }
}
