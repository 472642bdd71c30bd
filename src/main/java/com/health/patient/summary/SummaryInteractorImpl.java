/*
 * Requests a hospital's patient first page and hands the outcome to a listener. The current uid
 * and user token are read from shared preferences at each call. The reply reaches the listener
 * unparsed: the raw result string on success, and only the message on failure, with the failure
 * type dropped.
 */
package com.health.patient.summary;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class SummaryInteractorImpl implements SummaryContact.SummaryInteractor {

    private EvtarioHttpRequestUtil mRequest;

    public SummaryInteractorImpl(Context context) {
        this.mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPatientFirstPage(String hospital_guid, final SummaryContact.OnGetSummaryFinishedListener listener) {
        // hospital_guid is forwarded as given; nothing here checks it for null or empty.
        mRequest.doPatientFirstPage(hospital_guid,
                AppSharedPreferencesHelper.getCurrentUid(),
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        listener.onGetSummarySuccess(result);
                    }

                    @Override
                    public boolean onFailure(int type, String msg) {
                        listener.onGetSummaryFailure(msg);
                        return true;
                    }
                });
    }
}
