/*
 * V3 variant of the common-list request: hospital only, no paging.
 */
package com.health.patient.commonlistissued;

public interface CommonListIssuedV3Presenter {
    void getCommonListIssuedV3(String hospital_guid, boolean is_show_progress);
}
