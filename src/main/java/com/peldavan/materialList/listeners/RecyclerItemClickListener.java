/*
 * Watches every touch on a RecyclerView through a GestureDetector without consuming any; a tap
 * reported by the detector, or a long press, is turned into the card under the touch point and its
 * adapter position and passed to the listener.
 */
package com.peldavan.materialList.listeners;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.view.MaterialListAdapter;

/**
 * Reports taps and long presses on the cards of a MaterialListView. The touches still reach the
 * cards' own views.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(@NonNull Card card, int position);

        void onItemLongClick(@NonNull Card card, int position);
    }

    private final OnItemClickListener mListener;
    private final GestureDetector mGestureDetector;
    /**
     * Set on each intercepted event because the gesture callbacks get only the MotionEvent, and
     * dispatch reads it.
     */
    private RecyclerView mRecyclerView;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector report the finger lift of a tap as handled,
                // which triggers the click dispatch in onInterceptTouchEvent.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                dispatch(e, true);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
        mRecyclerView = view;
        if (mGestureDetector.onTouchEvent(e)) {
            dispatch(e, false);
        }
        // Always false, so the RecyclerView never takes the touch stream away from its children.
        return false;
    }

    private void dispatch(MotionEvent e, boolean longClick) {
        View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
        int position = child == null ? RecyclerView.NO_POSITION : mRecyclerView.getChildAdapterPosition(child);
        // No card under the point, or a card without a settled adapter position, is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The adapter must be a MaterialListAdapter, else this cast throws.
        Card card = ((MaterialListAdapter) mRecyclerView.getAdapter()).getCard(position);
        if (longClick) {
            mListener.onItemLongClick(card, position);
        } else {
            mListener.onItemClick(card, position);
        }
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
