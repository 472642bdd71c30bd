/*
 * Sends the schedule request through EvtarioHttpRequestUtil, together with the current user's
 * token from AppSharedPreferencesHelper. It relays the outcome to the caller's listener: the raw
 * response string on success, only the message on failure.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DoctorScheduleInteractorImpl implements DoctorScheduleInteractor {

    private EvtarioHttpRequestUtil mRequest;

    public DoctorScheduleInteractorImpl(Context context){
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDoctorSchedule(String doctor_guid, String type, final OnGetDoctorScheduleFinishedListener listener) {
        // The token is read at each call, so a request always uses whichever user is stored at
        // that moment.
        mRequest.doGetDoctorSchdule(doctor_guid, type, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onGetDoctorScheduleSuccess(result);
            }

            @Override
            public boolean onFailure(int type, String msg) {
                listener.onGetDoctorScheduleFailure(msg);
                return true;
            }
        });
    }
}
