/*
 * A row in the @ member list. It inflates group_at_item into itself and shows one member's
 * nickname, keeping that member so a click handler can read it back.
 */
package com.health.im.conversation.AtList;

import android.content.Context;
import android.widget.TextView;

import com.health.im.R;
import com.health.im.chat.domain.GroupChatMember;
import com.seldafen.app.SNSItemView;

/**
 * @ 成员列表的一行: 成员昵称
 */
public class GroupAtItemView extends SNSItemView {
    private final TextView mNameView;
    private GroupChatMember mMember;

    public GroupAtItemView(Context context) {
        super(context);
        inflate(context, R.layout.group_at_item, this);
        mNameView = (TextView) findViewById(R.id.group_at_name);
    }

    public void setData(GroupChatMember member) {
        mMember = member;
        // A null member shows an empty name instead of failing; getMember then returns null.
        mNameView.setText(member == null ? "" : member.getNickName());
    }

    public GroupChatMember getMember() {
        return mMember;
    }
}
