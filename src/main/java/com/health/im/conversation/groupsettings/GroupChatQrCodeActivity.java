/*
 * Displays the QR code for one group chat as a single card in a material list. The caller passes a
 * GroupChatSettings parcelable; onCreate sets the layout, reads the group id and name from it and,
 * only when both are non-empty, creates the presenter and asks it for the QR code info. The
 * presenter reports progress, then either the data, which replaces the list's contents with one
 * card built from the image URL and tip text, or an error. Missing extras, settings, id or name
 * each log an error and finish the screen.
 */
package com.health.im.conversation.groupsettings;

import android.os.Bundle;
import android.text.TextUtils;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.health.im.BaseActivity;
import com.health.im.R;
import com.health.im.chat.domain.GroupChatSettings;
import com.health.im.conversation.groupsettings.getqrcodeinfo.GetGroupChatQRCodeInfoPresenter;
import com.health.im.conversation.groupsettings.getqrcodeinfo.GetGroupChatQRCodeInfoPresenterImpl;
import com.health.im.conversation.groupsettings.getqrcodeinfo.GetGroupChatQRCodeInfoView;
import com.health.im.conversation.groupsettings.getqrcodeinfo.GroupChatQrCodeData;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

/**
 * 群聊二维码界面
 */
public class GroupChatQrCodeActivity extends BaseActivity implements GetGroupChatQRCodeInfoView {

    private final String LOG_TAG = getClass().getSimpleName();

    //传入GroupChatSettings对象
    public static final String INTENT_KEY_PARAM_GROUP_CHAT_INFO = "groupChatSettings";

    private MaterialListView mMaterialListView;
    private GetGroupChatQRCodeInfoPresenter mGetQrCodeInfoPresenter;

    private GroupChatSettings mGroupChatSettings;
    private String mGroupId;
    private String mGroupName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        // initData may already have called finish, but onCreate still reaches syncData; the null
        // presenter check there is what stops the request.
        syncData();
    }

    private void initView() {
        setContentView(R.layout.activity_group_chat_qrcode);
        initTitle();
        mMaterialListView = (MaterialListView) findViewById(R.id.material_list_view);
    }

    private void initTitle() {
        decodeSystemTitle(R.string.group_chat_qr_code, backClickListener);
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The settings must be sent as a Parcelable under INTENT_KEY_PARAM_GROUP_CHAT_INFO;
            // any other key or type leaves this null.
            mGroupChatSettings = extras.getParcelable(INTENT_KEY_PARAM_GROUP_CHAT_INFO);
            if (mGroupChatSettings != null) {
                mGroupId = mGroupChatSettings.getGroupId();
                mGroupName = mGroupChatSettings.getGroupName();
                if (!TextUtils.isEmpty(mGroupId) && !TextUtils.isEmpty(mGroupName)) {
                    mGetQrCodeInfoPresenter = new GetGroupChatQRCodeInfoPresenterImpl(this, getApplicationContext());
                } else {
                    Logger.e(LOG_TAG, "mGroupId or mGroupName is null");
                    finish();
                }
            } else {
                Logger.e(LOG_TAG, "mGroupChatSettings is null");
                finish();
            }
        } else {
            Logger.e(LOG_TAG, "bundle is null");
            finish();
        }
    }

    private void syncData() {
        // presenter is only created when the intent carried valid group info
        if (mGetQrCodeInfoPresenter != null) {
            mGetQrCodeInfoPresenter.getQRCodeInfo(mGroupId, mGroupName);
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
    public void getQRCodeInfoFinish(GroupChatQrCodeData result) {
        // Clearing first means a repeated callback replaces the card instead of adding a second
        // one.
        mMaterialListView.getAdapter().clearAll();
        mMaterialListView.getAdapter().add(buildCardView(result));
    }

    @Override
    public void setHttpException(String message) {
        // Errors only show a toast, a general one without a message; the screen stays open.
        ToastUtil.getInstance(getApplicationContext()).promptServerError(message);
    }

    /**
     * Expects non-null data; getQRCodeInfoFinish passes the presenter's result straight in, and
     * the card's layout, image and title all come from it.
     */
    private Card buildCardView(GroupChatQrCodeData data) {
        //自定义CardView
        return new Card.Builder(this)
                .withProvider(new CardProvider<>())
                .setLayout(R.layout.card_group_chat_qrcode)
                .setDrawable(data.getUrl())
                .setTitle(data.getTips())
                .setTitleResourceColor(R.color.black_dark)
                .endConfig().build();
    }
}
