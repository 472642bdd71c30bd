/*
 * Single-chat screen on top of the IM library's SingleChatActivity. Creation hides optional input
 * entries and requests the conversation's settings. The returned role picks the settings screen
 * the title button opens and, for doctors, triggers a medal-status query that reveals the medal
 * entry. Files and reports are chosen on other screens and come back through onNewIntent or
 * onActivityResult. The messages built here go through onNewMessageEdited and then
 * saveAndSendMessage.
 */
package com.example.xbcxim_demo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.example.xbcxim_demo.app.DemoIMMessage;
import com.example.xbcxim_demo.app.DemoSelectResourceManager;
import com.health.im.R;
import com.health.im.conversation.medalstatus.PatientMedalStatusPresenter;
import com.health.im.conversation.medalstatus.PatientMedalStatusPresenterImpl;
import com.health.im.conversation.medalstatus.PatientMedalStatusView;
import com.health.im.conversation.patientmedalclick.PatientMedalClickPresenter;
import com.health.im.conversation.patientmedalclick.PatientMedalClickPresenterImpl;
import com.health.im.conversation.patientmedalclick.PatientMedalClickView;
import com.health.im.conversation.setting.BaseSingleChatSettingsActivity;
import com.health.im.conversation.setting.ChatSettingPresenterImpl;
import com.health.im.conversation.setting.ChatSettingView;
import com.health.im.conversation.setting.SingleChatWithAssistantSettingsActivity;
import com.health.im.conversation.setting.SingleChatWithDoctorSettingsActivity;
import com.health.im.conversation.setting.SingleChatWithPatientSettingsActivity;
import com.health.patient.favorite.FavoriteActivity;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.xbcx.im.ChatStore;
import com.xbcx.im.XMessage;
import com.xbcx.im.ui.IMGlobalSetting;
import com.xbcx.im.ui.SendPlugin;
import com.xbcx.im.ui.simpleimpl.SingleChatActivity;

import java.io.File;
import java.util.List;

/**
 * 本应用的单聊界面: 设置按钮按对方的角色 (服务器返回的单聊设置 role) 打开医生, 助手或患者的单聊设置;
 * 对方是医生时可以从输入框的勋章入口给医生送勋章 (每天一枚, 先查询勋章状态); 发送文件和位置;
 * 报告入口从健康档案选择报告, 每份报告作为一条消息发送
 */
