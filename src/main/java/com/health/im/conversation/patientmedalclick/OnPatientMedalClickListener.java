/*
 * Receives either the raw response or the failure text of a patient medal click request.
 */
package com.health.im.conversation.patientmedalclick;

public interface OnPatientMedalClickListener {
    void onPatientMedalClickSuccess(String stringResponse);
    void onPatientMedalClickFailure(String strMsg);
}
