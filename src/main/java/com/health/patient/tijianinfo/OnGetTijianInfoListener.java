/*
 * Receives the tijian info request's raw reply, or its error message.
 */
package com.health.patient.tijianinfo;

public interface OnGetTijianInfoListener {
    void onGetTijianInfoSuccess(String result);

    void onGetTijianInfoFailure(String error);
}
