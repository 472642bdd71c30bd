/*
 * Drives the checkup screen: getTijianInfo shows progress and asks TijianInfoInteractorImpl for
 * data, and the interactor's callbacks hide progress and either report the error or parse the
 * response. Parsing takes the response's data object, maps it to TijianInfoListModel and passes
 * its infos list to the view; item clicks open the URL of the clicked cell's item.
 */
package com.health.patient.tijianinfo;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.CommonList;
import com.evtario.appbase.bean.TijianInfoListModel;
import com.seldafen.util.Logger;

public class TijianInfoPresenterImpl implements TijianInfoPresenter ,OnGetTijianInfoListener{
    private final static String TAG = TijianInfoPresenterImpl.class.getSimpleName();
    private Context mContext;
    private TijianInfoView mTijianInfoView;
    private TijianInfoInteractor mTijianInfoInteractor;
    public TijianInfoPresenterImpl (TijianInfoView view, Context context){
        mContext = context;
        mTijianInfoView = view;
        mTijianInfoInteractor = new TijianInfoInteractorImpl(mContext);
    }
    @Override
    public void getTijianInfo() {
        mTijianInfoView.showProgress();
        mTijianInfoInteractor.tijianInfo(this);
    }

    @Override
    public void onGetTijianInfoSuccess(String result) {
        mTijianInfoView.hideProgress();
        parseServerResult(result);
    }

    @Override
    public void onGetTijianInfoFailure(String error) {
        mTijianInfoView.hideProgress();
        mTijianInfoView.setHttpException(error);
    }

    @Override
    public void parseServerResult(String result) {
        // A response without a data object, or one that cannot be mapped, is only logged, so the
        // view keeps its current content and no error view is shown.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        if (null != data) {
            TijianInfoListModel list = JSonUtils.parseObjectWithoutException(data.toJSONString(), TijianInfoListModel.class);
            if (null != list) {
                mTijianInfoView.refreshData(list.getInfos());
            } else {
                Log.d(TAG, "Registration Card model is null result = " + result);
            }
        } else {
            Log.d(TAG, "Registration Card data is null");
        }
    }

    @Override
    public void responseItemClick(View view) {
        // Only TijianInfoItemView cells carry an item, so other views, and cells without an item,
        // are logged and ignored.
        if (TijianInfoItemView.class.isInstance(view)) {
            TijianInfoItemView itemView = (TijianInfoItemView)view;
            CommonList item = itemView.getItem();
            if (item != null) {
               mTijianInfoView.gotoWebViewActivity(item.getUrl());
            } else {
                Logger.d(TAG, "set mLoginItem null");
            }
        } else {
            Logger.d(TAG, "CommonListItemViewHolder is null");
        }
    }
}
