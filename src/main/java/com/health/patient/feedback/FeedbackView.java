/*
 * View contract for sending feedback: progress plus outcome callbacks with no arguments.
 */
package com.health.patient.feedback;

public interface FeedbackView {
    void showProgress();

    void hideProgress();

    void feedbackSuccess();

    void feedbackFailure();
}
