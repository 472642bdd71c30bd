/*
 * Connects an UpdateSingeChatNotificationStatusView to the notification interactor.
 * updateNotificationStatus shows progress and starts the request with this presenter as the
 * finished listener. Each of the two callbacks first gives the view the result or failure text and
 * then hides progress. The view and interactor are fixed at construction and shared by every
 * request.
 */
package com.health.im.conversation.setting.notify;

import android.content.Context;

public class UpdateSingeChatNotificationStatusPresenterImpl implements UpdateSingeChatNotificationStatusPresenter, OnUpdateSingeChatNotificationStatusFinishedListener {

    private UpdateSingeChatNotificationStatusView mUpdateSingeChatNotificationStatusView;

    private UpdateSingeChatNotificationStatusInteractor mUpdateSingeChatNotificationStatusInteractor;

    public UpdateSingeChatNotificationStatusPresenterImpl(Context context, UpdateSingeChatNotificationStatusView updateSingeChatNotificationStatusView) {
        // The interactor receives the caller's context as given, whereas the shield presenter
        // passes the application context.
        mUpdateSingeChatNotificationStatusInteractor = new UpdateSingeChatNotificationStatusInteractorImpl(context);
        mUpdateSingeChatNotificationStatusView = updateSingeChatNotificationStatusView;
    }

    @Override
    public void onUpdateSingeChatNotificationStatusSuccess(String result) {
        // The view learns the outcome before the progress indicator is removed, and both callbacks
        // keep this order.
        mUpdateSingeChatNotificationStatusView.onUpdateSingeChatNotificationStatusSuccess(result);
        mUpdateSingeChatNotificationStatusView.hideProgress();
    }

    @Override
    public void onUpdateSingeChatNotificationStatusFailure(String result) {
        mUpdateSingeChatNotificationStatusView.onUpdateSingeChatNotificationStatusFailure(result);
        mUpdateSingeChatNotificationStatusView.hideProgress();
    }

    @Override
    public void updateNotificationStatus(String xbId, String notificationStatus) {
        // Progress is shown before the request starts, so the hideProgress call in either callback
        // always comes after it.
        mUpdateSingeChatNotificationStatusView.showProgress();
        mUpdateSingeChatNotificationStatusInteractor.updateNotificationStatus(xbId, notificationStatus, this);
    }
}
