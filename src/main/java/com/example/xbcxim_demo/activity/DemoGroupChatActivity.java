/*
 * Group chat screen built on the library's GroupChatActivity. It hides some input-bar panels and
 * adds a settings button in the title. Files are sent through the shared
 * DemoSelectResourceManager: onSendPlugin stores the group in it before opening the picker, and
 * onNewIntent sends and then clears whatever lists it holds. @-mentions come from an avatar
 * long-press or from the member list opened on ToSelectAtPeopleEvent; both go through
 * longPressAvatar, which re-spans the whole input text with the member id. Clicks on file messages
 * stop, start or retry transfers or open the file, and bus events update the title, close the
 * screen or add or redraw messages.
 */
package com.example.xbcxim_demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.example.xbcxim_demo.app.DemoIMMessage;
import com.example.xbcxim_demo.app.DemoSelectResourceManager;
import com.example.xbcxim_demo.app.DemoUtils;
import com.health.im.R;
import com.health.im.conversation.AtList.GroupChatAtListActivity;
import com.health.im.conversation.groupsettings.GroupChatSettingsActivity;
import com.health.im.event.DismissGroupEvent;
import com.evtario.appbase.AppBaseApplication;
import com.evtario.appbase.MystyleSpan;
import com.evtario.appbase.event.RefreshGroupTitleCountEvent;
import com.evtario.statistics.StatisticsUtils;
import com.xbcx.core.Event;
import com.xbcx.core.EventCode;
import com.xbcx.core.PicUrlObject;
import com.xbcx.event.NotificationAtEvent;
import com.xbcx.event.NotifyChatActivityEvent;
import com.xbcx.event.RefreshReceiptMessageEvent;
import com.xbcx.event.ResendMessageEvent;
import com.xbcx.event.ToSelectAtPeopleEvent;
import com.xbcx.event.UpdateGroupNameEvent;
import com.xbcx.im.ExpressionCoding;
import com.xbcx.im.IMMessage;
import com.xbcx.im.VCardProvider;
import com.xbcx.im.XMessage;
import com.xbcx.im.messageprocessor.FileMessageDownloadProcessor;
import com.xbcx.im.messageprocessor.FileMessageUploadProcessor;
import com.xbcx.im.messageprocessor.PhotoMessageDownloadProcessor;
import com.xbcx.im.messageprocessor.VideoMessageDownloadProcessor;
import com.xbcx.im.ui.IMGlobalSetting;
import com.xbcx.im.ui.SendPlugin;
import com.xbcx.im.ui.simpleimpl.GroupChatActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.UiUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

