/*
 * Receives a comment request's raw reply text, or its failure message.
 */
package com.health.patient.suffererscircle.presenter;

public interface OnGetCommentListener {
    void onGetPatientCommentSuccess(String result);

    void onGetPatientCommentFailure(String msg);
}
