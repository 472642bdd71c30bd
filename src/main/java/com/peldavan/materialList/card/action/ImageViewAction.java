/*
 * ViewAction for image views that only narrows setListener's return type, so chained setup calls
 * keep returning ImageViewAction.
 */
package com.peldavan.materialList.card.action;

import android.content.Context;

import com.peldavan.materialList.card.OnActionClickListener;

/**
 * A ViewAction on an ImageView.
 */
public class ImageViewAction extends ViewAction {

    public ImageViewAction(Context context) {
        super(context);
    }

    @Override
    public ImageViewAction setListener(OnActionClickListener listener) {
        super.setListener(listener);
        return this;
    }
}
