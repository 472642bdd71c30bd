/*
 * Base screen for one-to-one chat settings. onCreate runs initView, setAvatar, initData and
 * syncData in that order, so views found in initView exist before setAvatar uses them and the
 * presenters exist before settings are requested. The conversation id and message count come from
 * intent extras. Toggling do-not-disturb goes through a second presenter; its success callback
 * updates mNotificationStatus, IMApplication.DO_NOT_DISTURB_IDS and a comma-separated id string in
 * shared preferences. Pinning changes the RecentChat in memory, in RecentChatManager and through a
 * save event.
 */
package com.health.im.conversation.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.health.im.BaseActivity;
import com.health.im.IMApplication;
import com.health.im.R;
import com.health.im.chat.domain.GroupChatMember;
import com.health.im.conversation.setting.notify.UpdateSingeChatNotificationStatusPresenter;
import com.health.im.conversation.setting.notify.UpdateSingeChatNotificationStatusPresenterImpl;
import com.health.im.conversation.setting.notify.UpdateSingeChatNotificationStatusView;
import com.health.im.event.NotificationConversationEvent;
import com.evtario.appbase.view.LabelView;
import com.evtario.statistics.StatisticsUtils;
import com.xbcx.core.AndroidEventManager;
import com.xbcx.core.EventCode;
import com.xbcx.im.RecentChat;
import com.xbcx.im.RecentChatManager;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊设置界面的基类
 *
 */
