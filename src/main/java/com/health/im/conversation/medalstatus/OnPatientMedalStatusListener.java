/*
 * Receives either the raw response or the failure text of a patient medal status request.
 */
package com.health.im.conversation.medalstatus;

public interface OnPatientMedalStatusListener {
    void onPatientMedalStatusSuccess(String stringResponse);
    void onPatientMedalStatusFailure(String strMsg);
}
