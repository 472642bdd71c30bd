/*
 * Action that, when rendered, attaches a click handler to the view which forwards the clicked view
 * and the rendered card to the listener given to setListener.
 */
package com.peldavan.materialList.card.action;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.peldavan.materialList.card.Action;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;

/**
 * A click on the view hands the view and its card to the listener.
 */
public class ViewAction extends Action {

    private OnActionClickListener mListener;

    public ViewAction(Context context) {
        super(context);
    }

    public ViewAction setListener(OnActionClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected void onRender(@NonNull View view, @NonNull final Card card) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after rendering still applies;
                // with none set the click does nothing.
                if (mListener != null) {
                    mListener.onActionClicked(v, card);
                }
            }
        });
    }
}
