/*
 * Result callback for common-list requests, with one method per outcome, each given a message.
 */
package com.health.patient.commonlistissued;

public interface OnCommonListIssuedListener {
    void onCommonListIssuedSuccess(String message);

    void onCommonListIssuedFailure(String message);
}
