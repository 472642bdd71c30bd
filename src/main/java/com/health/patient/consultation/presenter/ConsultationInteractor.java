/*
 * Fetches one page of consultations and reports through OnGetConsultationListener.
 */
package com.health.patient.consultation.presenter;

public interface ConsultationInteractor {
    void getConsultationList(int page_index, int page_size, OnGetConsultationListener listener);
}
