/*
 * Receives the result text, on success or failure, of a remark update.
 */
package com.health.im.conversation.setting.remark.mvp;

public interface OnUpdateRemarkFinishedListener {
    void onUpdateRemarkSuccess(String result);
    void onUpdateRemarkFailure(String result);
}
