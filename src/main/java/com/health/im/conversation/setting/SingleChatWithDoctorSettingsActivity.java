/*
 * Fills the settings screen of a one-to-one chat with a doctor. setAvatar first shows a photo from
 * the locally loaded vCard for mConversationId. When refreshChatSettingSuccess receives the
 * settings JSON, the rest of the screen is drawn from the parsed
 * SingleChatWithDoctorSettingsModel: avatar, name, department labels, phone line and notification
 * switch. The model's identity fields are also copied into mGroupChatMember. mSingleChatModel
 * stays null until a parse succeeds, so the phone click handler checks it first, and it dials only
 * when the model says the number may be shown.
 */
package com.health.im.conversation.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.xbcxim_demo.app.DemoVCardProvider;
import com.health.im.R;
import com.seldavio.utils.ImageUtils;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.view.LabelView;
import com.xbcx.core.PicUrlObject;
import com.seldafen.util.Logger;
import com.seldafen.util.UiUtils;

import java.util.List;

public class SingleChatWithDoctorSettingsActivity extends BaseSingleChatSettingsActivity {
    private SingleChatWithDoctorSettingsModel mSingleChatModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopView();
    }

    @Override
    protected void initView() {
        super.initView();
        // These lookups fill view fields declared by the base screen, so they must run before
        // setAvatar or refreshUI touch those views.
        mHeaderImageView = (ImageView) findViewById(R.id.header_image);
        mUserNameView = (TextView) findViewById(R.id.user_name);
        mLeveLabels = (LinearLayout) findViewById(R.id.base_message);
        mMobileTextView = (TextView) findViewById(R.id.mobile_message);
        mSwitchTopLabelView = (LabelView) findViewById(R.id.switch_top_panel);
        mNotificationLayout = (LabelView) findViewById(R.id.notification_layout);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_single_chat_with_doctor_settings;
    }

    @Override
    protected void setAvatar() {
        // Uses the cached vCard if there is one, and falls back to the doctor default avatar when
        // none is returned.
        PicUrlObject user = DemoVCardProvider.getInstance().loadVCard(mConversationId, true);
        if (user == null) {
            mHeaderImageView.setImageResource(UiUtils.getDefaultAvatarForDoctor());
        } else {
            ImageUtils.setRoundAvatar(user.getPicUrl(), mHeaderImageView, UiUtils.getDefaultAvatarForDoctor());
        }
    }

    @Override
    public void refreshChatSettingSuccess(String result) {
        // An empty or null result leaves the screen and the current model as they are.
        if (!TextUtils.isEmpty(result)) {
            JSONObject jsonObject = JSONObject.parseObject(result);
            // When the response has no data object, null is passed to the parser; if the model
            // comes back null the method logs and stops without redrawing.
            JSONObject data = jsonObject.getJSONObject("data");
            // mSingleChatModel is overwritten before the null check, so a failed parse also makes
            // the click handlers below return early.
            mSingleChatModel = JSonUtils.parseObjectWithoutException(data == null ? null : data.toJSONString(), SingleChatWithDoctorSettingsModel.class );
            if (mSingleChatModel == null) {
                Logger.e(TAG, "mSingleChatModel is null");
                return;
            }
            refreshUI();
        }
    }

    private void refreshUI() {
        String avatar = mSingleChatModel.getAvatar();
        // The server avatar replaces the vCard image set by setAvatar; an empty URL falls back to
        // the doctor default drawable.
        if (TextUtils.isEmpty(avatar)) {
            mHeaderImageView.setImageResource(UiUtils.getDefaultAvatarForDoctor());
        } else {
            ImageUtils.setRoundAvatar(avatar, mHeaderImageView, UiUtils.getDefaultAvatarForDoctor());
        }
        mUserNameView.setText(mSingleChatModel.getName());

        List<String> departmentNameArray = mSingleChatModel.getDepartment_name_array();
        // Labels are only built for a non-empty list; with no departments the label container is
        // left untouched.
        if (departmentNameArray == null || departmentNameArray.isEmpty()) {
            Logger.d(TAG, "departmentNameArray is null");
        } else {
            createLevelLabel(mLeveLabels, departmentNameArray);
        }

        refreshMobileView();

        // The base class's notification state is taken from the model before
        // refreshNotificationView draws it.
        mNotificationStatus = mSingleChatModel.getNotice_status();
        refreshNotificationView();

        // Copies role, avatar, name and guid into the shared member object so later base-class
        // actions see this doctor's identity.
        mGroupChatMember.setRole(mSingleChatModel.getRole());
        mGroupChatMember.setAvatar(mSingleChatModel.getAvatar());
        mGroupChatMember.setNickName(mSingleChatModel.getName());
        mGroupChatMember.setGuid(mSingleChatModel.getGuid());
    }

    // 点击拨打手机
    @Override
    public void onMobileViewClicked(View view) {
        if (mSingleChatModel == null || TextUtils.isEmpty(mSingleChatModel.getMobile())) {
            Logger.e(TAG, "mobile is empty");
            return;
        }
        // Even with a number present, no call is placed when the model hides it (show_mobile other
        // than 0).
        if (mSingleChatModel.isShowMobile()){
            call(mSingleChatModel.getMobile());
        }
    }

    private void refreshMobileView() {
        // Three cases: shown and present gives the number in the color_4A90E2 color, shown but
        // empty clears the text and keeps the old color, and hidden shows the
        // mobile_invisible_prompt string in black_dark.
        if (mSingleChatModel.isShowMobile()) {
            String mobile = mSingleChatModel.getMobile();
            if (TextUtils.isEmpty(mobile)) {
                mMobileTextView.setText("");
            } else {
                mMobileTextView.setText(mobile);
                mMobileTextView.setTextColor(getResources().getColor(R.color.color_4A90E2));
            }
        } else {
            mMobileTextView.setText(R.string.mobile_invisible_prompt);
            mMobileTextView.setTextColor(getResources().getColor(R.color.black_dark));
        }
    }

}
