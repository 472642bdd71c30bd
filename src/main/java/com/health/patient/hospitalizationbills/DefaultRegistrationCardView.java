/*
 * Progress toggles plus one success and one failure callback; success gets the raw response string
 * and failure gets a message.
 */
package com.health.patient.hospitalizationbills;

/**
 * 默认就诊卡的界面
 */
public interface DefaultRegistrationCardView {
    void showProgress();

    void hideProgress();

    void refreshDefaultRegistrationCardSuccess(String result);

    void refreshDefaultRegistrationCardFailure(String resultMessage);
}
