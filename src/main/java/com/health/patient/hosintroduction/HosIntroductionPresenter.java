/*
 * Entry point a screen calls to load one hospital's introduction text.
 */
package com.health.patient.hosintroduction;

public interface HosIntroductionPresenter {
    void getHosIntroduction(String hospital_guid);
}
