/*
 * ViewAction for a TextView that, on render, attaches the click handler through ViewAction and
 * then applies an optional string resource and colour resource; the setters return this for
 * chaining.
 */
package com.peldavan.materialList.card.action;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;

/**
 * A ViewAction on a TextView that also gives it its text and colour.
 */
public class TextViewAction extends ViewAction {

    /**
     * String resource id; 0 means keep whatever text the view already has.
     */
    private int mText;
    private int mTextColor;

    public TextViewAction(Context context) {
        super(context);
    }

    @Override
    public TextViewAction setListener(OnActionClickListener listener) {
        super.setListener(listener);
        return this;
    }

    public TextViewAction setText(@StringRes int text) {
        mText = text;
        return this;
    }

    public TextViewAction setTextResourceColor(@ColorRes int color) {
        mTextColor = color;
        return this;
    }

    @Override
    protected void onRender(@NonNull View view, @NonNull Card card) {
        super.onRender(view, card);
        // The rendered view must be a TextView, else this cast throws ClassCastException.
        TextView textView = (TextView) view;
        if (mText != 0) {
            textView.setText(mText);
        }
        if (mTextColor != 0) {
            // mTextColor is a colour resource id, resolved to a colour value here.
            textView.setTextColor(view.getResources().getColor(mTextColor));
        }
    }
}
