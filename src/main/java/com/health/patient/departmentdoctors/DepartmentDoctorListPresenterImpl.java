/*
 * Asks the shared HTTP helper for a department's doctors using the current user's token. The raw
 * response string goes straight to the view; on failure the view gets the message instead. Each
 * call creates a fresh anonymous listener, so overlapping requests each report back on their own.
 */
package com.health.patient.departmentdoctors;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * 科室的医生 (全部, 专家, 普通)
 */
public class DepartmentDoctorListPresenterImpl implements DepartmentDoctorListPresenter {
    private final DepartmentDepartmentDoctorView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public DepartmentDoctorListPresenterImpl(DepartmentDepartmentDoctorView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDepartmentDoctorArray(String departmentId, boolean showProgress) {
        if (showProgress) {
            mView.showProgress();
        }
        mRequest.getDepartmentDoctorArray(departmentId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // Progress is hidden on both outcomes regardless of showProgress, so the view must
                // accept hideProgress without a matching show.
                mView.hideProgress();
                mView.refreshDepartmentDcotors(result);
            }

            @Override
            public boolean onFailure(int type, String msg) {
                mView.hideProgress();
                mView.setHttpException(msg);
                return true;
            }
        });
    }
}
