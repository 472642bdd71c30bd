/*
 * Part of the stand-in for the IM SDK's chat screens (the SDK and its chat server can't be had):
 * the chat's message list (mMessageAdapter). A row shows a time divider, or the sender's avatar
 * and name (not on the user's own messages, which sit on the right) and the text, location,
 * file name, or a report's name, type and date. A tap on the content goes to the screen's onViewClicked, a long press on the avatar
 * to onAvatarLongClicked. The stand-in has no multi-select, so the list is never in check mode.
 */
package com.xbcx.im.ui.simpleimpl;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xbcx.im.XMessage;
import com.xbcx.library.R;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {
    private final ChatActivity mActivity;
    private final List<XMessage> mMessages = new ArrayList<XMessage>();

    ChatMessageAdapter(ChatActivity activity) {
        mActivity = activity;
    }

    public void addItem(XMessage message) {
        mMessages.add(message);
        notifyDataSetChanged();
    }

    public boolean isCheck() {
        return false;
    }

    @Override
    public int getCount() {
        return mMessages.size();
    }

    @Override
    public XMessage getItem(int position) {
        return mMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(mActivity).inflate(R.layout.xbcx_chat_message_item, parent, false);
        final XMessage message = getItem(position);
        TextView time = (TextView) row.findViewById(R.id.xbcx_chat_time);
        LinearLayout body = (LinearLayout) row.findViewById(R.id.xbcx_chat_message);
        boolean isTime = message.getType() == XMessage.TYPE_TIME;
        time.setVisibility(isTime ? View.VISIBLE : View.GONE);
        body.setVisibility(isTime ? View.GONE : View.VISIBLE);
        if (isTime) {
            time.setText(message.getContent());
            return row;
        }
        boolean fromSelf = message.isFromSelf();
        body.setGravity(fromSelf ? Gravity.END : Gravity.START);
        View avatar = row.findViewById(R.id.xbcx_chat_avatar);
        avatar.setVisibility(fromSelf ? View.GONE : View.VISIBLE);
        avatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mActivity.onAvatarLongClicked(message);
                return true;
            }
        });
        TextView name = (TextView) row.findViewById(R.id.xbcx_chat_name);
        name.setVisibility(fromSelf ? View.GONE : View.VISIBLE);
        name.setText(message.getUserName());
        TextView content = (TextView) row.findViewById(R.id.viewContent);
        if (message.getType() == XMessage.TYPE_REPORT) {
            JSONObject report = JSON.parseObject(message.getContent());
            content.setText(report.getString("target_name") + "\n" + report.getString("target_type_desc") + "  "
                    + report.getString("target_create_time"));
        } else {
            content.setText(message.getContent() != null ? message.getContent() : message.getDisplayName());
        }
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onViewClicked(message, v.getId());
            }
        });
        return row;
    }
}
