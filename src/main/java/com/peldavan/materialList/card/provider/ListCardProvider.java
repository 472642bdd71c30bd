package com.peldavan.materialList.card.provider;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evtario.appbase.R;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;

/**
 * A card holding a list of the adapter's rows, in the layout's card_list_view (a CardListView,
 * which takes the height of all its rows and follows the adapter's changes). A row click hands
 * the row view to the listener.
 */
public class ListCardProvider extends CardProvider<ListCardProvider> {

    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public ListCardProvider setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        notifyDataSetChanged();
        return this;
    }

    public ListCardProvider setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        ListView listView = (ListView) view.findViewById(R.id.card_list_view);
        // Set on every render, so a re-render binds every row again.
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(mOnItemClickListener);
    }
}
