/*
 * Adapts a list of GroupChatMember entries to a list view, one GroupAtItemView per row. getView
 * reuses a recycled row only when it is already a GroupAtItemView, and keeps that item view in a
 * ViewHolder stored as the row's tag. alertData replaces the whole contents and then asks the list
 * to redraw.
 */
package com.health.im.conversation.AtList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.health.im.chat.domain.GroupChatMember;
import com.seldafen.app.MyBaseAdapter;

import java.util.ArrayList;

public class GroupAtAdapter extends MyBaseAdapter<GroupChatMember> {

    private final String TAG = GroupAtAdapter.class.getSimpleName();

    public GroupAtAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupChatMember info = getItem(position);
        ViewHolder holder;
        if (convertView == null || !(convertView instanceof GroupAtItemView)) {
            GroupAtItemView itemView = new GroupAtItemView(mContext);
            holder = new ViewHolder();
            convertView = itemView;
            convertView.setTag(holder);
            holder.view = itemView;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.view.setData(info);
        return convertView;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public GroupChatMember getItem(int position) {
        // An index at or past the end gives null instead of throwing, and getView passes that null
        // straight to setData.
        return mList == null || position >= mList.size() ? null : mList.get(position);
    }

    public void alertData(ArrayList<GroupChatMember> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        GroupAtItemView view;
    }
}
