/*
 * Requests the top doctors for the current hospital, taken from PatientUtil, with the user's
 * token, without showing any progress. A success always reaches the view, possibly with a null
 * list. A failure is only logged, so whatever the view last showed stays in place.
 */
package com.health.patient.doctortop;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.DoctorListModel;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.util.PatientUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Logger;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;

public class DoctorTop5PresenterImpl implements DoctorTop5Presenter {

    private DoctorTop5View mView;
    private EvtarioHttpRequestUtil mRequest;

    public DoctorTop5PresenterImpl(DoctorTop5View view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    /**
     * data.doctor_array; 失败时不显示明星医生, 下次刷新再取
     */
    @Override
    public void getDoctorTop5() {
        mRequest.getDoctorTop5(PatientUtil.getHospitalGuid(), AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        // The data object is re-serialised and parsed into DoctorListModel. A
                        // missing data object and a null parse both end as null, so
                        // refreshDoctorTop5 must accept null.
                        DoctorListModel model = data == null ? null
                                : JSonUtils.parseObjectWithoutException(data.toJSONString(), DoctorListModel.class);
                        mView.refreshDoctorTop5(model == null ? null : model.getDoctor_array());
                    }

                    @Override
                    public boolean onFailure(int type, String msg) {
                        Logger.e("doctor top5: " + msg);
                        return true;
                    }
                });
    }
}
