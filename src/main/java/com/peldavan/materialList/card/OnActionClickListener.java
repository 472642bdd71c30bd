/*
 * Callback receiving the clicked view together with the card it belongs to.
 */
package com.peldavan.materialList.card;

import android.view.View;

public interface OnActionClickListener {
    void onActionClicked(View view, Card card);
}
