/*
 * Paged common-list request from the screen, with optional progress display.
 */
package com.health.patient.commonlistissued;

public interface CommonListIssuedPresenter {
    void getCommonListIssued(String hospital_guid, String id_path, int page_index, int page_size,
                             boolean is_show_progress);
}
