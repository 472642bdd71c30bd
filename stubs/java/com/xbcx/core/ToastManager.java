/*
 * Part of the stand-in for the IM SDK's chat screens (the SDK and its chat server can't be had):
 * the chat screen's mToastManager, showing a short toast.
 */
package com.xbcx.core;

import android.content.Context;
import android.widget.Toast;

public class ToastManager {
    private final Context mContext;

    public ToastManager(Context context) {
        mContext = context;
    }

    public void show(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }
}
