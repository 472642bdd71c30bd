/*
 * Sends a friend-option request built from the remark screen's fields and forwards the outcome to
 * an OnUpdateRemarkFinishedListener. Every argument passes unchanged to
 * EvtarioHttpRequestUtil.doFriendOption in the same order, with the current user's token added
 * before the HTTP listener. An anonymous HttpRequestListener turns the HTTP callbacks into the
 * listener's success and failure calls.
 */
package com.health.im.conversation.setting.remark.mvp;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class UpdateRemarkInteractorImpl implements UpdateRemarkInteractor {

    private EvtarioHttpRequestUtil mRequest;

    public UpdateRemarkInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void updateRemark(String operation, String fromGuid, String toGuid,
                             String role1, String role2,
                             String applyReason, String applyId,
                             String patientGuid, String hospitalGuid,
                             long acquaintanceTime, String applyRemark, final OnUpdateRemarkFinishedListener listener) {
        // On failure only the reason text is forwarded and the numeric failure code is dropped.
        final HttpRequestListener httpRequestListener = new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onUpdateRemarkSuccess(result);
            }

            @Override
            public boolean onFailure(int failureCode, String failureReason) {
                listener.onUpdateRemarkFailure(failureReason);
                return true;
            }
        };

        // The token is read on each call, and the remaining eleven values pass through unchecked,
        // including empty strings and a negative acquaintance time.
        mRequest.doFriendOption(operation,fromGuid,toGuid,role1,role2,applyReason,applyId,patientGuid,
                hospitalGuid,acquaintanceTime,applyRemark, AppSharedPreferencesHelper.getCurrentUserToken(), httpRequestListener);
    }
}
