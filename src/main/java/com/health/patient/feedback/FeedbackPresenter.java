/*
 * Submits feedback content together with a recipient string.
 */
package com.health.patient.feedback;

public interface FeedbackPresenter {
    void feedback(String content, String recipient);
}
