/*
 * View side of the order list: progress on and off, then the raw result or an error.
 */
package com.health.patient.myorder.view;

public interface MyOrderView {
    void showProgress();

    void hideProgress();

    void refreshMyOrderSuccess(String result);

    void refreshMyOrderFailure(String msg);
}
