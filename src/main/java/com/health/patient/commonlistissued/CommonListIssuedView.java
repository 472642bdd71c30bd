/*
 * View contract for the paged common-list screen: progress plus success or failure text.
 */
package com.health.patient.commonlistissued;

public interface CommonListIssuedView {
    void showProgress();

    void hideProgress();

    void refreshCommonListIssuedSuccess(String result);

    void refreshCommonListIssuedFailure(String error);
}
