/*
 * Group chat settings screen. It starts from the id and name given to launch and shows the name at
 * once. It then asks GetGroupChatDetailPresenterImpl for details and fills in the member summary,
 * and the server's name, when they arrive. Renaming goes through GroupChatRenameActivity and
 * returns in onActivityResult, which shows the new name and posts it on EventBus. mGroupName is
 * the current name that the rename and QR code screens receive.
 */
package com.health.im.conversation.groupsettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.im.BaseActivity;
import com.health.im.R;
import com.health.im.chat.domain.GroupChatMember;
import com.health.im.chat.domain.GroupChatSettings;
import com.health.im.conversation.groupsettings.getdetail.GetGroupChatDetailPresenterImpl;
import com.health.im.conversation.groupsettings.getdetail.GetGroupChatDetailView;
import com.seldafen.util.ToastUtil;
import com.seldavio.utils.JSonUtils;
import com.xbcx.core.AndroidEventManager;
import com.xbcx.core.EventCode;
import com.xbcx.event.UpdateGroupNameEvent;
import com.xbcx.im.RecentChat;
import com.xbcx.im.RecentChatManager;

/**
 * 群聊设置: 群名称 (点击修改), 群成员, 群二维码, 退出群聊
 */
public class GroupChatSettingsActivity extends BaseActivity implements GetGroupChatDetailView {
    private static final String KEY_GROUP_ID = "groupId";
    private static final String KEY_GROUP_NAME = "groupName";
    /**
     * Request code that onActivityResult checks to recognise the rename result.
     */
    private static final int REQUEST_CODE_RENAME = 1;

    private String mGroupId;
    private String mGroupName;
    private TextView mNameView;
    private TextView mMembersView;

    /**
     * Entry point. The id and name go into extras that onCreate reads back under the same keys.
     */
    public static void launch(Activity activity, String groupId, String groupName) {
        Intent intent = new Intent(activity, GroupChatSettingsActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(KEY_GROUP_NAME, groupName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_settings);
        decodeSystemTitle(R.string.group_chat_settings, backClickListener);
        mGroupId = getIntent().getStringExtra(KEY_GROUP_ID);
        mGroupName = getIntent().getStringExtra(KEY_GROUP_NAME);
        mNameView = (TextView) findViewById(R.id.group_settings_name);
        mMembersView = (TextView) findViewById(R.id.group_settings_members);
        mNameView.setText(mGroupName);
        // The detail request starts only after the views are found, because its callbacks write to
        // mNameView and mMembersView.
        new GetGroupChatDetailPresenterImpl(this, this).getGroupChatDetail(mGroupId);
    }

    public void onRenameClicked(View view) {
        Intent intent = new Intent(this, GroupChatRenameActivity.class);
        intent.putExtra(GroupChatRenameActivity.KEY_GROUP_CHAT_ID, mGroupId);
        intent.putExtra(GroupChatRenameActivity.KEY_GROUP_CHAT_NAME, mGroupName);
        // Waits for a result so the name can change without reloading the details.
        startActivityForResult(intent, REQUEST_CODE_RENAME);
    }

    public void onQrCodeClicked(View view) {
        // Only the id and name are set, so the members the QR screen receives stay null.
        GroupChatSettings settings = new GroupChatSettings();
        settings.setGroupId(mGroupId);
        settings.setGroupName(mGroupName);
        Intent intent = new Intent(this, GroupChatQrCodeActivity.class);
        intent.putExtra(GroupChatQrCodeActivity.INTENT_KEY_PARAM_GROUP_CHAT_INFO, settings);
        startActivity(intent);
    }

    /**
     * 退出群聊: 群聊界面收到退出事件后关闭
     */
    public void onQuitClicked(View view) {
        // Runs IM_QuitGroupChat with the group id and closes this screen at once, without waiting
        // for any outcome.
        AndroidEventManager.getInstance().runEvent(EventCode.IM_QuitGroupChat, mGroupId);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another request code, a cancel, or missing data leaves the name unchanged.
        if (requestCode == REQUEST_CODE_RENAME && resultCode == RESULT_OK && data != null) {
            mGroupName = data.getStringExtra(GroupChatRenameActivity.KEY_GROUP_CHAT_NAME);
            mNameView.setText(mGroupName);
            // 群名称已改, 通知群聊界面和会话列表
            RecentChat chat = RecentChatManager.getInstance().getRecentChat(mGroupId);
            // If no recent-chat entry exists for the group, a new one is built only to carry the
            // id and new name in the event.
            if (chat == null) {
                chat = new RecentChat(mGroupId);
            }
            chat.setName(mGroupName);
            postEventBus(new UpdateGroupNameEvent(chat));
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void onGetGroupChatDetailSuccess(String result) {
        // A missing data key leaves settings null, and the method returns without touching the
        // screen.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        GroupChatSettings settings = data == null ? null
                : JSonUtils.parseObjectWithoutException(data.toJSONString(), GroupChatSettings.class);
        if (settings == null || settings.getMembers() == null) {
            return;
        }
        // Joins nicknames with the Chinese list comma: members A, B and C give A、B、C. The string
        // resource receives the count 3 and that text.
        StringBuilder names = new StringBuilder();
        for (GroupChatMember member : settings.getMembers()) {
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(member.getNickName());
        }
        mMembersView.setText(getString(R.string.group_chat_members, settings.getMembers().size(), names));
        // The server's name replaces the launch name only when it is non-empty; an empty name
        // keeps what was passed in.
        if (!TextUtils.isEmpty(settings.getGroupName())) {
            mGroupName = settings.getGroupName();
            mNameView.setText(mGroupName);
        }
    }

    @Override
    public void onGetGroupChatDetailFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }
}
