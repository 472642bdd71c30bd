/*
 * Presenter that takes a view through a group chat QR code fetch. It shows progress, passes itself
 * to the interactor as the finished-listener, and hides progress on either outcome before
 * reporting. On success the response's data object is parsed into GroupChatQrCodeData. A missing
 * object, a failed parse or an empty url each end in setHttpException(null), and only a non-empty
 * url reaches getQRCodeInfoFinish. The interactor is built once, in the constructor.
 */
package com.health.im.conversation.groupsettings.getqrcodeinfo;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;
import com.seldafen.util.Logger;

public class GetGroupChatQRCodeInfoPresenterImpl implements GetGroupChatQRCodeInfoPresenter, OnGetGroupChatQRCodeInfoFinishedListener {
    private final String TAG = getClass().getSimpleName();
    private GetGroupChatQRCodeInfoView mGetGroupChatQRCodeInfoView;
    private GetGroupChatQRCodeInfoInteractor mGetGroupChatQRCodeInfoInteractor;

    public GetGroupChatQRCodeInfoPresenterImpl(GetGroupChatQRCodeInfoView getGroupChatQRCodeInfoView, Context context) {
        mGetGroupChatQRCodeInfoView = getGroupChatQRCodeInfoView;
        // The application context is passed, so the interactor's request helper does not reference
        // the caller's own context, such as an activity.
        mGetGroupChatQRCodeInfoInteractor = new GetGroupChatQRCodeInfoInteractorImpl(context.getApplicationContext());
    }

    @Override
    public void getQRCodeInfo(String xgid, String expectedSize) {
        mGetGroupChatQRCodeInfoView.showProgress();
        mGetGroupChatQRCodeInfoInteractor.getGroupChatQRCode(xgid, expectedSize, this);
    }

    @Override
    public void onGetQRCodeInfoSuccess(String response) {
        mGetGroupChatQRCodeInfoView.hideProgress();
        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(response);
        // The null check keeps toJSONString from being called on a missing data object; the null
        // string then goes to parseObjectWithoutException.
        GroupChatQrCodeData qrCodeData = JSonUtils.parseObjectWithoutException(data == null ? null : data.toJSONString(), GroupChatQrCodeData.class);
        // Without data or with an empty url the view gets an error without a message.
        if (qrCodeData == null) {
            Logger.d(TAG, "qrCodeData is null");
            mGetGroupChatQRCodeInfoView.setHttpException(null);
        } else {
            String url = qrCodeData.getUrl();
            if (TextUtils.isEmpty(url)) {
                Logger.d(TAG, "Qr code url is null");
                mGetGroupChatQRCodeInfoView.setHttpException(null);
            } else {
                mGetGroupChatQRCodeInfoView.getQRCodeInfoFinish(qrCodeData);
            }
        }
    }

    @Override
    public void onGetQRCodeInfoFailure(String exp) {
        // Progress is hidden before the error is shown, so success and failure both take the view
        // out of its loading state.
        mGetGroupChatQRCodeInfoView.hideProgress();
        mGetGroupChatQRCodeInfoView.setHttpException(exp);
    }
}
