/*
 * Part of the stand-in for the IM SDK's chat screens (the SDK and its chat server can't be had):
 * the chat input (mEditView): the text field, the send button, and the "+" panel whose entries
 * (file, location, medal, report, quick reply) go to the screen's onSendPlugin.
 */
package com.xbcx.im.ui.simpleimpl;

import android.view.View;
import android.widget.EditText;

import com.xbcx.im.ui.SendPlugin;
import com.xbcx.library.R;

public class ChatEditView {
    private final ChatActivity mActivity;
    private final EditText mEditText;
    private final View mPluginPanel;
    private final View mQuickReply;
    private final View mSendMedal;
    private final View mSendReport;

    ChatEditView(ChatActivity activity) {
        mActivity = activity;
        mEditText = (EditText) activity.findViewById(R.id.xbcx_chat_input);
        mPluginPanel = activity.findViewById(R.id.xbcx_chat_plugins);
        activity.findViewById(R.id.xbcx_chat_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPluginPanel.setVisibility(mPluginPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        activity.findViewById(R.id.xbcx_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mEditText.getText().toString();
                if (text.trim().length() > 0) {
                    mActivity.sendText(text);
                    mEditText.setText("");
                }
            }
        });
        bindPlugin(R.id.xbcx_send_file, SendPlugin.SEND_FILE);
        bindPlugin(R.id.xbcx_send_location, SendPlugin.SEND_LOCATION);
        mSendMedal = bindPlugin(R.id.xbcx_send_medal, SendPlugin.SEND_MEDAL);
        mSendReport = bindPlugin(R.id.xbcx_send_report, SendPlugin.SEND_REPORT);
        mQuickReply = bindPlugin(R.id.xbcx_quick_reply, SendPlugin.QUICK_REPLY);
    }

    private View bindPlugin(int viewId, final int sendType) {
        View entry = mActivity.findViewById(viewId);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPluginPanel.setVisibility(View.GONE);
                mActivity.onSendPlugin(new SendPlugin(sendType));
            }
        });
        return entry;
    }

    public void hideQuickReplayll() {
        mQuickReply.setVisibility(View.GONE);
    }

    public void hideSendMedalLl() {
        mSendMedal.setVisibility(View.GONE);
    }

    public void hideSendReportLl() {
        mSendReport.setVisibility(View.GONE);
    }

    public void switchToTextInput() {
        mPluginPanel.setVisibility(View.GONE);
        mEditText.requestFocus();
    }

    public EditText getEditText() {
        return mEditText;
    }
}
