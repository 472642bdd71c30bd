/*
 * Shows one discussion group, read from the "api_result" intent extra, and lets the user join it.
 * onCreate parses the extra into mGroupInfo, fills the icon, name and member count when parsing
 * yields a group, and then builds the join presenter. joinDiscussionGroup hands the group id to
 * the presenter, which answers through the view callbacks. Progress uses the base activity's
 * loading view, a failure is shown as a toast, and success closes this screen and opens the group
 * chat. mGroupInfo is the state these steps share.
 */
package com.health.patient.discussiongroup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.example.xbcxim_demo.activity.DemoGroupChatActivity;
import com.health.im.conversation.groupsettings.addmember.JoinGroupChatPresenter;
import com.health.im.conversation.groupsettings.addmember.JoinGroupChatPresenterImpl;
import com.health.im.conversation.groupsettings.addmember.JoinGroupChatView;
import com.seldavio.utils.ImageUtils;
import com.seldavio.utils.JSonUtils;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.GroupInfo;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

public class DiscussionGroupActivity extends PatientBaseActivity implements JoinGroupChatView {
    private static final String TAG = DiscussionGroupActivity.class.getSimpleName();

    @Bind(R.id.discussion_group_icon)
    ImageView discussion_group_icon;
    @Bind(R.id.discussion_group_name)
    TextView discussion_group_name;
    @Bind(R.id.discussion_group_count)
    TextView discussion_group_count;
    /**
     * Set only in onCreate; it stays null when the extra is missing, empty or has no "data"
     * member, and joinDiscussionGroup checks for that.
     */
    private GroupInfo mGroupInfo;
    private JoinGroupChatPresenter mJoinGroupChatPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_discussion_group);
        ButterKnife.bind(this);
        initTitle();
        // mGroupInfo is parsed when the intent carries extras; the views are filled only when it
        // holds a group.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String discussion_group = getIntent().getExtras().getString("api_result");
            mGroupInfo = parserDiscussionGroup(discussion_group);
            if (mGroupInfo != null) {
                initView();
            }
        }
        // Built after parsing and whether or not a group was found, so the presenter exists even
        // when joinDiscussionGroup returns early.
        mJoinGroupChatPresenter = new JoinGroupChatPresenterImpl(this, this);
    }


    private void initTitle() {
        decodeSystemTitle(R.string.title_scan, backClickListener);
    }

    private void initView() {
        // The URL and a default discussion-group drawable are both handed to ImageUtils for the
        // icon.
        ImageUtils.setImage(mGroupInfo.getUrl(), discussion_group_icon, com.seldafen.R.drawable.icon_default_discussion_group);
        discussion_group_name.setText(mGroupInfo.getGorup_name());
        // The count string resource is a format pattern; the group number fills its placeholder.
        discussion_group_count.setText(String.format(getString(R.string.disucssion_group_count),
                mGroupInfo.getGroup_number()));
    }

    /**
     * Expects a JSON object whose "data" member holds the GroupInfo fields. Returns null for a
     * null or empty string, or when there is no "data" member.
     */
    private GroupInfo parserDiscussionGroup(String discussion_group) {
        if (TextUtils.isEmpty(discussion_group)) {
            Logger.d(TAG, "discussion_group is null");
            return null;
        }
        // Only empty input is screened above; any other text goes straight to the fastjson parser,
        // and only its "data" object is kept.
        JSONObject data = JSONObject.parseObject(discussion_group).getJSONObject("data");
        // The "data" object is serialised back to text and mapped onto GroupInfo; a missing "data"
        // member gives null instead.
        return data == null ? null : JSonUtils.parseObjectWithoutException(data.toJSONString(), GroupInfo.class);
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
    public void onJoinGroupChatSuccess(String result) {
        Logger.d(TAG, "result: " + result);
        // finish is called before the chat is launched so this screen does not stay behind the
        // chat.
        finish();
        DemoGroupChatActivity.launch(this, mGroupInfo.getGroup_id(), mGroupInfo.getGorup_name());
    }

    @Override
    public void onJoinGroupChatFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    public void joinDiscussionGroup(View view) {
        // The group id comes from the parsed extra; without a group there is nothing to join. The
        // second argument is always an empty string.
        if (mGroupInfo == null) {
            return;
        }
        mJoinGroupChatPresenter.joinGroupChat(mGroupInfo.getGroup_id(), "");
    }
}
