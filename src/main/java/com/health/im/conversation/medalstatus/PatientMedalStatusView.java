/*
 * Callbacks for progress, the raw medal status response, and an HTTP error message.
 */
package com.health.im.conversation.medalstatus;

public interface PatientMedalStatusView {
    void showProgress();
    void hideProgress();
    void patientMedalStatusSuccess(String stringResponse);
    void setHttpException(String strMsg);
}
