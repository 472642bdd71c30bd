/*
 * Part of the stand-in for the IM SDK's chat screens (the SDK and its chat server can't be had):
 * what SingleChatActivity and GroupChatActivity share. The extras "id" and "name" name the chat.
 * The screen shows the name as its title and the chat's messages from ChatStore (a time divider
 * before a message sent 5 minutes or more after the one above), restores and keeps the input's
 * draft through the application's hooks, and sends typed text into the chat. The input's panel
 * hands its entries to onSendPlugin: a file is picked with the system's picker and handed to
 * onFileChooseResult, a location is left to onSendLocation, the others to the app's screens.
 * A message ChatStore receives for this chat (posted on EventBus) joins the list.
 * The empty methods are the hooks the app's chat screens override.
 */
package com.xbcx.im.ui.simpleimpl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seldafen.app.BaseApplication;
import com.xbcx.core.AndroidEventManager;
import com.xbcx.core.Event;
import com.xbcx.core.OnEventListener;
import com.xbcx.core.ToastManager;
import com.xbcx.event.NotifyChatActivityEvent;
import com.xbcx.im.ChatStore;
import com.xbcx.im.IMMessage;
import com.xbcx.im.XMessage;
import com.xbcx.im.ui.IMGlobalSetting;
import com.xbcx.im.ui.SendPlugin;
import com.xbcx.library.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class ChatActivity extends Activity implements OnEventListener {
    private static final int REQUEST_CODE_CHOOSE_FILE = 7001;
    private static final long TIME_DIVIDER_GAP = 5 * 60 * 1000L;

    protected String mId;
    protected String mName;
    protected Context mContext;
    protected TextView mTextViewTitle;
    protected ListView mListView;
    protected ChatEditView mEditView;
    protected ChatMessageAdapter mMessageAdapter;
    protected ToastManager mToastManager;
    private LinearLayout mTitleRightLayout;
    private ProgressDialog mProgressDialog;
    private final List<Integer> mManagedEventCodes = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mToastManager = new ToastManager(this);
        mId = getIntent().getStringExtra("id");
        mName = getIntent().getStringExtra("name");
        setContentView(R.layout.xbcx_activity_chat);
        findViewById(R.id.xbcx_chat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTextViewTitle = (TextView) findViewById(R.id.xbcx_chat_title);
        mTextViewTitle.setText(mName);
        mTitleRightLayout = (LinearLayout) findViewById(R.id.xbcx_chat_title_right);
        mListView = (ListView) findViewById(R.id.xbcx_chat_list);
        mMessageAdapter = new ChatMessageAdapter(this);
        for (XMessage message : ChatStore.getInstance().getMessages(mId)) {
            addMessageToList(message);
        }
        mListView.setAdapter(mMessageAdapter);
        mEditView = new ChatEditView(this);
        mEditView.getEditText().setText(BaseApplication.getInstance().getMessageDraft(mId));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChatStore.getInstance().openChat(mId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseApplication.getInstance().saveMessageDraft(mId, mEditView.getEditText().getText().toString());
        ChatStore.getInstance().closeChat(mId);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        for (int eventCode : mManagedEventCodes) {
            AndroidEventManager.getInstance().removeEventListener(eventCode, this);
        }
        dismissProgressDialog();
        super.onDestroy();
    }

    private void addMessageToList(XMessage message) {
        XMessage timeMessage = checkOrCreateTimeMessage(message);
        if (timeMessage != null) {
            mMessageAdapter.addItem(timeMessage);
        }
        mMessageAdapter.addItem(message);
    }

    void sendText(String text) {
        XMessage message = IMGlobalSetting.msgFactory.createXMessage(XMessage.buildMessageId(), XMessage.TYPE_TEXT);
        message.setContent(text);
        onNewMessageEdited(message, true);
        saveAndSendMessage(message);
    }

    /**
     * A message the user has just made in this chat: it becomes the user's, sent now, and with
     * addToList it is shown at once.
     */
    protected void onNewMessageEdited(XMessage message, boolean addToList) {
        ChatStore.getInstance().prepareOutgoing(message, mId);
        if (addToList) {
            addMessageToList(message);
        }
    }

    protected void saveAndSendMessage(XMessage message) {
        ChatStore.getInstance().sendMessage(message, mName);
        mMessageAdapter.notifyDataSetChanged();
    }

    protected void sendLocation(double lng, double lat, String location) {
        XMessage message = IMGlobalSetting.msgFactory.createXMessage(XMessage.buildMessageId(), XMessage.TYPE_LOCATION);
        message.setContent(location);
        message.setExtObj(new double[]{lng, lat});
        onNewMessageEdited(message, true);
        saveAndSendMessage(message);
    }

    /**
     * The divider to show before message, or null when the last message in the list is less than
     * 5 minutes older.
     */
    protected XMessage checkOrCreateTimeMessage(XMessage message) {
        for (int i = mMessageAdapter.getCount() - 1; i >= 0; i--) {
            XMessage above = mMessageAdapter.getItem(i);
            if (above.getType() != XMessage.TYPE_TIME) {
                if (message.getSendTime() - above.getSendTime() < TIME_DIVIDER_GAP) {
                    return null;
                }
                break;
            }
        }
        XMessage timeMessage = new IMMessage(XMessage.buildMessageId(), XMessage.TYPE_TIME);
        timeMessage.setContent(DateFormat.format("yyyy-MM-dd HH:mm", message.getSendTime()).toString());
        return timeMessage;
    }

    /**
     * Redraws the list when it holds a message with the same id.
     */
    protected void redrawMessage(XMessage message) {
        for (int i = 0; i < mMessageAdapter.getCount(); i++) {
            if (mMessageAdapter.getItem(i).equals(message)) {
                mMessageAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    protected void pushEvent(int eventCode, Object... params) {
        AndroidEventManager.getInstance().runEvent(eventCode, params);
    }

    /**
     * eventRunEnd hears of every run of the code while the screen lives.
     */
    protected void addAndManageEventListener(int eventCode) {
        mManagedEventCodes.add(eventCode);
        AndroidEventManager.getInstance().addEventListener(eventCode, this);
    }

    @Override
    public void eventRunEnd(Event event) {
    }

    protected void addImageButtonInTitleRight(int drawableRes) {
        ImageView button = new ImageView(this);
        button.setImageResource(drawableRes);
        int size = getResources().getDimensionPixelSize(R.dimen.system_title_height);
        button.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleRightButtonClicked(v);
            }
        });
        mTitleRightLayout.addView(button);
    }

    protected void onTitleRightButtonClicked(View v) {
    }

    protected void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.show();
    }

    protected void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    protected void startActivityForResultBase(Class<?> activityClass, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    public void onSendPlugin(SendPlugin sp) {
        if (sp.getSendType() == SendPlugin.SEND_FILE) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_CODE_CHOOSE_FILE);
        } else if (sp.getSendType() == SendPlugin.SEND_LOCATION) {
            onSendLocation();
        }
    }

    /**
     * The app's screens pick the location and call sendLocation.
     */
    protected void onSendLocation() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE_FILE && resultCode == RESULT_OK && data != null) {
            onFileChooseResult(data);
        }
    }

    /**
     * The app's screens send the picked file.
     */
    protected void onFileChooseResult(Intent data) {
    }

    protected void onAvatarLongClicked(XMessage message) {
    }

    public void onViewClicked(XMessage message, int viewId) {
    }

    public void onEventMainThread(Object event) {
        if (event instanceof XMessage) {
            XMessage message = (XMessage) event;
            if (mId != null && mId.equals(message.getChatId())) {
                addMessageToList(message);
            }
        } else if (event instanceof NotifyChatActivityEvent) {
            mMessageAdapter.notifyDataSetChanged();
        }
    }
}
