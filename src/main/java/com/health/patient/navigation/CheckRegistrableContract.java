/*
 * Links the same-day registration screen to its single action. The presenter shows progress, asks
 * the backend, then calls one of the two outcome methods, or setHttpException when the request
 * fails.
 */
package com.health.patient.navigation;

/**
 * 当日挂号: 先问后台当日挂号是否开放
 */
public class CheckRegistrableContract {
    public interface View {
        void showProgress();

        void hideProgress();

        /**
         * 开放: 提示语 (可为空) 后选科室挂号
         */
        void navigateToCurrentAppointment(String prompt);

        /**
         * 未开放: 提示改为预约挂号
         */
        void showOfflineAppointment();

        void setHttpException(String error);
    }

    public interface UserActionsListener {
        void checkRegistrable();
    }
}
