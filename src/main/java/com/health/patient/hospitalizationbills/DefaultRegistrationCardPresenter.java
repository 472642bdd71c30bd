/*
 * One call with no arguments: the implementation identifies the user from the stored token.
 */
package com.health.patient.hospitalizationbills;

/**
 * 获取当前登录患者的默认就诊卡
 */
public interface DefaultRegistrationCardPresenter {
    void getDefaultRegistrationCard();
}
