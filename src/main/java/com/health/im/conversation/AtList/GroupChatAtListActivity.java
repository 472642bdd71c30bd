/*
 * Shows the members of one group chat so the user can pick one to mention, and hands the pick back
 * to the caller as an activity result. launch starts the screen for a result with the group id as
 * an extra; onCreate builds the list and then asks the detail presenter to fetch the group. The
 * presenter calls back with progress and then success or failure. On success the JSON is parsed,
 * the current user is dropped from the members, and the rest fill the adapter. Tapping a row
 * returns that member's nickname and getXbId value under RESULT_PEOPLE_NAME and
 * RESULT_PEOPLE_XBID.
 */
package com.health.im.conversation.AtList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.im.R;
import com.health.im.chat.domain.GroupChatMember;
import com.health.im.chat.domain.GroupChatSettings;
import com.health.im.conversation.groupsettings.getdetail.GetGroupChatDetailPresenter;
import com.health.im.conversation.groupsettings.getdetail.GetGroupChatDetailPresenterImpl;
import com.health.im.conversation.groupsettings.getdetail.GetGroupChatDetailView;
import com.seldavio.utils.JSonUtils;
import com.xbcx.core.XApplication;
import com.seldafen.app.BaseActivity;
import com.seldafen.util.ToastUtil;

/**
 * 群聊@成员选择界面
 */
public class GroupChatAtListActivity extends BaseActivity implements GetGroupChatDetailView {

    private static final String TAG = GroupChatAtListActivity.class.getSimpleName();

    public static final String KEY_GROUP_ID = "groupId";
    public static final String KEY_GROUP_NAME = "groupName";


    public static final String RESULT_PEOPLE_XBID = "select_xbId"; //所选人xbid
    public static final String RESULT_PEOPLE_NAME = "select_name"; //所选人nickname

    PullToRefreshListView mPullRefreshListView;

    private GroupAtAdapter mMembersAdapter;

    private String mGroupChatId;
    private GetGroupChatDetailPresenter mGroupChatDetailPresenter;
    private GroupChatSettings mGroupChatSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_at_list);
        ButterKnife.bind(this);
        initTitle();
        initView();
        // initData comes after initView so the adapter already exists when the presenter's success
        // callback fills it.
        initData();
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_select_at_people, backClickListener);
    }

    private void initView() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_at_list);
        ListView mListView = mPullRefreshListView.getRefreshableView();
        mMembersAdapter = new GroupAtAdapter(this);
        mListView.setAdapter(mMembersAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks on any view in the list that is not a GroupAtItemView are ignored.
                if (view instanceof GroupAtItemView) {
                    GroupAtItemView tmpItem = (GroupAtItemView) view;
                    GroupChatMember groupChatMember = tmpItem.getMember();
                    // A row whose member is missing shows a toast and keeps the screen open
                    // instead of returning a result.
                    if (groupChatMember != null) {
                        Intent intent = new Intent();
                        intent.putExtra(RESULT_PEOPLE_NAME, groupChatMember.getNickName());
                        intent.putExtra(RESULT_PEOPLE_XBID, groupChatMember.getXbId());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtil.getInstance(GroupChatAtListActivity.this).makeText("所选用户信息不存在");
                    }
                }

            }
        });
    }

    private void initData() {
        mGroupChatId = getIntent().getStringExtra(KEY_GROUP_ID);
        mGroupChatDetailPresenter = new GetGroupChatDetailPresenterImpl(this, this);
        syncGroupChatDetail();
    }

    private void syncGroupChatDetail() {
        // Without a group id in the intent, no request is sent and the list stays empty.
        if (mGroupChatDetailPresenter != null && mGroupChatId != null) {
            mGroupChatDetailPresenter.getGroupChatDetail(mGroupChatId);
            Log.i(TAG, "syncGroupChatDetail begin.");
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
        JSONObject jsonResult = JSONObject.parseObject(result);
        JSONObject dataJson = jsonResult.getJSONObject("data");
        // The "data" object is turned back into a string and parsed into GroupChatSettings; if no
        // settings come out, the list keeps its current contents.
        GroupChatSettings tmpGroupChatSettings = JSonUtils.parseObjectWithoutException(
                dataJson == null ? null : dataJson.toJSONString(), GroupChatSettings.class);
        if (tmpGroupChatSettings != null) {
            mGroupChatSettings = tmpGroupChatSettings;
            mGroupChatId = mGroupChatSettings.getGroupId();
            if (mGroupChatSettings.getMembers() != null) {
                // A member holding only the current user's id serves as a lookup key; indexOf
                // compares it with each member through GroupChatMember.equals, and only the first
                // match is removed, so the user is not offered as a mention target.
                GroupChatMember myselfMember = new GroupChatMember();
                myselfMember.setXbId(XApplication.getCurrentUserXBId());
                int index = mGroupChatSettings.getMembers().indexOf(myselfMember);
                if (index >= 0) {
                    mGroupChatSettings.getMembers().remove(index);
                }
                // alertData copies these members into the adapter's own list and redraws.
                mMembersAdapter.alertData(mGroupChatSettings.getMembers());
            }
        }
    }

    @Override
    public void onGetGroupChatDetailFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
        // The screen closes without setResult, so the caller receives RESULT_CANCELED and no
        // member extras.
        finish();
    }


    public static void launch(Activity activity, String groupId, String groupName, int requestCode) {
        Intent intent = new Intent(activity, GroupChatAtListActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(KEY_GROUP_NAME, groupName);
        // The caller's onActivityResult gets this requestCode back together with the selected
        // member's extras.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
