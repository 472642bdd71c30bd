/*
 * Shared factory that builds and shows two-button dialogs from the dialog_common layout, plus a
 * bare themed dialog around a caller's view. Every showCommonDialog overload feeds showDialog,
 * which fills the title, message or custom content, sets up each button through setButton and
 * shows the dialog before returning it so the caller can dismiss it later.
 */
package com.seldafen.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.seldafen.R;

/**
 * 创建并显示对话框. 按钮文字为空时不显示该按钮; 按钮的点击事件为 null 时点击关闭对话框;
 * 按钮颜色为 0 时用默认颜色
 */
public class MyDialogFactory {

    private static MyDialogFactory sDialogFactory;

    /**
     * Lazily created under the class lock; the factory keeps no per-dialog state, so one instance
     * serves all callers.
     */
    public static synchronized MyDialogFactory getDialogFactory() {
        if (sDialogFactory == null) {
            sDialogFactory = new MyDialogFactory();
        }
        return sDialogFactory;
    }

    public Dialog showCommonDialog(Context context, String message, String leftText, String rightText,
                                   View.OnClickListener leftListener, View.OnClickListener rightListener,
                                   int leftColorResId, int rightColorResId) {
        // Passes no title and no content view, so only the message and the buttons show.
        return showDialog(context, null, message, null, leftText, rightText, leftListener, rightListener,
                leftColorResId, rightColorResId);
    }

    public Dialog showCommonDialog(Context context, View contentView, String leftText, String rightText,
                                   View.OnClickListener leftListener, View.OnClickListener rightListener,
                                   int leftColorResId, int rightColorResId) {
        return showDialog(context, null, null, contentView, leftText, rightText, leftListener, rightListener,
                leftColorResId, rightColorResId);
    }

    public Dialog showCommonDialog(Context context, String title, String message, String leftText, String rightText,
                                   View.OnClickListener leftListener, View.OnClickListener rightListener) {
        // Colors 0 keep both buttons' layout colors.
        return showDialog(context, title, message, null, leftText, rightText, leftListener, rightListener, 0, 0);
    }

    public Dialog showCommonDialog(Context context, String title, String message, String leftText, String rightText,
                                   View.OnClickListener leftListener, View.OnClickListener rightListener,
                                   int leftColorResId, int rightColorResId) {
        return showDialog(context, title, message, null, leftText, rightText, leftListener, rightListener,
                leftColorResId, rightColorResId);
    }

    public Dialog showCommonViewDialog(Context context, View view, int themeResId) {
        // The theme comes from the caller, and unlike showDialog the window background is left as
        // the theme sets it.
        Dialog dialog = new Dialog(context, themeResId);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    private Dialog showDialog(Context context, String title, String message, View contentView,
                              String leftText, String rightText,
                              View.OnClickListener leftListener, View.OnClickListener rightListener,
                              int leftColorResId, int rightColorResId) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView titleView = (TextView) dialog.findViewById(R.id.tv_title);
        // The title view's visibility changes only for a non-empty title; otherwise the layout's
        // own setting stands.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        TextView messageView = (TextView) dialog.findViewById(R.id.tv_msg);
        // A content view replaces the message text; it must not already have a parent, since
        // addView throws IllegalStateException for a child that has one.
        if (contentView != null) {
            messageView.setVisibility(View.GONE);
            ViewGroup content = (ViewGroup) dialog.findViewById(R.id.dialog_content);
            content.addView(contentView);
            content.setVisibility(View.VISIBLE);
        } else {
            messageView.setText(message);
        }
        setButton(dialog, R.id.btn_left, leftText, leftListener, leftColorResId);
        setButton(dialog, R.id.btn_right, rightText, rightListener, rightColorResId);
        dialog.show();
        return dialog;
    }

    private void setButton(final Dialog dialog, int id, String text, View.OnClickListener listener, int colorResId) {
        TextView button = (TextView) dialog.findViewById(id);
        // Example: an empty leftText and a right text with a null listener give one visible button
        // that closes the dialog.
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        if (colorResId != 0) {
            // getColorStateList accepts a selector resource, so pressed and disabled states can
            // take their own colors.
            button.setTextColor(dialog.getContext().getResources().getColorStateList(colorResId));
        }
        if (listener != null) {
            // A caller's listener replaces the default close, so it must dismiss the dialog itself
            // if the dialog should close.
            button.setOnClickListener(listener);
        } else {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }
}