public class DemoSingleChatActivity extends SingleChatActivity implements ChatSettingView,
        PatientMedalStatusView, PatientMedalClickView {

    /**
     * Matched exactly and case-sensitively against the "role" field of the chat-setting response;
     * any other value leaves the settings button inert.
     */
    public static final String ROLE_DOCTOR = "doctor";
    public static final String ROLE_ASSISTANT = "assistant";
    public static final String ROLE_PATIENT = "patient";

    /**
     * Request codes that route results in onActivityResult; other codes go to the superclass.
     */
    private static final int REQUEST_CODE_LOCATION = 2;
    private static final int REQUEST_CODE_REPORT = 3;

    /**
     * Null until a chat-setting response with data arrives.
     */
    private String mRole;
    /** 勋章状态: 1 今天还可以送勋章, 0 已送过 */
    private int mMedalStatus;
    private PatientMedalStatusPresenter mMedalStatusPresenter;
    private PatientMedalClickPresenter mMedalClickPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The medal entry starts hidden and is shown only in patientMedalStatusSuccess, and that
        // query is requested only for doctor chats.
        mEditView.hideQuickReplayll();
        mEditView.hideSendMedalLl();
        if (SystemFunction.isChatWithOutSendReport(this)) {
            mEditView.hideSendReportLl();
        }
        addImageButtonInTitleRight(R.drawable.group_chat_conversation_settings);
        // Both presenters call back into this activity through the view interfaces it implements.
        mMedalStatusPresenter = new PatientMedalStatusPresenterImpl(this, this);
        mMedalClickPresenter = new PatientMedalClickPresenterImpl(this, this);
        // Issued after both presenters exist, because the success callback may use
        // mMedalStatusPresenter.
        new ChatSettingPresenterImpl(this, this).getChatSetting(mId, false);
    }

    @Override
    protected void onTitleRightButtonClicked(View v) {
        Class<?> settingsClass;
        if (ROLE_DOCTOR.equals(mRole)) {
            settingsClass = SingleChatWithDoctorSettingsActivity.class;
        } else if (ROLE_ASSISTANT.equals(mRole)) {
            settingsClass = SingleChatWithAssistantSettingsActivity.class;
        } else if (ROLE_PATIENT.equals(mRole)) {
            settingsClass = SingleChatWithPatientSettingsActivity.class;
        } else {
            return;
        }
        Intent intent = new Intent(this, settingsClass);
        intent.putExtra(BaseSingleChatSettingsActivity.CONVERSATION_ID, mId);
        // The count comes from the local ChatStore, not from the server.
        intent.putExtra(BaseSingleChatSettingsActivity.CONVERSATION_MSG_COUNT, ChatStore.getInstance().getMessages(mId).size());
        startActivity(intent);
    }

    @Override
    public void refreshChatSettingSuccess(String result) {
        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
        // A missing data object sets mRole to null, which makes the title button do nothing.
        mRole = data == null ? null : data.getString("role");
        // Medal status is queried only for doctor chats, and only when SystemFunction does not
        // switch the medal feature off.
        if (ROLE_DOCTOR.equals(mRole) && !SystemFunction.isChatWithOutSendMedal(this)) {
            mMedalStatusPresenter.patientMedalStatus(mId);
        }
    }

    @Override
    public void refreshChatSettingFailure(String strMsg) {
        ToastUtil.getInstance(this).makeText(strMsg);
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void patientMedalStatusSuccess(String stringResponse) {
        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(stringResponse);
        // Missing data counts as 0, so the entry still appears but a tap shows the already-sent
        // toast.
        mMedalStatus = data == null ? 0 : data.getIntValue("status");
        findViewById(R.id.xbcx_send_medal).setVisibility(View.VISIBLE);
    }

    @Override
    public void patientMedalClickSuccess(String stringResponse) {
        // Cleared before sending, so further taps are refused locally without asking the server
        // again.
        mMedalStatus = 0;
        // The medal is announced as an ordinary text message built from a string resource and sent
        // like a typed message.
        XMessage message = IMGlobalSetting.msgFactory.createXMessage(XMessage.buildMessageId(), XMessage.TYPE_TEXT);
        message.setContent(getString(R.string.medal_sent_message));
        onNewMessageEdited(message, true);
        saveAndSendMessage(message);
    }

    @Override
    public void setHttpException(String strMsg) {
        ToastUtil.getInstance(this).makeText(strMsg);
    }

    @Override
    public void onSendPlugin(SendPlugin sp) {
        if (sp.getSendType() == SendPlugin.SEND_FILE) {
            // The singleton remembers this conversation so SelectFileActivity can reopen it;
            // setSingle(true) makes it choose the single-chat class.
            DemoSelectResourceManager.getInstance().setId(mId);
            DemoSelectResourceManager.getInstance().setName(mName);
            DemoSelectResourceManager.getInstance().setSingle(true);
            SelectFileActivity.lunch(this);
        } else if (sp.getSendType() == SendPlugin.SEND_MEDAL) {
            // Only status 1 sends a medal; 0 or any other value shows the already-sent toast.
            if (mMedalStatus == 1) {
                mMedalClickPresenter.patientMedalClick(mId);
            } else {
                ToastUtil.getInstance(this).makeText(R.string.medal_already_sent);
            }
        } else if (sp.getSendType() == SendPlugin.SEND_REPORT) {
            Intent intent = new Intent(this, FavoriteActivity.class);
            // Opens the favorites list in select mode; the chosen reports come back under
            // FAVORITE_BUNDLE_LIST with REQUEST_CODE_REPORT.
            intent.putExtra(CommonConstantDef.FAVORITE_BUNDLE_PAGE_MODE, CommonConstantDef.FAVORITE_PAGE_MODE_TYPE_SELECT);
            startActivityForResult(intent, REQUEST_CODE_REPORT);
        } else {
            super.onSendPlugin(sp);
        }
    }

    @Override
    protected void onSendLocation() {
        startActivityForResult(new Intent(this, GetMyLocationMapActivity.class), REQUEST_CODE_LOCATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_LOCATION) {
            // A cancelled or empty result sends nothing; missing coordinates default to 0.0.
            if (resultCode == RESULT_OK && data != null) {
                sendLocation(data.getDoubleExtra("lng", 0.0), data.getDoubleExtra("lat", 0.0),
                        data.getStringExtra("location"));
            }
            // Handled codes return here so the superclass never sees them.
            return;
        }
        if (requestCode == REQUEST_CODE_REPORT) {
            if (resultCode == RESULT_OK && data != null) {
                // Each selected report becomes its own TYPE_REPORT message whose content is the
                // report string, sent in list order.
                for (String report : data.getStringArrayListExtra(CommonConstantDef.FAVORITE_BUNDLE_LIST)) {
                    XMessage message = IMGlobalSetting.msgFactory.createXMessage(XMessage.buildMessageId(), XMessage.TYPE_REPORT);
                    message.setContent(report);
                    onNewMessageEdited(message, true);
                    saveAndSendMessage(message);
                }
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 选择文件界面选好文件后回到这里, 发送选中的文件
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // SelectFileActivity restarts this class with CLEAR_TOP and SINGLE_TOP, so the running
        // instance receives the intent here instead of a new one being created.
        super.onNewIntent(intent);
        DemoSelectResourceManager manager = DemoSelectResourceManager.getInstance();
        // Files are sent grouped by category in the fixed order apk, audio, file, picture, video,
        // not in the order they were picked.
        List<?>[] selections = {manager.getSelectApk(), manager.getSelectAudio(), manager.getSelectFile(),
                manager.getSelectPic(), manager.getSelectVideo()};
        for (List<?> selection : selections) {
            for (Object f : selection) {
                sendFile(((DemoSelectResourceManager.SelectedFile) f).getPath());
            }
        }
        // Clearing afterwards stops the same files from being sent again on a later onNewIntent;
        // id, name and the single flag keep their values.
        manager.clean();
    }

    private void sendFile(String path) {
        // Null or empty paths are skipped without notice.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // The cast requires the message factory to produce DemoIMMessage.
        DemoIMMessage m = (DemoIMMessage) IMGlobalSetting.msgFactory.createXMessage(XMessage.buildMessageId(), XMessage.TYPE_FILE);
        onNewMessageEdited(m, true);
        // Display name and size come from the local file; File.length returns 0 when the file is
        // missing.
        m.setDisplayName(file.getName());
        m.setExtObj(path);
        m.setFileSize(file.length());
        saveAndSendMessage(m);
    }
}
