/*
 * Robolectric tests check that RecyclerCardProvider sizes a card's RecyclerView to its rows and
 * follows later adapter changes. RowsAdapter reports a mutable item count with blank item views,
 * so each expected height is the row count times 100 px. At three columns, 7 items give 3 rows and
 * 10 give 4. The first test shows the card in a MaterialListView and reads the laid-out height
 * after idling the main looper. The second renders one card into two inflated layouts and checks
 * that a later change resizes only the one rendered last.
 */
package com.peldavan.materialList.card.provider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evtario.appbase.R;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.view.CardRecyclerAdapter;
import com.peldavan.materialList.view.MaterialListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecyclerCardProviderTest {

    private static class RowsAdapter extends CardRecyclerAdapter<RecyclerView.ViewHolder> {
        /**
         * Package-private and mutable so a test can change the count before calling
         * notifyDataSetChanged.
         */
        int mCount = 7;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return mCount;
        }
    }

    @Test
    public void shownCardIsAsTallAsItsRowsAndFollowsTheAdapter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialListView listView = new MaterialListView(activity);
        activity.setContentView(listView);
        RowsAdapter adapter = new RowsAdapter();
        Card card = new Card.Builder(activity)
                .withProvider(new RecyclerCardProvider())
                .setAdapter(adapter)
                .setColumnCount(3)
                .endConfig()
                .build();
        listView.getAdapter().add(card);
        // Idling the main looper lets the list lay out the added card before its height is read.
        shadowOf(Looper.getMainLooper()).idle();

        View recyclerView = listView.getChildAt(0).findViewById(R.id.recyclerView);
        // 7 items in 3 columns: 3 rows of 100 px
        assertEquals(300, recyclerView.getHeight());

        // 10 items in 3 columns need 4 rows, so after the relayout the height must become 400.
        adapter.mCount = 10;
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(400, recyclerView.getHeight());
    }

    @Test
    public void aCardRenderedIntoAnotherViewNoLongerResizesTheViewItLeft() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RowsAdapter adapter = new RowsAdapter();
        Card card = new Card.Builder(activity)
                .withProvider(new RecyclerCardProvider())
                .setAdapter(adapter)
                .setColumnCount(3)
                .endConfig()
                .build();
        View left = LayoutInflater.from(activity).inflate(R.layout.material_recycler_card_layout, new FrameLayout(activity), false);
        View shown = LayoutInflater.from(activity).inflate(R.layout.material_recycler_card_layout, new FrameLayout(activity), false);
        // The same card is rendered into two layouts in turn; after the count change the first
        // must keep the 300 from its own render while the second gets 400, so the provider must
        // stop resizing a view once the card is rendered elsewhere.
        card.getProvider().render(left, card);
        card.getProvider().render(shown, card);

        // No looper idle follows: the heights are read straight from layout params, so the resize
        // has to happen during notifyDataSetChanged itself.
        adapter.mCount = 10;
        adapter.notifyDataSetChanged();
        assertEquals(300, left.getLayoutParams().height);
        assertEquals(400, shown.getLayoutParams().height);
    }
}
