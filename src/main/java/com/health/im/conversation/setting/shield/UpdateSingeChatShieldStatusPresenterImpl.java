/*
 * Connects an UpdateSingeChatShieldStatusView to the shield interactor. updateShieldStatus shows
 * progress and starts the request with this presenter as the finished listener. Each callback
 * gives the view the result or failure text first and then hides progress.
 */
package com.health.im.conversation.setting.shield;

import android.content.Context;

public class UpdateSingeChatShieldStatusPresenterImpl implements UpdateSingeChatShieldStatusPresenter,OnUpdateSingeChatShieldStatusFinishedListener {

    private UpdateSingeChatShieldStatusView mUpdateSingeChatShieldStatusView;

    private UpdateSingeChatShieldStatusInteractor mUpdateSingeChatShieldStatusInteractor;

    public UpdateSingeChatShieldStatusPresenterImpl(Context context, UpdateSingeChatShieldStatusView updateSingeChatShieldStatusView) {
        // The interactor, and so its HTTP utility, is given the application context rather than
        // the context passed to this constructor.
        mUpdateSingeChatShieldStatusInteractor = new UpdateSingeChatShieldStatusInteractorImpl(context.getApplicationContext());
        mUpdateSingeChatShieldStatusView = updateSingeChatShieldStatusView;
    }

    @Override
    public void updateShieldStatus(String xbId, String isShield) {
        // Showing progress before the request guarantees that the later hideProgress in either
        // callback follows it.
        mUpdateSingeChatShieldStatusView.showProgress();
        mUpdateSingeChatShieldStatusInteractor.updateShieldStatus(xbId, isShield, this);
    }

    @Override
    public void onUpdateSingeChatShieldStatusSuccess(String result) {
        mUpdateSingeChatShieldStatusView.onUpdateSingeChatShieldStatusSuccess(result);
        mUpdateSingeChatShieldStatusView.hideProgress();
    }

    @Override
    public void onUpdateSingeChatShieldStatusFailure(String result) {
        // As on success, the view gets the outcome before progress is hidden.
        mUpdateSingeChatShieldStatusView.onUpdateSingeChatShieldStatusFailure(result);
        mUpdateSingeChatShieldStatusView.hideProgress();
    }
}
