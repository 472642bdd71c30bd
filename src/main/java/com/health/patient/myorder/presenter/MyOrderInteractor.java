/*
 * Fetches one page of orders and reports the raw reply to a listener.
 */
package com.health.patient.myorder.presenter;

public interface MyOrderInteractor {
    void getMyOrderList(int page_no, int page_size, OnGetMyOrderListener listener);
}