public class DemoGroupChatActivity extends GroupChatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mEditView.hideQuickReplayll();
        mEditView.hideSendMedalLl();

        mEditView.hideSendReportLl();
        addImageButtonInTitleRight(R.drawable.group_chat_conversation_settings);
        // Registers for the quit-group event so that eventRunEnd receives it and can close this
        // screen when the shown group is left.
        addAndManageEventListener(EventCode.IM_QuitGroupChat);
        // Middle ellipsis keeps both ends of a long title visible, including a member-count suffix
        // such as "(12)" added on RefreshGroupTitleCountEvent.
        mTextViewTitle.setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

    public static void launch(Activity activity, String groupId, String groupName) {
        Intent it = new Intent(activity, DemoGroupChatActivity.class);
        it.putExtra("id", groupId);
        it.putExtra("name", groupName);
        // With CLEAR_TOP, activities above an existing instance of this screen in the task are
        // removed when it is launched again.
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(it);
    }

    @Override
    protected void onTitleRightButtonClicked(View v) {
        super.onTitleRightButtonClicked(v);
        GroupChatSettingsActivity.launch(this, mId, mName);
        // The report receives the time of the last resume or settings click, and the timestamp is
        // then reset so the next report measures from this click.
        StatisticsUtils.reportViewGroupChatSettingsEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();
    }
    
    @Override
    public void eventRunEnd(Event event) {
        super.eventRunEnd(event);
        if (event.getEventCode() == EventCode.IM_QuitGroupChat) {
            // Parameter 0 is the id of the group that was left; the event can be for any group, so
            // only a match with mId closes this screen.
            String groupId = (String)event.getParamAtIndex(0);
            if(mId.equals(groupId)){
                finish();
            }
        }
    }
    
    @Override
    public void onSendPlugin(SendPlugin sp) {
        if (sp!=null) {
            // The file plugin opens the file picker for this group. setSingle(false) marks the picker
            // as working for a group chat, not a single chat.
            if (sp.getSendType()==SendPlugin.SEND_FILE) {
                // The group is passed through the singleton rather than the intent; onNewIntent
                // later reads the picked files from the same instance.
                DemoSelectResourceManager.getInstance().setId(mId);
                DemoSelectResourceManager.getInstance().setName(mName);
                DemoSelectResourceManager.getInstance().setSingle(false);
                SelectFileActivity.lunch(this);
            }else super.onSendPlugin(sp);
        }
    }
    
    
    @Override
    protected void onSendLocation() {
        super.onSendLocation();
        // Request code 2 is the one onActivityResult checks to read the picked location.
        startActivityForResult(new Intent(this, GetMyLocationMapActivity.class), 2);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Missing coordinate extras default to 0.0; this branch returns without calling super,
        // even when data is null.
        if(resultCode == RESULT_OK && requestCode == 2){
            if(data != null){
                double lng = data.getDoubleExtra("lng", 0.0);
                double lat = data.getDoubleExtra("lat", 0.0);
                String location =data.getStringExtra("location");
                sendLocation(lng, lat , location);
            }
            return;
        }else if (resultCode == RESULT_OK && requestCode == select_at_people_request_code) {
            String selectName = data.getStringExtra("select_name");
            String selectXbId = data.getStringExtra("select_xbId");
            // A missing member id aborts, and an empty name is rejected later in longPressAvatar;
            // false means the "@" typed before the cursor is replaced rather than inserted into.
            if (selectXbId == null) {
                Logger.e("back user xbid is null");
                return;
            }
            longPressAvatar(selectName, selectXbId, false);
            return;
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The dialog is shown and dismissed around synchronous sends of every selected list.
        showProgressDialog();
        // Lists are sent in this order: apk, audio, file, picture, video, each as a file message.
        setfiles(DemoSelectResourceManager.getInstance().getSelectApk());
        setfiles(DemoSelectResourceManager.getInstance().getSelectAudio());
        setfiles(DemoSelectResourceManager.getInstance().getSelectFile());
        setfiles(DemoSelectResourceManager.getInstance().getSelectPic());
        setfiles(DemoSelectResourceManager.getInstance().getSelectVideo());
        // Clearing the manager keeps a later onNewIntent from sending the same files again.
        DemoSelectResourceManager.getInstance().clean();
        dismissProgressDialog();
        
        
    }
    protected void setfiles(List<DemoSelectResourceManager.SelectedFile> list){
        if(list.size()>0){
            for(DemoSelectResourceManager.SelectedFile f:list){
                // Any path containing ".apk" anywhere is sent with the display name id plus
                // ".apk", for example id 42 gives "42.apk"; other files keep their on-disk name.
                if(f.getPath().contains(".apk")){
                    sendFile(f.getPath(),f.getId()+".apk");
                }else {
                    sendFile(f.getPath());
                }
            }
            
        } 
    }
    
    protected void sendFile(String path) {
        // Null or empty paths send nothing, so a failed content lookup in onFileChooseResult ends
        // here silently.
        if (!TextUtils.isEmpty(path)) {
            // Strips the first "/file:", so "/file:/sdcard/a.pdf" becomes "/sdcard/a.pdf" before
            // the name is taken from it.
            if (path.contains("/file:")) {
                path = path.replaceFirst("/file:", "");
            }
            File file = new File(path);
            sendFile(path, file.getName());
        }
    }
 
    /**
     * @param path
     *            发送文件路径
     * @param name
     *            发送文件名称(含扩展名)
     */
    protected void sendFile(String path, String name) {
        if (!TextUtils.isEmpty(path)) {
            if (path.contains("/file:")) {
                path = path.replaceFirst("/file:", "");
            }
            File file = new File(path);
            // The cast requires the global message factory to create DemoIMMessage instances, or
            // it throws ClassCastException.
            DemoIMMessage m = (DemoIMMessage) IMGlobalSetting.msgFactory
                    .createXMessage(XMessage.buildMessageId(), XMessage.TYPE_FILE);
            // Name, path and size are set after onNewMessageEdited, and saving and sending come
            // last, once all fields are filled.
            onNewMessageEdited(m, true);
            m.setDisplayName(name);
            m.setExtObj(path);
            // File.length() yields 0 for a path that does not exist, so such a file is sent with
            // size 0.
            m.setFileSize(file.length());
            saveAndSendMessage(m);
        }
    }
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        notifiyAtMsgStatus();
    }
    
    private void notifiyAtMsgStatus() {
        // Only this group is removed from the shared @-me set, and the notification event is
        // posted only when it was present, so listeners can refresh the @-me indicator.
        if (AppBaseApplication.ALL_AT_ME_GROUP.contains(mId)) {
            AppBaseApplication.ALL_AT_ME_GROUP.remove(mId);
            EventBus.getDefault().post(new NotificationAtEvent());
        }
    }
    
    @Override
    protected void onFileChooseResult(Intent data) {
        Uri uri = data.getData();
        if(uri != null) {
            String path = null;
            // Content URIs are resolved through the media DATA column; an empty cursor returns,
            // while a null cursor leaves path null, which sendFile ignores.
            if ("content".equals(uri.getScheme())) {
                String[] filePathColumn = { MediaStore.Images.Media.DATA };
                Cursor cursor = managedQuery(uri, filePathColumn, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        path = cursor.getString(columnIndex);
                    } else {
                        return;
                    }
                }
            }else{
                File file = new File(uri.toString());
                path = file.getAbsolutePath();
            }
        
            sendFile(path);
        }else return;
    }
    
    protected String getType(IMMessage msg) {
        // The lowercase extension of the display name is what onViewClicked passes to
        // FileType.gettype to choose the opening intent.
        return DemoUtils.getExtention(msg.getDisplayName()).toLowerCase();
    }
    
    
    /**
     * Used both to start the member-list screen and to recognise its result in onActivityResult.
     */
    private final static int select_at_people_request_code = 10002;
    
    @Override
    protected void onAvatarLongClicked(XMessage message) {
        // The name comes from the stored vCard if present, else from the message's user name; an
        // empty result is rejected in longPressAvatar.
        String atName = "";
        PicUrlObject vcard = VCardProvider.getInstance().loadVCardFromDB(message.getUserId());
        if (vcard != null) {
            atName = vcard.getName();
        }
        if (StringUtil.isEmpty(atName)) {
            atName = message.getUserName();
        }
        Logger.e("onvAvatarLongClicked: " + atName);
        longPressAvatar(atName, message.getUserId(), true);
    }

    private SpannableStringBuilder getClickableSpan(int index, String appendStr, String oldText, String xbid) {
        String s = oldText;
        if (oldText.length() > 0) {
            if (oldText.endsWith("@")) {
                s = oldText.substring(0, oldText.length() - 1);
            }
        }

        SpannableStringBuilder spannableStringBuilder = ExpressionCoding
            .spanMessageWithAt(mContext, s, 0.6f, 0, mEditView.getEditText());
        spannableStringBuilder.setSpan(new MystyleSpan(0, xbid), index, index + appendStr.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }
    
    private void longPressAvatar(String realName, String xbid, boolean isLongPressAvatar) {
        if (StringUtil.isEmpty(realName)) {
            Logger.e("click Avatar user name is null");
            return;
        }
        mEditView.switchToTextInput();
        int index = mEditView.getEditText().getSelectionStart();
        Editable editable = mEditView.getEditText().getText();
        String appendStr = "@" + realName + " ";
        // A long press inserts the mention at the cursor; a member-list result replaces the
        // character before the cursor and moves index back one, so "hi @" with cursor 4 becomes
        // "hi @Ann " with index 3.
        if (isLongPressAvatar) {
            editable.insert(index, appendStr);
        } else {
            // At cursor 0 nothing is replaced, but the span is still built from index 0.
            if (index > 0) {
                editable.replace(index - 1,index, appendStr);
                index = index - 1;
            }

        }

        // The whole content is replaced by re-spanned text so expressions and the new mention
        // render; the cursor is then moved to the end.
        mEditView.getEditText().setText(
            getClickableSpan(index, appendStr, mEditView.getEditText().getText().toString(), xbid));
        mEditView.getEditText().requestFocus();
        UiUtils.moveCursorEndForEditText(mEditView.getEditText());
    }
    
    
    @Override
    public void onViewClicked(XMessage m, int nViewId) {
         DemoIMMessage message=(DemoIMMessage)m;
        // While the adapter is in check mode, clicks are ignored entirely, including the call to
        // super.
        if(!mMessageAdapter.isCheck()){
            int type = message.getType();
            // Handles the "look" view of any message and the content area of file messages; all
            // other clicks go to super.
            if (nViewId == R.id.look ||(nViewId == R.id.viewContent && type == XMessage.TYPE_FILE)) {
                if (message.isFromSelf()) {// 发送
                    if(type==XMessage.TYPE_FILE){
                        // For the user's own files the states are tested in order: uploading stops
                        // the upload, downloading stops the download, not yet uploaded retries the
                        // upload, and otherwise the file is opened.
                        if (message.isFileUploading()) {
                            FileMessageUploadProcessor.getInstance().stopUpload(message);
                        }else if(message.isFileDownloading()){
                            FileMessageDownloadProcessor.getInstance().stopDownload(message, false);
                        }else if(!message.isUploadSuccess()){
                            FileMessageUploadProcessor.getInstance().requestUpload(message);
                        }else {
                            Intent intent=DemoUtils.getOpentFileIntent(DemoUtils.FileType.gettype(getType(message)), message.getFilePath());
                            if(intent!=null){
                                startActivity(intent);
                            }else {
                                mToastManager.show("没有相关的应用可以打开此文档");
                            }
                        }
                    }
                } else if (type == XMessage.TYPE_FILE) {
                    // Received files: a running download is stopped, an existing file is opened,
                    // and otherwise the message is saved and a download requested.
                    if(m.isFileDownloading()){
                        FileMessageDownloadProcessor.getInstance().stopDownload(message, false);
                    }else if(message.isFileExists()){//存在
                        Intent intent = DemoUtils.getOpentFileIntent(DemoUtils.FileType.gettype(getType(message)), message.getFilePath());
                        if (intent != null) {
                            startActivity(intent);
                        }else{
                            mToastManager.show("没有相关的应用可以打开此文档");
                        }
                    }else {
                        message.updateDB();
                        FileMessageDownloadProcessor.getInstance().requestDownload(message, false);
                    }
                }
               
                // The message is redrawn so its status reflects the new transfer state, and return
                // skips super for these clicks.
                redrawMessage(m);
                return;
            }
            super.onViewClicked(m, nViewId);
        }
    }
    
    
    @Override
    public void onEventMainThread(Object event) {
        if(event instanceof UpdateGroupNameEvent){
            UpdateGroupNameEvent refreshEvent = (UpdateGroupNameEvent) event;
            if (refreshEvent.mChat != null) {
                mName = refreshEvent.mChat.getName();
                if(mTextViewTitle!= null)
                    mTextViewTitle.setText(getGroupTitleStr());
            }
        }else if(event instanceof DismissGroupEvent){
            DismissGroupEvent dismissEvent = (DismissGroupEvent) event;
            // Messages are deleted only when the event carries a chat; the screen finishes without
            // comparing that chat to mId.
            if(dismissEvent.mChat != null)
                pushEvent(EventCode.DB_DeleteMessage, dismissEvent.mChat.getId());
            finish();
        }else if(event instanceof NotifyChatActivityEvent){
            if (mMessageAdapter != null) {
                mMessageAdapter.notifyDataSetChanged();
            }
        }else if(event instanceof RefreshReceiptMessageEvent){
            RefreshReceiptMessageEvent receiptReceiveEvent = (RefreshReceiptMessageEvent)event;
            // A message built only from the id is passed to redrawMessage to refresh the receipt
            // state.
            IMMessage receiptMsg = new IMMessage(receiptReceiveEvent.messageId);
            redrawMessage(receiptMsg);
        }else if(event instanceof ResendMessageEvent){
            ResendMessageEvent resendMessageEvent = (ResendMessageEvent)event;
            // Always-scroll makes the resent message, appended at the bottom, come into view.
            mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            // A time separator is added before the message only when checkOrCreateTimeMessage
            // returns one.
            XMessage timeMessage = checkOrCreateTimeMessage(resendMessageEvent.mMessage);
            if(timeMessage != null)
                mMessageAdapter.addItem(timeMessage);
            mMessageAdapter.addItem(resendMessageEvent.mMessage);
            int msgtype = resendMessageEvent.mMessage.getType();
            // Photos and videos are downloaded again after a resend.
            if(msgtype == XMessage.TYPE_PHOTO){
                PhotoMessageDownloadProcessor.getInstance().requestDownload(resendMessageEvent.mMessage, true);
            }else if(msgtype == XMessage.TYPE_VIDEO){
                VideoMessageDownloadProcessor.getInstance().requestDownload(resendMessageEvent.mMessage, true);
            }
        }else if (event instanceof RefreshGroupTitleCountEvent){
            RefreshGroupTitleCountEvent refreshEvent = (RefreshGroupTitleCountEvent) event;
            if (StringUtil.isEmpty(refreshEvent.mGroup_XbId)) return;
            if (refreshEvent.mGroup_XbId.equals(this.mId)) {
                if(mTextViewTitle != null){
                    String tmpTile = mName;
                    // For name "Team" and count 5 the title becomes "Team(5)"; a count of zero or
                    // less shows the bare name.
                    if (refreshEvent.mCount > 0) {
                        tmpTile = mName + "(" + refreshEvent.mCount +")";
                    }
                mTextViewTitle.setText(tmpTile);
                }
            }
            
        } else if (event instanceof ToSelectAtPeopleEvent) {
            Bundle bd = new Bundle();
            bd.putString("groupId", mId);
            bd.putString("groupName", mName);
            // The result returns through onActivityResult with select_at_people_request_code and
            // is inserted as a mention.
            startActivityForResultBase(GroupChatAtListActivity.class, bd, select_at_people_request_code);
        } else super.onEventMainThread(event);
    }
    
    /**
     * Set on each resume and reset on each settings click; the settings report receives it as its
     * start time.
     */
    private long mLastTime;
    @Override
    protected void onResume() {
        super.onResume();
        mLastTime = System.currentTimeMillis();
    }

}
