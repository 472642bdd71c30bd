/*
 * Sends the favorites query and delete requests through an HTTP helper built from the given
 * context. Each request reads the current user's token at call time and relays the answer to the
 * listener passed in. A success hands on the raw result string; a failure hands on only the
 * message, dropping the error number.
 */
package com.health.patient.favorite;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class FavoriteInteractorImpl implements FavoriteInteractor{

    private EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;
    public FavoriteInteractorImpl(Context context){
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }
    @Override
    public void queryFavorate(String keyword, int page_no, int page_size, final OnQueryFavoriteListener listener) {
        // page_no and page_size are passed through unchanged; the activity's pages start at 1.
        mEvtarioHttpRequestUtil.queryFavorate(keyword,page_no,page_size, AppSharedPreferencesHelper.getCurrentUserToken(),new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onQueryFavoriteSuccess(result);
            }

            @Override
            public boolean onFailure(int errNo, String strMsg) {
                listener.onQueryFavoriteFailure(strMsg);
                return true;
            }
        });
    }

    @Override
    public void deleteFavorate(int id, final OnDeleteFavoriteListener listener) {
        mEvtarioHttpRequestUtil.delFavorate(id,AppSharedPreferencesHelper.getCurrentUserToken(),new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onDeleteFavoriteSuccess(result);
            }

            @Override
            public boolean onFailure(int errNo, String strMsg) {
                listener.onDeleteFavoriteFailure(strMsg);
                return true;
            }
        });
    }
}
