/*
 * Stand-in for the IM SDK's group chat screen (com.xbcx.im.ui.simpleimpl.GroupChatActivity; the
 * SDK and its chat server can't be had): a ChatActivity whose title carries the member count the
 * application keeps for the group, and whose input posts ToSelectAtPeopleEvent when "@" is typed.
 */
package com.xbcx.im.ui.simpleimpl;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.seldafen.app.BaseApplication;
import com.xbcx.event.ToSelectAtPeopleEvent;

import de.greenrobot.event.EventBus;

public class GroupChatActivity extends ChatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTextViewTitle.setText(getGroupTitleStr());
        mEditView.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@') {
                    EventBus.getDefault().post(new ToSelectAtPeopleEvent());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The group's name, followed by its member count when the application knows it: "name(5)".
     */
    protected String getGroupTitleStr() {
        int count = BaseApplication.getInstance().getGRoupMemberCount(mId);
        return count > 0 ? mName + "(" + count + ")" : mName;
    }
}
