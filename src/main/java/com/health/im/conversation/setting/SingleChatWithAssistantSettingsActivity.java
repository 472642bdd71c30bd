/*
 * Settings screen for a chat with an office assistant, filling in the base class's hooks. After
 * the base sets the layout, initView looks up the avatar, label container and mobile views.
 * setAvatar then shows the default assistant avatar until settings arrive.
 * refreshChatSettingSuccess parses the response's data object into a
 * SingleChatWithDoctorSettingsModel; when that works, refreshUI replaces the avatar, builds
 * department labels and shows the mobile number. The stored model is what a later mobile tap
 * reads, so taps before a successful load do nothing.
 */
package com.health.im.conversation.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.im.R;
import com.seldavio.utils.ImageUtils;
import com.seldavio.utils.JSonUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.UiUtils;

import java.util.List;

/**
 * 与助手的单聊设置
 */
public class SingleChatWithAssistantSettingsActivity extends BaseSingleChatSettingsActivity {
    private SingleChatWithDoctorSettingsModel mSingleChatModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // These lookups must come before setAvatar, which the base onCreate calls right after
        // initView.
        mHeaderImageView = (ImageView) findViewById(R.id.header_image);
        mLeveLabels = (LinearLayout) findViewById(R.id.base_message);
        mMobileTextView = (TextView) findViewById(R.id.mobile_message);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_single_chat_with_assisant_settings;
    }

    @Override
    protected void setAvatar() {
        mHeaderImageView.setImageResource(UiUtils.getDefaultAvatarForOfficeAssistant());
    }

    /**
     * 设置界面的数据同步成功，解析数据并刷新界面
     *
     * @param strResponse
     */
    @Override
    public void refreshChatSettingSuccess(String strResponse) {
        if (!TextUtils.isEmpty(strResponse)) {
            // Only the "data" member is parsed. An empty response leaves the earlier model and UI
            // as they are.
            JSONObject dataJson = JSONObject.parseObject(strResponse).getJSONObject("data");
            mSingleChatModel = JSonUtils.parseObjectWithoutException(dataJson == null ? null : dataJson.toJSONString(), SingleChatWithDoctorSettingsModel.class);
            // A missing data object or a parse failure is only logged and the screen keeps its
            // defaults.
            if (mSingleChatModel == null) {
                Logger.e(TAG, "mSingleChatModel is null");
            } else {
                refreshUI();
            }
        }
    }

    /**
     * 单聊设置界面刷新到最新的数据
     */
    private void refreshUI() {
        refreshAvatar(mSingleChatModel.getAvatar());
        List<String> department_name_array = mSingleChatModel.getDepartment_name_array();
        // createLevelLabel adds rows to mLeveLabels without clearing it first.
        if (department_name_array == null || department_name_array.isEmpty()) {
            Logger.d(TAG, "departmentNameArray is null");
        } else {
            createLevelLabel(mLeveLabels, department_name_array);
        }
        String mobile = mSingleChatModel.getMobile();
        // An empty mobile clears any number shown before.
        if (TextUtils.isEmpty(mobile)) {
            mMobileTextView.setText("");
        } else {
            mMobileTextView.setText(mobile);
        }
    }

    /**
     * 刷新头像
     *
     * @param avatarUrl
     */
    private void refreshAvatar(String avatarUrl) {
        if (TextUtils.isEmpty(avatarUrl)) {
            mHeaderImageView.setImageResource(UiUtils.getDefaultAvatarForOfficeAssistant());
        } else {
            // The default assistant avatar resource is passed to setRoundAvatar together with the
            // url.
            ImageUtils.setRoundAvatar(avatarUrl, mHeaderImageView, UiUtils.getDefaultAvatarForOfficeAssistant());
        }
    }

    /**
     * 联系电话
     *
     * @param view
     */
    @Override
    public void onMobileViewClicked(View view) {
        // The number is taken from the parsed model, not from the text view, so a tap before a
        // successful load only logs.
        if (mSingleChatModel == null || TextUtils.isEmpty(mSingleChatModel.getMobile())) {
            Logger.e(TAG, "mobile is empty");
        } else {
            call(mSingleChatModel.getMobile());
        }
    }
}
