/*
 * Paged consultation request from the screen, optionally showing progress.
 */
package com.health.patient.consultation.presenter;

public interface ConsultationPresenter {
    void getConsultationList(int page_index, int page_size, boolean showProgress);
}
