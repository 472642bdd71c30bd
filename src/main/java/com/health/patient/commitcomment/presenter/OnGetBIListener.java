/*
 * Callback pair receiving either the server's result string or an error string.
 */
package com.health.patient.commitcomment.presenter;

public interface OnGetBIListener {
    void onGetBISuccess(String result);

    void onGetBIFailure(String error);
}
