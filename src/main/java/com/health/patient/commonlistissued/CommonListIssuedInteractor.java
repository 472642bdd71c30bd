/*
 * Fetches issued common lists for a hospital, either paged under an id_path or through the V3 call
 * without paging.
 */
package com.health.patient.commonlistissued;

public interface CommonListIssuedInteractor {
    void getCommonListIssued(String hospital_guid, String id_path, int page_index, int page_size,
                             OnCommonListIssuedListener listener);

    void getCommonListIssuedV3(String hospital_guid, OnCommonListIssuedListener listener);
}
