package com.peldavan.materialList.card;

import android.content.Context;

import java.util.Observable;

/**
 * One card of a MaterialListView. Its provider holds the layout, the content and the actions; the
 * list that shows the card observes it, so a provider's notifyDataSetChanged re-renders it.
 */
public class Card extends Observable {

    private final Object mTag;
    private final CardProvider mProvider;

    private Card(Builder builder) {
        mTag = builder.mTag;
        mProvider = builder.mProvider;
        mProvider.setCard(this);
    }

    public Object getTag() {
        return mTag;
    }

    public CardProvider getProvider() {
        return mProvider;
    }

    void notifyDataSetChanged() {
        setChanged();
        notifyObservers();
    }

    public static class Builder {
        private final Context mContext;
        private Object mTag;
        private CardProvider mProvider;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTag(Object tag) {
            mTag = tag;
            return this;
        }

        /**
         * Returns the provider itself, so its setters chain on; its endConfig() comes back here.
         */
        public <P extends CardProvider> P withProvider(P provider) {
            mProvider = provider;
            provider.setBuilder(this, mContext);
            return provider;
        }

        public Card build() {
            return new Card(this);
        }
    }
}
