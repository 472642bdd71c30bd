/*
 * Callbacks for progress, the success result, and an HTTP error message.
 */
package com.health.im.conversation.setting.remark.mvp;

public interface UpdateRemarkView {
    void showProgress();
    void hideProgress();
    void onUpdateRemarkSuccess(String result);
    void setHttpException(String msg);
}
