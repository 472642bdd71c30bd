/*
 * Lets the user edit a group chat's name and saves it through a rename presenter. onCreate reads
 * the current name and group id from the intent, fills the text field through an input filter that
 * limits characters and length, and moves the cursor to the end. The title bar's save button sends
 * a non-empty name. While the request runs, progress disables that button. On success the new name
 * goes back to the caller as the result and the screen closes; failures only show a toast and the
 * screen stays open.
 */
package com.health.im.conversation.groupsettings;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.health.im.BaseActivity;
import com.health.im.R;
import com.health.im.conversation.groupsettings.rename.RenameGroupChatPresenter;
import com.health.im.conversation.groupsettings.rename.RenameGroupChatPresenterImpl;
import com.health.im.conversation.groupsettings.rename.RenameGroupChatView;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.SystemTitle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 群名称更改界面
 */
public class GroupChatRenameActivity extends BaseActivity implements RenameGroupChatView {
    public static final String KEY_GROUP_CHAT_ID = "groupId";
    public static final String KEY_GROUP_CHAT_NAME = "groupName";
    private SystemTitle mSystemTitle;
    private EditText mGroupNameView;
    private String mGroupId;
    private RenameGroupChatPresenter mRenamePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_rename);
        String groupName = getIntent().getStringExtra(KEY_GROUP_CHAT_NAME);
        mGroupId = getIntent().getStringExtra(KEY_GROUP_CHAT_ID);
        initTitle();
        mGroupNameView = (EditText) findViewById(R.id.new_group_chat_name);
        // The filter is set before setText, so the starting name also passes through it and is cut
        // or dropped if it breaks the rules.
        mGroupNameView.setFilters(new InputFilter[]{nameFilter});
        mGroupNameView.setText(groupName);
        UiUtils.moveCursorEndForEditText(mGroupNameView);

        mRenamePresenter = new RenameGroupChatPresenterImpl(this, this);
    }

    private void initTitle() {
        mSystemTitle = (SystemTitle) findViewById(R.id.system_title);
        decodeSystemTitle(R.string.group_chat_name, backClickListener);
        overrideTitleActionBtn(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newName = mGroupNameView.getText().toString();
                if (!TextUtils.isEmpty(newName)) {
                    // With no group id the tap does nothing at all, not even a toast.
                    if (!TextUtils.isEmpty(mGroupId)) {
                        hideSoftInputFromWindow();
                        mRenamePresenter.renameGroupChat(mGroupId, newName);
                    }
                } else {
                    ToastUtil.getInstance(GroupChatRenameActivity.this).makeText(R.string.group_chat_name_not_empty);
                }
            }
        });
    }


    @Override
    public void showProgress() {
        // Disabling save while a request runs stops a second rename from being sent; hideProgress
        // enables it again.
        mSystemTitle.setRightBtnEnable(false);
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        mSystemTitle.setRightBtnEnable(true);
        dismissLoadingView();
    }

    @Override
    public void onRenameSuccess(String result) {
        Intent intent = new Intent();
        // The name returned is read from the field when success arrives, under the same key the
        // caller used to pass the old name in.
        intent.putExtra(KEY_GROUP_CHAT_NAME, mGroupNameView.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRenameFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    InputFilter nameFilter = new InputFilter() {
        // Length is counted in chars, so a Chinese character and a letter each count as one.
        private int maxNameLength = 20;
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is the room left once the replaced range is removed: with 18 chars in the field
            // and 1 selected char being replaced, keep = 20 - (18 - 1) = 3.
            int keep = maxNameLength - (dest.length() - (dend - dstart));
            // Allows whitespace, CJK ideographs from U+4E00 to U+9FA5, ASCII letters, digits and
            // underscore.
            String reg_charset = "^[\\s\u4E00-\u9FA5A-Za-z0-9_]+$";//扩展允许输入空格
            Pattern p = Pattern.compile(reg_charset);
            // The whole source is tested, so one disallowed character rejects the entire
            // insertion; a deletion passes an empty source, which fails the + match, and returning
            // "" leaves the deletion as it was.
            Matcher m = p.matcher(source);
            if (m.find()) {
                if (keep <= 0) {
                    return "";
                } else if (keep >= end - start) {
                    // Returning null tells the framework to accept the source unchanged.
                    return null; // keep original
                } else {
                    // With keep = 3 and a 5-char paste, only the first 3 chars are inserted.
                    return source.subSequence(start, start + keep);
                }
            } else {
                return "";
            }
        }
    };

    private void hideSoftInputFromWindow() {
        // peekDecorView gives null when the window has no decor view yet, and then there is no
        // keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            // 拿到InputMethodManager
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // 隐藏软键盘
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
