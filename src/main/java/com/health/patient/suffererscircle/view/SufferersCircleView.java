/*
 * View side of the comment list: progress on and off, then the raw result or an error.
 */
package com.health.patient.suffererscircle.view;

public interface SufferersCircleView {
    void showProgress();

    void hideProgress();

    void refreshPatientCommentSuccess(String result);

    void refreshPatientCommentFailure(String error);
}
