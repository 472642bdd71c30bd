/*
 * Asks for one page of the order list, with a caller-chosen progress flag.
 */
package com.health.patient.myorder.presenter;

public interface MyOrderPresenter {
    void getMyOrderList(boolean progress, int page_no, int page_size);
}