public abstract class BaseSingleChatSettingsActivity extends BaseActivity implements ChatSettingView, UpdateSingeChatNotificationStatusView {
    /**
     * Intent extra keys read by initData; a caller must put the conversation id and the message
     * count under these keys.
     */
    public static final String CONVERSATION_ID = "conversation_name";
    public static final String CONVERSATION_MSG_COUNT = "conversation_msg_count";
    protected final String TAG = getClass().getSimpleName();
    protected TextView mUserNameView;// 姓名
    protected TextView mMobileTextView;// 电话号码
    protected ImageView mHeaderImageView;//头像
    protected LinearLayout mLeveLabels;// 标签，如：医生，主治医生，助理
    protected LabelView mNotificationLayout;// 消息免打扰
    /**
     * These values go to the server as their decimal strings, "1" or "0", in
     * onNotificationViewClicked.
     */
    public final int TYPE_NOTIFICATION_STATUS_ON = 1;//开启通知提醒
    public final int TYPE_NOTIFICATION_STATUS_OFF = 0;//关闭通知提醒
    /**
     * Starts off; the loaded settings and a successful update request set it.
     */
    protected int mNotificationStatus = TYPE_NOTIFICATION_STATUS_OFF;
    /**
     * The success callback reads this to decide which status took effect, so it must be set before
     * each update request.
     */
    private int mRequestedNotificationStatus = TYPE_NOTIFICATION_STATUS_OFF;//最近一次请求的通知状态
    protected LabelView mSwitchTopLabelView;//联系人功能，聊天置顶
    protected GroupChatMember mGroupChatMember;
    protected String mConversationId;//单聊唯一ID
    private int mMsgCount;//消息条数
    private ChatSettingPresenter mChatSettingPresenter;
    private RecentChat mRecentChat;
    private UpdateSingeChatNotificationStatusPresenter mUpdateSingeChatNotificationStatusPresenter;
    public static final int REQUEST_CODE_ADD_MEMBER = 3;//选择联系人添加到群聊
    /**
     * Time base passed to the add-member statistics report; it is reset on every resume and after
     * each add-member click.
     */
    private long mLastTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setAvatar();
        initData();
        syncData();
    }

    /**
     * 获取布局ID
     *
     * @return
     */
    protected abstract int getLayoutResId();

    protected void initView() {
        setContentView(getLayoutResId());
        initTitle();
    }

    private void initTitle() {
        decodeSystemTitle(R.string.conversation_settings, backClickListener);
    }

    protected void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            mConversationId = bundle.getString(CONVERSATION_ID);
            mMsgCount = bundle.getInt(CONVERSATION_MSG_COUNT);
            mChatSettingPresenter = new ChatSettingPresenterImpl(this, this);
            mGroupChatMember = new GroupChatMember();
            // May be null when there is no recent chat for this id; pinning display falls back to
            // unpinned, a pin click only logs and the do-not-disturb list is left untouched.
            mRecentChat = RecentChatManager.getInstance().getRecentChat(mConversationId);
            mChatSettingPresenter = new ChatSettingPresenterImpl(this, this);
            mUpdateSingeChatNotificationStatusPresenter = new UpdateSingeChatNotificationStatusPresenterImpl(this, this);
        } else {
            Logger.e(TAG, "conversation id is empty");
        }
    }

    private void syncData() {
        // This check also covers the case where initData found no extras, because
        // mChatSettingPresenter is then never created.
        if (TextUtils.isEmpty(mConversationId)) {
            Logger.e(TAG, "conversation id is empty");
        } else {
            mChatSettingPresenter.getChatSetting(mConversationId, true);
        }
    }

    protected void initTopView() {
        boolean isTop = false;
        if (mRecentChat == null) {
            Logger.e(TAG, "mRecentChat is null");
        } else {
            isTop = mRecentChat.ismIsTop();
        }
        refreshTopView(isTop);
    }

    /**
     * 刷新联系人置顶控件
     *
     * @param isTop
     */
    protected void refreshTopView(boolean isTop) {
        if (mSwitchTopLabelView == null) {
            Logger.w(TAG, "mSwitchTopLabelView is null");
        } else {
            if (isTop) {
                mSwitchTopLabelView.setRightIcon(R.drawable.switch_top_open);
            } else {
                mSwitchTopLabelView.setRightIcon(R.drawable.switch_top_close);
            }
        }
    }

    /**
     * 联系人界面置顶操作
     *
     * @param view
     */
    public void onTopViewClicked(View view) {
        // Pinning needs at least one message. A count of zero, or a missing extra, which getInt
        // reads as 0, only shows the tip dialog.
        if (mMsgCount <= 0) {
            showNoMsgTipDialog();
        } else if (mRecentChat == null) {
            Logger.e(TAG, "mRecentChat is null");
        } else {
            boolean isTop = mRecentChat.ismIsTop();
            boolean currentIsTop = !isTop;
            // The switch is redrawn first. The new state then goes to the in-memory RecentChat,
            // the manager, the database save event and finally a NotificationConversationEvent for
            // its listeners.
            refreshTopView(currentIsTop);
            mRecentChat.setmIsTop(currentIsTop);
            RecentChatManager.getInstance().updateRecentChatTop(mRecentChat.getId(), mRecentChat.ismIsTop());
            AndroidEventManager.getInstance().runEvent(EventCode.DB_SaveRecentChat, mRecentChat);
            postEventBus(new NotificationConversationEvent());
        }
    }

    private Dialog noMsgTipDialog;

    /**
     * 显示提醒对话框(无消息不能置顶)
     */
    public void showNoMsgTipDialog() {
        // The dialog is built on the first click and shown again on later clicks.
        if (noMsgTipDialog != null) {
            noMsgTipDialog.show();
        } else {
            noMsgTipDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this,
                    getString(R.string.msg_set_top_no_msg_tips), null,
                    getString(R.string.dialog_i_know), null, null,
                    0, R.color.text_enable_color);
        }
    }

    /**
     * 创建标签
     *
     * @param labelLayout
     * @param labelsNames
     */
    protected void createLevelLabel(final LinearLayout labelLayout, List<String> labelsNames) {
        // Example with labels of 2, 6 and 9 characters: the weights are 1, 2 and 3, the running
        // total goes 1, 3, 6, and all three fill one row. A single label keeps wrap_content width
        // and no weight, so it lands in the trailing row.
        if (labelLayout == null || labelsNames == null) {
            Logger.d(TAG, "labelView or lables is null");
            return;
        }
        int lableNums = labelsNames.size();
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins and the label margins below are raw pixel values, because
        // LayoutParams.setMargins takes pixels.
        llParams.setMargins(10, 3, 10, 3);
        List<TextView> childBtns = new ArrayList<TextView>();//保存一行中的所有Button，用于计算weight
        int totoalBtns = 0;//保存一行中所有button的weight总和
        for (int i = 0; i < lableNums; ++i) {
            String lableName = labelsNames.get(i);
            LinearLayout.LayoutParams flParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int tmpCount = lableName.length();//标签文字长度
            // With more than one label, width 0 lets the weight share the row: under 4 characters
            // weighs 1, under 8 weighs 2, longer weighs 3.
            if (lableNums > 1) {
                if (tmpCount < 4) {
                    flParams.weight = 1;
                    totoalBtns += 1;
                } else if (tmpCount < 8) {
                    flParams.weight = 2;
                    totoalBtns += 2;
                } else {
                    flParams.weight = 3;
                    totoalBtns += 3;
                }
                flParams.width = 0;
            }
            flParams.setMargins(5, 5, 5, 5);
            final TextView childBtn = (TextView) (LayoutInflater.from(this).inflate(R.layout.base_msg_item, null));
            childBtn.setText(lableName);
            childBtn.setTag(lableName);
            childBtn.setLayoutParams(flParams);
            childBtns.add(childBtn);
            // A row closes once its weights reach 5. Since the total before the last label is at
            // most 4 and a label weighs at most 3, a row's total ends between 5 and 7.
            if (totoalBtns >= 5) {//需要换行
                LinearLayout horizontalLayout = new LinearLayout(this);
                horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
                horizontalLayout.setLayoutParams(llParams);
                for (TextView child : childBtns) {
                    horizontalLayout.addView(child);
                }
                labelLayout.addView(horizontalLayout);
                childBtns.clear();//清空之前缓存的Button
                totoalBtns = 0;
            }
        }
        // Labels left over after the loop, whose weights total less than 5, form the last row.
        if (!childBtns.isEmpty()) {//还有剩下的button显示
            LinearLayout horizontalLayout = new LinearLayout(this);
            horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
            horizontalLayout.setLayoutParams(llParams);
            for (TextView child : childBtns) {
                horizontalLayout.addView(child);
            }
            labelLayout.addView(horizontalLayout);
            childBtns.clear();//清空之前缓存的Button
        }
    }

    /**
     * 联系电话
     *
     * @param phone
     */
    protected void call(String phone) {
        if (TextUtils.isEmpty(phone)) {
            Logger.e(TAG, "mobile is empty");
        } else {
            UiUtils.emitCalling(this, phone);
        }
    }

    /**
     * 设置头像
     */
    protected abstract void setAvatar();

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    /**
     * 刷新UI失败
     *
     * @param strMsg
     */
    @Override
    public void refreshChatSettingFailure(String strMsg) {
        ToastUtil.getInstance(this).makeText(strMsg);
    }

    /**
     * 更新通知提醒失败
     *
     * @param strMsg
     */
    @Override
    public void onUpdateSingeChatNotificationStatusFailure(String strMsg) {
        ToastUtil.getInstance(this).makeText(strMsg);
    }

    /**
     * 添加成员
     *
     * @param view
     */
    public void onAddMemberClicked(View view) {
        // The GroupChatMember created in initData is reused, and its id and role are overwritten
        // on each click.
        mGroupChatMember.setXbId(mConversationId);
        mGroupChatMember.setGroupRole("30");
        IMApplication.getInstance().gotoSelectGroupMember(this, mGroupChatMember);
        // The report receives the time of the last resume or of the previous click; only after
        // that is mLastTime reset.
        StatisticsUtils.reportViewSingleChatAddMemberEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();
    }

    /**
     * 电话号码块被点击
     *
     * @param view
     */
    protected abstract void onMobileViewClicked(View view);

    /**
     * 添加成员成功返回后关闭当前界面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK is ignored, whatever the request code.
        if (resultCode != RESULT_OK) {
            Logger.d(TAG, "resultCode=" + resultCode);
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_ADD_MEMBER:
                //当成员添加成功之后，点击的是成功返回按钮
                finish();
                break;
            default:
                Logger.d(TAG, "requestCode=" + requestCode);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLastTime = System.currentTimeMillis();
    }

    /**
     * 刷新通知提醒
     */
    protected void refreshNotificationView() {
        // This needs a subclass to have assigned mNotificationLayout. Any status other than ON
        // shows the closed icon.
        if (TYPE_NOTIFICATION_STATUS_ON == mNotificationStatus) {
            mNotificationLayout.setRightIcon(R.drawable.switch_top_open);
        } else {
            mNotificationLayout.setRightIcon(R.drawable.switch_top_close);
        }
    }

    /**
     * 通知提醒被点击
     *
     * @param view
     */
    public void onNotificationViewClicked(View view) {
        if (TextUtils.isEmpty(mConversationId)) {
            Logger.e(TAG, "mConversationId is empty");
        } else {
            // OFF asks for ON and any other value asks for OFF. mNotificationStatus and the switch
            // change only when the success callback runs.
            int currentStatus = TYPE_NOTIFICATION_STATUS_OFF;
            if (mNotificationStatus == TYPE_NOTIFICATION_STATUS_OFF) {
                currentStatus = TYPE_NOTIFICATION_STATUS_ON;
            }
            mRequestedNotificationStatus = currentStatus;
            mUpdateSingeChatNotificationStatusPresenter.updateNotificationStatus(mConversationId, String.valueOf(currentStatus));
        }
    }

    /**
     * 更新通知成功
     *
     * @param stringResponse
     */
    @Override
    public void onUpdateSingeChatNotificationStatusSuccess(String stringResponse) {
        // The response body is not read; success is taken to mean the status the last request sent.
        if (mRequestedNotificationStatus == TYPE_NOTIFICATION_STATUS_ON) {
            mNotificationStatus = TYPE_NOTIFICATION_STATUS_ON;
            addToDisturbGroupIds();
        } else {
            mNotificationStatus = TYPE_NOTIFICATION_STATUS_OFF;
            removeFromDisturbGroupIds();
        }
        // The switch is redrawn after both the status and the stored id lists have changed.
        refreshNotificationView();
    }

    /**
     * 开启单聊消息提醒后，把ID保存到全局的列表中
     */
    private void addToDisturbGroupIds() {
        if (mRecentChat != null) {
            String currentChatId = mRecentChat.getId();
            String ntfEnableIds = AppSharedPreferencesHelper.getDoNotDisturbIds();
            // The in-memory list gains the id only if it is not already there.
            if (!IMApplication.DO_NOT_DISTURB_IDS.contains(currentChatId)) {
                IMApplication.DO_NOT_DISTURB_IDS.add(currentChatId);
            }
            // The preference holds comma-separated ids: an empty value becomes "a", and "x,y"
            // becomes "x,y,a" for the id a.
            if (StringUtil.isEmpty(ntfEnableIds)) {
                AppSharedPreferencesHelper.setDoNotDisturbIds(currentChatId);
            } else {
                AppSharedPreferencesHelper.setDoNotDisturbIds(ntfEnableIds + "," + currentChatId);
            }
        }
    }

    /**
     * 关闭单聊消息提醒后，把ID从全局的列表中移除
     */
    private void removeFromDisturbGroupIds() {
        if (mRecentChat != null) {
            String currentChatId = mRecentChat.getId();
            String ntfEnableIds = AppSharedPreferencesHelper.getDoNotDisturbIds();
            if (IMApplication.DO_NOT_DISTURB_IDS.contains(currentChatId)) {
                IMApplication.DO_NOT_DISTURB_IDS.remove(currentChatId);
            }
            // Every occurrence is dropped. For example, "x,a,y,a" with the id a becomes "x,y", and
            // "a" alone saves an empty string. An empty stored value is not rewritten.
            if (!StringUtil.isEmpty(ntfEnableIds)) {
                String[] id_arr = ntfEnableIds.split(",");
                StringBuilder stringBuilder = new StringBuilder();
                for (String tmpId : id_arr) {
                    if (!tmpId.equals(currentChatId)) {
                        // A comma is written only between kept ids, so the result has no leading
                        // comma even when the first id is removed.
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(tmpId);
                    }

                }
                AppSharedPreferencesHelper.setDoNotDisturbIds(stringBuilder.toString());
            }
        }
    }
}
