package com.peldavan.materialList.view;

import android.support.v7.widget.RecyclerView;

/**
 * The adapter a RecyclerCardProvider shows in its CardRecyclerView.
 */
public abstract class CardRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
