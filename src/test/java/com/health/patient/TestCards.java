package com.health.patient;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.view.MaterialListView;

/**
 * Renders a card of a MaterialListView as the list would, and taps a row of an adapter view in it.
 */
public final class TestCards {

    private TestCards() {
    }

    public static View render(MaterialListView list, int position) {
        Card card = list.getAdapter().getCard(position);
        View view = LayoutInflater.from(list.getContext()).inflate(card.getProvider().getLayout(), list, false);
        card.getProvider().render(view, card);
        return view;
    }

    /** Taps row position of the adapter view with the given id inside the card view. */
    public static void tap(View cardView, int adapterViewId, int position) {
        AdapterView<?> rows = (AdapterView<?>) cardView.findViewById(adapterViewId);
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
    }
}
