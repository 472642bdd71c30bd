/*
 * A Dialog showing a title, a content text and a row of buttons added one at a time; each button's
 * click may close the dialog and then runs its own listener.
 */
package com.seldafen.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldafen.R;

/**
 * 标题, 内容和一排按钮的提示框. autoClosed 为 true 时点击任一按钮后关闭
 */
public class MessageDialog extends Dialog {

    public interface ClickListenerInterface {
        void doClick();
    }

    /**
     * Read at click time, so changing it later affects buttons already added.
     */
    private boolean mAutoClosed = true;
    private TextView mTitleView;
    private TextView mContentView;
    private LinearLayout mButtonPanel;

    public MessageDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mTitleView = (TextView) findViewById(R.id.message_title);
        mContentView = (TextView) findViewById(R.id.message_content);
        mButtonPanel = (LinearLayout) findViewById(R.id.message_buttons);
    }

    public void setAutoClosed(boolean autoClosed) {
        mAutoClosed = autoClosed;
    }

    public void setMsgTitle(String title) {
        mTitleView.setText(title);
    }

    public void setMsgContent(String content) {
        mContentView.setText(content);
    }

    public void removeAllButton() {
        // Buttons accumulate across addButton calls until this clears them.
        mButtonPanel.removeAllViews();
    }

    /**
     * isDefault 的按钮以强调色显示
     */
    public void addButton(String text, boolean isDefault, final ClickListenerInterface listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(getContext().getResources().getColor(
                isDefault ? R.color.dialog_btn_default : R.color.dialog_btn_normal));
        if (isDefault) {
            button.setTypeface(Typeface.DEFAULT_BOLD);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closed.
                if (mAutoClosed) {
                    dismiss();
                }
                if (listener != null) {
                    listener.doClick();
                }
            }
        });
        // Width 0 with weight 1 splits the panel equally: three buttons each take a third.
        mButtonPanel.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }
}
