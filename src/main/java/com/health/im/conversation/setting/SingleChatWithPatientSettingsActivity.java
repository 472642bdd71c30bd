/*
 * Drives the settings screen of a one-to-one chat with a patient. It follows the same path as the
 * doctor screen, where the settings JSON is parsed into a model that fills avatar, name,
 * departments, phone, notification switch and the shared member object. It adds a message-shield
 * switch and a remark line. A shield click flips the current state, records the target in
 * mRequestedShieldStatus and sends it through the presenter. On success that target is applied,
 * the switch redrawn and an UpdateSingleChatShieldStatusEvent posted; on failure only a toast is
 * shown. A remark click opens UpdateRemarkActivity, and an UpdateRemarkEvent received later
 * rewrites the remark text.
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
import com.health.im.conversation.setting.remark.UpdateRemarkActivity;
import com.health.im.conversation.setting.shield.UpdateSingeChatShieldStatusPresenter;
import com.health.im.conversation.setting.shield.UpdateSingeChatShieldStatusPresenterImpl;
import com.health.im.conversation.setting.shield.UpdateSingeChatShieldStatusView;
import com.health.im.event.UpdateRemarkEvent;
import com.health.im.event.UpdateSingleChatShieldStatusEvent;
import com.seldavio.utils.ImageUtils;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.view.LabelView;
import com.xbcx.core.PicUrlObject;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;

import java.util.List;

public class SingleChatWithPatientSettingsActivity extends BaseSingleChatSettingsActivity implements UpdateSingeChatShieldStatusView {
    /**
     * These values are sent as the strings "1" and "0" and compared with the model's shielding
     * status.
     */
    private final static int SHIELD = 1;
    private final static int UNSHIELD = 0;

    private LabelView mShieldLayout;  // 屏蔽病人消息layout---需要显示状态
    private TextView mRemarkInformationView; // 备注病人信息
    private SingleChatWithPatientSettingsModel mSingleChatModel;
    /**
     * Changes only from a parsed settings response or a successful update, never on the click
     * itself.
     */
    private int mShieldStatus = UNSHIELD;  // 屏蔽病人消息  0--未屏蔽 1--已屏蔽
    /**
     * Because mShieldStatus does not change until a reply arrives, two clicks before any reply
     * both send the same target value.
     */
    private int mRequestedShieldStatus = UNSHIELD;  // 最近一次请求的屏蔽状态
    private UpdateSingeChatShieldStatusPresenter mUpdateSingeChatShieldStatusPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopView();
    }

    @Override
    protected void initView() {
        super.initView();
        mHeaderImageView = (ImageView) findViewById(R.id.header_image);
        mUserNameView = (TextView) findViewById(R.id.user_name);
        mLeveLabels = (LinearLayout) findViewById(R.id.base_message);
        mMobileTextView = (TextView) findViewById(R.id.mobile_message);
        mSwitchTopLabelView = (LabelView) findViewById(R.id.switch_top_panel);
        mNotificationLayout = (LabelView) findViewById(R.id.notification_layout);
        // The shield switch and remark text exist only in the patient layout, so they are looked
        // up here in addition to the shared views.
        mShieldLayout = (LabelView) findViewById(R.id.shield_layout);
        mRemarkInformationView = (TextView) findViewById(R.id.patient_remark_information);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_single_chat_with_patient_settings;
    }

    @Override
    protected void setAvatar() {
        PicUrlObject user = DemoVCardProvider.getInstance().loadVCard(mConversationId, true);
        if (user == null) {
            mHeaderImageView.setImageResource(UiUtils.getDefaultAvatarForPatient());
        } else {
            ImageUtils.setRoundAvatar(user.getPicUrl(), mHeaderImageView, UiUtils.getDefaultAvatarForPatient());
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter is created here, so onShieldViewClicked relies on initData having run
        // before any click.
        mUpdateSingeChatShieldStatusPresenter = new UpdateSingeChatShieldStatusPresenterImpl(this, this);
    }

    @Override
    public void refreshChatSettingSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            JSONObject jsonObject = JSONObject.parseObject(result);
            JSONObject data = jsonObject.getJSONObject("data");
            // A missing data object or failed parse leaves mSingleChatModel null, which makes the
            // remark, shield and phone handlers return early.
            mSingleChatModel = JSonUtils.parseObjectWithoutException(data == null ? null : data.toJSONString(), SingleChatWithPatientSettingsModel.class );
            if (mSingleChatModel == null) {
                Logger.e(TAG, "mSingleChatModel is null");
                return;
            }
            refreshUI();
        }
    }

    private void refreshUI() {
        String avatar = mSingleChatModel.getAvatar();
        if (TextUtils.isEmpty(avatar)) {
            mHeaderImageView.setImageResource(UiUtils.getDefaultAvatarForPatient());
        } else {
            ImageUtils.setRoundAvatar(avatar, mHeaderImageView, UiUtils.getDefaultAvatarForPatient());
        }
        mUserNameView.setText(mSingleChatModel.getName());

        List<String> departmentNameArray = mSingleChatModel.getDepartment_name_array();
        if (departmentNameArray == null || departmentNameArray.isEmpty()) {
            Logger.d(TAG, "departmentNameArray is null");
        } else {
            createLevelLabel(mLeveLabels, departmentNameArray);
        }

        // Unlike the doctor screen, the number is shown whenever present, with no visibility flag
        // and no color change.
        String mobile = mSingleChatModel.getMobile();
        if (TextUtils.isEmpty(mobile)) {
            mMobileTextView.setText("");
        } else {
            mMobileTextView.setText(mobile);
        }

        mNotificationStatus = mSingleChatModel.getNotice_status();
        refreshNotificationView();

        // The switch state comes from the server on every refresh, replacing any value set by an
        // earlier update.
        mShieldStatus = mSingleChatModel.getShielding_status();
        refreshShieldView();

        setRemarkInformation(mSingleChatModel.getRemark());

        mGroupChatMember.setRole(mSingleChatModel.getRole());
        mGroupChatMember.setAvatar(mSingleChatModel.getAvatar());
        mGroupChatMember.setNickName(mSingleChatModel.getName());
        mGroupChatMember.setGuid(mSingleChatModel.getGuid());
    }

    private void setRemarkInformation(String remarkInformation) {
        // Null and empty remarks both display as empty text.
        if (TextUtils.isEmpty(remarkInformation)) {
            mRemarkInformationView.setText("");
        } else {
            mRemarkInformationView.setText(remarkInformation);
        }
    }

    //  点击启动修改患者备注信息Activity
    public void onRemarkViewClick(View v) {
        if (mSingleChatModel == null || TextUtils.isEmpty(mSingleChatModel.getGuid())) {
            Logger.e(TAG, "guid is empty");
            return;
        }
        Bundle bundle = new Bundle();
        // The currently displayed text is sent, so a remark changed through UpdateRemarkEvent is
        // carried over even though the model still holds the older one.
        bundle.putString("remark", mRemarkInformationView.getText().toString());
        bundle.putString("patient_guid", mSingleChatModel.getGuid());
        startActivityBase(UpdateRemarkActivity.class, bundle);
    }

    @Override
    public void onEventMainThread(Object data) {
        // Only the text view is updated; mSingleChatModel keeps its old remark. Any other event
        // goes to the base handler.
        if (data instanceof UpdateRemarkEvent) {
            UpdateRemarkEvent updateRemarkEvent = (UpdateRemarkEvent) data;
            setRemarkInformation(updateRemarkEvent.mRemark);
        } else {
            super.onEventMainThread(data);
        }
    }

    private void refreshShieldView() {
        // Only 1 shows the open icon; 0 or any unexpected value shows the closed one.
        if (SHIELD == mShieldStatus) {
            mShieldLayout.setRightIcon(R.drawable.switch_top_open);
        } else {
            mShieldLayout.setRightIcon(R.drawable.switch_top_close);
        }
    }

    // 点击屏蔽消息
    public void onShieldViewClicked(View view) {
        if (mSingleChatModel == null || TextUtils.isEmpty(mSingleChatModel.getGuid())) {
            Logger.e(TAG, "guid is empty");
            return;
        }
        int updateStatus;
        // 0 becomes 1, and anything else, including an unexpected value such as 2, becomes 0.
        if (mShieldStatus == UNSHIELD) {
            updateStatus = SHIELD;
        } else {
            updateStatus = UNSHIELD;
        }
        mRequestedShieldStatus = updateStatus;
        // The patient guid and target status go to the presenter, which answers through the
        // success or failure callback below.
        mUpdateSingeChatShieldStatusPresenter.updateShieldStatus(mSingleChatModel.getGuid(), String.valueOf(updateStatus));
    }

    @Override
    public void onUpdateSingeChatShieldStatusSuccess(String result) {
        // Takes the status the last request asked for instead of reading the result.
        if (mRequestedShieldStatus == SHIELD) {
            mShieldStatus = SHIELD;
        } else if (mRequestedShieldStatus == UNSHIELD){
            mShieldStatus = UNSHIELD;
        }
        // The icon is redrawn before the event is posted, and the event carries the status just
        // applied.
        refreshShieldView();
        // 发送通知更新屏蔽状态
        UpdateSingleChatShieldStatusEvent updateSingleChatShieldStatusEvent = new UpdateSingleChatShieldStatusEvent(mShieldStatus);
        postEventBus(updateSingleChatShieldStatusEvent);

    }

    @Override
    public void onUpdateSingeChatShieldStatusFailure(String failureMessage) {
        // mShieldStatus and the icon stay as they were. mRequestedShieldStatus keeps the failed
        // target, but the next click overwrites it before sending.
        ToastUtil.getInstance(this).makeText(failureMessage);
    }

    // 点击拨打手机
    @Override
    public void onMobileViewClicked(View view) {
        if (mSingleChatModel == null || TextUtils.isEmpty(mSingleChatModel.getMobile())) {
            Logger.e(TAG, "mobile is empty");
            return;
        }
        // No visibility check is made here, unlike the doctor screen; any non-empty number is
        // dialed.
        call(mSingleChatModel.getMobile());
    }
}
