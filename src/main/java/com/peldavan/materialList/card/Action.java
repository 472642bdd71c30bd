package com.peldavan.materialList.card;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Something a card does with one of its views, bound each time the card is rendered.
 */
public abstract class Action {

    protected final Context mContext;

    /**
     * Actions are built in field initialisers, so this only keeps the context.
     */
    public Action(Context context) {
        mContext = context;
    }

    protected abstract void onRender(@NonNull View view, @NonNull Card card);
}
