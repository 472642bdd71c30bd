/*
 * Receives an order-list request's raw reply text or its failure message.
 */
package com.health.patient.myorder.presenter;

public interface OnGetMyOrderListener {
    void onGetBISuccess(String result);

    void onGetBIFailure(String msg);
}
