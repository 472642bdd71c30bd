/*
 * Callbacks for the raw medal click response and an HTTP error message; no progress methods.
 */
package com.health.im.conversation.patientmedalclick;

public interface PatientMedalClickView {
    void patientMedalClickSuccess(String stringResponse);
    void setHttpException(String strMsg);
}
