/*
 * Runs the network call for one page of the current user's questions. It sends the page number,
 * the page size and the stored user token through EvtarioHttpRequestUtil, and forwards the raw
 * success body or the failure message to the listener it is given.
 */
package com.health.patient.myask;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class QueryAskInteractorImpl implements QueryAskContact.QueryAskInteractor {
    private EvtarioHttpRequestUtil mRequest;

    public QueryAskInteractorImpl(Context context){
        mRequest = new EvtarioHttpRequestUtil(context);
    }
    @Override
    public void queryAsk(int page_no, int page_size, final QueryAskContact.OnQueryAskFinishedListener listener) {
        // The token is read on each call, so a later login or logout affects the next request.
        mRequest.queryAsk(page_no, page_size, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onQueryAskSuccess(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                listener.onQueryAskFailure(strMsg);
                return true;
            }
        });
    }
}
