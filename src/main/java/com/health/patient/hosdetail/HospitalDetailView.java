/*
 * View contract shared by the hospital screens; each implementer fills only the refresh it
 * requests.
 */
package com.health.patient.hosdetail;

public interface HospitalDetailView {
    void showProgress();

    void hideProgress();

    void setHttpException(String error);

    void refreshHosDepartment(String result);

    void refreshHosDetailInfo(String result);
}
