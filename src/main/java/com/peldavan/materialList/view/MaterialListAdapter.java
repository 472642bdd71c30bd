package com.peldavan.materialList.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldavan.materialList.card.Card;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The cards of a MaterialListView. Each card is shown in a view inflated from its provider's
 * layout and rendered by its provider on every bind; notifyDataSetChanged renders them all again,
 * and a provider's own notifyDataSetChanged renders its card again.
 */
public class MaterialListAdapter extends RecyclerView.Adapter<MaterialListAdapter.CardViewHolder> implements Observer {

    private final List<Card> mCards = new ArrayList<>();

    public void add(@NonNull Card card) {
        add(card, true);
    }

    /**
     * @param animate whether the card comes in with the insert animation
     */
    public void add(@NonNull Card card, boolean animate) {
        card.addObserver(this);
        mCards.add(card);
        if (animate) {
            notifyItemInserted(mCards.size() - 1);
        } else {
            notifyDataSetChanged();
        }
    }

    public void addAll(@NonNull Collection<Card> cards) {
        for (Card card : cards) {
            card.addObserver(this);
        }
        mCards.addAll(cards);
        notifyDataSetChanged();
    }

    public void clearAll() {
        for (Card card : mCards) {
            card.deleteObserver(this);
        }
        mCards.clear();
        notifyDataSetChanged();
    }

    public Card getCard(int position) {
        return mCards.get(position);
    }

    @Override
    public int getItemCount() {
        return mCards.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mCards.get(position).getProvider().getLayout();
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        Card card = mCards.get(position);
        card.getProvider().render(holder.itemView, card);
    }

    @Override
    public void update(Observable card, Object data) {
        int position = mCards.indexOf(card);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {
        CardViewHolder(View itemView) {
            super(itemView);
        }
    }
}
