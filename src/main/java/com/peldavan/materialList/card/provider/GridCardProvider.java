package com.peldavan.materialList.card.provider;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.evtario.appbase.R;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;

/**
 * A card holding a grid of the adapter's rows, in the layout's card_grid_view (a CardGridView,
 * which takes the height of all its rows and follows the adapter's changes). A row click hands
 * the row view to the listener.
 */
public class GridCardProvider extends CardProvider<GridCardProvider> {

    private ListAdapter mAdapter;
    private int mNumColumn = 1;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public GridCardProvider setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        notifyDataSetChanged();
        return this;
    }

    public GridCardProvider setNumColumn(int numColumn) {
        mNumColumn = numColumn;
        return this;
    }

    public GridCardProvider setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        GridView gridView = (GridView) view.findViewById(R.id.card_grid_view);
        gridView.setNumColumns(mNumColumn);
        // Set on every render, so a re-render binds every row again.
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(mOnItemClickListener);
    }
}
