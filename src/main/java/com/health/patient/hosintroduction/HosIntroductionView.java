/*
 * Callbacks the introduction presenter drives: progress on and off, then a result or an error
 * message.
 */
package com.health.patient.hosintroduction;

public interface HosIntroductionView {
    void showProgress();

    void hideProgress();

    void setHttpException(String error);

    void refreshIntroduction(String result);
}
