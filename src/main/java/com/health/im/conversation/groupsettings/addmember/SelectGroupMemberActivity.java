/*
 * Screen for picking one contact to start a group chat with. onCreate loads the contact list over
 * HTTP, drops the member passed under KEY_MEMBER, and lists the remaining nicknames. mContacts and
 * the adapter's names are filled together in the same order, so a clicked position maps to the
 * right contact. On success, createGroupChat sets RESULT_OK, finishes, and opens the new group
 * chat.
 */
package com.health.im.conversation.groupsettings.addmember;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.xbcxim_demo.activity.DemoGroupChatActivity;
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.BaseActivity;
import com.health.im.R;
import com.health.im.chat.domain.GroupChatMember;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;
import com.seldavio.http.EvtarioHttpRequestUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择群成员: 列出联系人, 点击一位后与已选的成员 (KEY_MEMBER) 建立群聊, 返回 RESULT_OK 并打开群聊
 */
public class SelectGroupMemberActivity extends BaseActivity {
    /**
     * Extra key for the member already chosen; if it is absent, mMember stays null.
     */
    public static final String KEY_MEMBER = "member";

    private GroupChatMember mMember;
    private final List<GroupChatMember> mContacts = new ArrayList<GroupChatMember>();
    private EvtarioHttpRequestUtil mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_group_member);
        decodeSystemTitle(R.string.title_select_group_member, backClickListener);
        mMember = (GroupChatMember) getIntent().getSerializableExtra(KEY_MEMBER);
        final ListView listView = (ListView) findViewById(R.id.select_member_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mContacts directly. This holds because each contact and its
                // name are added together in the success callback.
                createGroupChat(mContacts.get(position));
            }
        });
        mRequest = new EvtarioHttpRequestUtil(this);
        showLoadingView();
        mRequest.getContactList(AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String response) {
                dismissLoadingView();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(response);
                JSONArray members = data == null ? null : data.getJSONArray("members");
                List<String> names = new ArrayList<String>();
                if (members != null) {
                    for (GroupChatMember contact : members.toJavaList(GroupChatMember.class)) {
                        // Skips the already chosen member by xbId. When mMember is null, equals
                        // returns false and every contact is kept.
                        if (!contact.equals(mMember)) {
                            mContacts.add(contact);
                            names.add(contact.getNickName());
                        }
                    }
                }
                // The adapter is set even when no members arrive, which gives an empty list.
                listView.setAdapter(new ArrayAdapter<String>(SelectGroupMemberActivity.this,
                        android.R.layout.simple_list_item_1, names));
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                dismissLoadingView();
                // A load failure leaves the list empty and shows the server message.
                ToastUtil.getInstance(SelectGroupMemberActivity.this).makeText(strMsg);
                return true;
            }
        });
    }

    private void createGroupChat(GroupChatMember contact) {
        // Builds a comma-separated id list. With mMember xbId "a" and contact "b" it sends "a,b";
        // with no mMember it sends only "b".
        String memberXbIds = mMember == null ? contact.getXbId() : mMember.getXbId() + "," + contact.getXbId();
        showLoadingView();
        mRequest.createGroupChat(memberXbIds, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String response) {
                dismissLoadingView();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(response);
                // The result is set before finish so the caller sees RESULT_OK. The chat screen
                // opens only if data came back, using its groupId and groupName.
                setResult(RESULT_OK);
                finish();
                if (data != null) {
                    DemoGroupChatActivity.launch(SelectGroupMemberActivity.this, data.getString("groupId"),
                            data.getString("groupName"));
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                dismissLoadingView();
                ToastUtil.getInstance(SelectGroupMemberActivity.this).makeText(strMsg);
                return true;
            }
        });
    }
}
