/*
 * Callbacks the checkup screen offers its presenter: progress toggling, success and error
 * handling, new list data and opening a URL in a web view.
 */
package com.health.patient.tijianinfo;

import com.evtario.appbase.bean.CommonList;

import java.util.ArrayList;

public interface TijianInfoView {
    void showProgress();
    void hideProgress();
    void onTijianInfoSuccess(String result);
    void setHttpException(String error);
    void refreshData(ArrayList<CommonList> list);
    void gotoWebViewActivity(String url);
}
