/*
 * View side of the medal list: progress, the raw response, and error text.
 */
package com.evtario.mvp.medallist;

public interface GetDoctorMedalListView {
    void showProgress();
    void hideProgress();
    void refreshMedalList(String response);
    void setHttpException(String response);
}
