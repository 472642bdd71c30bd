/*
 * Card provider that puts a CardRecyclerView inside a card and sizes it to show all rows.
 * setAdapter and setColumnCount store the configuration, and render applies it to the view. render
 * also registers an observer, so that a whole-set change recomputes the height.
 * calculateListHeight sets the height to the number of rows times a fixed item height.
 */
package com.peldavan.materialList.card.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.peldavan.materialList.view.CardRecyclerAdapter;
import com.peldavan.materialList.view.CardRecyclerView;
import com.evtario.appbase.R;

/**
 * The specific cardProvider to add recyclerview to a provider.
 */
public class RecyclerCardProvider extends CardProvider<RecyclerCardProvider> {

    /**
     * Per-row height that calculateListHeight puts into the layout params, so it is measured in
     * pixels.
     */
    private int mItemHeight = 100;
    private int mColumn = 1;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private CardRecyclerAdapter mAdapter;
    private RecyclerView.AdapterDataObserver mDataObserver;

    @Override
    protected void onCreated() {
        super.onCreated();
        this.setLayout(R.layout.material_recycler_card_layout);
    }

    public RecyclerCardProvider setAdapter(CardRecyclerAdapter adapter) {
        // Removes the observer from the old adapter before the swap, so that adapter no longer
        // resizes the card's view.
        if (mAdapter != null && mDataObserver != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
            mDataObserver = null;
        }
        mAdapter = adapter;
        notifyDataSetChanged();
        return this;
    }

    public CardRecyclerAdapter getAdapter() {
        return mAdapter;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public RecyclerCardProvider setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        if (getAdapter() != null){
            final CardRecyclerView recyclerView = (CardRecyclerView) view.findViewById(R.id.recyclerView);
            recyclerView.setScrollbarFadingEnabled(true);
            // Returning false leaves the touch unconsumed, so the normal touch and scroll handling
            // still runs.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return false;
                }
            });
            // The column count is applied before the adapter is set, and the same value later
            // decides the row count.
            recyclerView.setColumnCount(getColumn());
            recyclerView.setAdapter(getAdapter());
            // Only whole-set onChanged notifications trigger a height recalculation, and only for
            // the view of the latest render: the observer of an earlier one is dropped.
            if (mDataObserver != null) {
                recyclerView.getAdapter().unregisterAdapterDataObserver(mDataObserver);
            }
            mDataObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    calculateListHeight(recyclerView);
                }
            };
            recyclerView.getAdapter().registerAdapterDataObserver(mDataObserver);
            // Sets the first height here, because the observer only fires on later changes.
            calculateListHeight(recyclerView);
        }
    }

    private void calculateListHeight(CardRecyclerView listView){
        CardRecyclerAdapter adapter = (CardRecyclerAdapter) listView.getAdapter();
        int totalHeight = 0;
        listView.requestLayout();
        // Stepping by the column count counts rows rounded up: 5 items in 2 columns loop at 0, 2
        // and 4, which gives 3 rows, or 300 at the default height.
        for (int i=0; i<adapter.getItemCount(); i+=listView.getColumnCount()) {
            totalHeight += getItemHeight() ;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Fixes the view to the total row height, taken from the item height rather than from
        // measured children.
        params.height = totalHeight ;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    public int getItemHeight(){
        return mItemHeight;
    }

    /**
     * The adapter item's height.
     */
    public CardProvider setAdapterItemHeight(int dimension) {
        // The new height takes effect at the next calculation, which happens in render or on an
        // onChanged notification.
        mItemHeight = dimension;
        return this;
    }

    public int getColumn(){
        return mColumn;
    }

    public RecyclerCardProvider setColumnCount(int column) {
        // Read only in render, so a change shows up on the next render.
        mColumn = column;
        return this;
    }

}
