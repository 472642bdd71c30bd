/*
 * Takes no arguments; the implementation picks the hospital and the token itself.
 */
package com.health.patient.doctortop;

/**
 * 首页明星医生 (前五位)
 */
public interface DoctorTop5Presenter {
    void getDoctorTop5();
}
