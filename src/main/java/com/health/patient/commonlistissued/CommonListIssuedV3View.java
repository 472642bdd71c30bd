/*
 * View contract for the V3 common-list screen, with the same shape as CommonListIssuedView.
 */
package com.health.patient.commonlistissued;

public interface CommonListIssuedV3View {
    void showProgress();

    void hideProgress();

    void refreshCommonListIssuedSuccess(String result);

    void refreshCommonListIssuedFailure(String error);
}
