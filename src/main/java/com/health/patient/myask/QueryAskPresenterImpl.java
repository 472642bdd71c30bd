/*
 * Presenter that pages through the user's questions and turns each response into view updates.
 * queryAsk checks the network, then asks the interactor for page mPage of size mPage_num, and the
 * result comes back through onQueryAskSuccess or onQueryAskFailure. mAskInfoList holds every item
 * loaded so far and decides whether the empty view is shown. loadMoreData advances mPage before
 * requesting and records SubApplicationPage by reflection, so that a later failure moves the page
 * back.
 */
package com.health.patient.myask;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.AskInfo;
import com.evtario.appbase.bean.AskInfoList;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class QueryAskPresenterImpl implements QueryAskContact.QueryAskPresenter,
        QueryAskContact.OnQueryAskFinishedListener {
    private final String TAG = getClass().getSimpleName();

    private QueryAskContact.QueryAskView mQueryAskView;
    private QueryAskContact.QueryAskInteractor queryAskInteractor;
    /**
     * 1-based page number sent with the next request. Pull-down resets it to 1, and each pull-up
     * adds 1.
     */
    private int mPage = 1;
    private int mPage_num = CommonConstantDef.DEFAULT_PAGE_SIZE;
    private List<AskInfo> mAskInfoList;
    /**
     * Stays null until the first loadMoreData and is never cleared afterwards, so from then on
     * every failure steps mPage back.
     */
    private Method failCallMethod;

    public QueryAskPresenterImpl(QueryAskContact.QueryAskView queryAskView, Context context) {
        this.mQueryAskView = queryAskView;
        this.queryAskInteractor = new QueryAskInteractorImpl(context);
        mAskInfoList = new ArrayList<>();
    }

    @Override
    public void onQueryAskSuccess(String result) {
        try{
            // Progress is hidden first, so the overlay is dismissed even if the parsing below
            // throws into the catch.
            mQueryAskView.hideProgress();
            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            AskInfoList askInfoList = JSonUtils.parseObjectWithoutException(data.toJSONString(), AskInfoList.class);

            if (askInfoList == null) {
                mQueryAskView.showErrorResponseView();
            } else {
                ArrayList<AskInfo> basicAskInfoList = askInfoList.getAsks_array();
                if (basicAskInfoList == null) {
                    // No items: no more pages. The combined check below decides the empty view.
                    mQueryAskView.updatePullToRefreshViewMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    // Page 1 replaces what was shown, while later pages append. For example, a
                    // pull-down refresh clears both the list and the cards before adding the new
                    // items.
                    if (mPage == 1) {
                        mAskInfoList.clear();
                        mQueryAskView.clearAllUI();
                    }
                    mAskInfoList.addAll(basicAskInfoList);
                    // A page shorter than the page size means there is nothing more to load. For
                    // example, with a size of 10, 7 items turn pull-up off, while exactly 10 items
                    // switch to BOTH so the next page can be requested.
                    if (basicAskInfoList.size() < mPage_num) {
                        mQueryAskView.updatePullToRefreshViewMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        mQueryAskView.updatePullToRefreshViewMode(PullToRefreshBase.Mode.BOTH);
                    }
                    for (AskInfo askInfo : basicAskInfoList) {
                        mQueryAskView.buildCard(askInfo);
                    }
                }
            }
            if (mAskInfoList.isEmpty()) {
                mQueryAskView.showEmptyDataView();
            } else {
                mQueryAskView.hidePageNullOrErrorView();
            }
        }catch (Exception ex){
            ex.printStackTrace();
            Logger.e(TAG, "exception:" + ex.getMessage());
        }
    }

    @Override
    public void setPageIndex(int page) {
        // Always goes back to the first page; the pull-down handler passes 1.
        this.mPage = 1;
    }

    @Override
    public void loadMoreData() {
        mPage++;
        Logger.i("mPage:"+mPage);
        // The method name is looked up reflectively and stored for callFailLoadMethod. A lookup
        // failure leaves failCallMethod as it was.
        try {
            failCallMethod = QueryAskPresenterImpl.class.getDeclaredMethod(
                    "SubApplicationPage", (Class<?>[]) null);
        } catch (Exception e) {
        }
        queryAsk(false);
    }

    @Override
    public void navigateToIM(AskInfo askInfo) {
        if(askInfo != null){
            mQueryAskView.navigateToIM(askInfo.getXbid(),askInfo.getDoctorName());
        }
    }

    protected void SubApplicationPage() {
        // Undoes the increment from loadMoreData, for example 3 becomes 2 after a failed load of
        // page 3. It never drops below 1.
        mPage = mPage - 1;
        if (mPage < 1) {
            mPage = 1;
        }
    }

    protected void callFailLoadMethod(){
        try{
            if (failCallMethod != null) {
                failCallMethod.invoke(this, (Object[]) null);
            }
        }catch (Exception ne){
            ne.printStackTrace();
        }
    }

    @Override
    public void onQueryAskFailure(String error) {
        // A failure with nothing loaded on page 1 replaces the page with the error view. Otherwise
        // the items already shown stay and only a toast appears.
        if (mPage == 1 && mAskInfoList.isEmpty()) {
            mQueryAskView.showErrorResponseView();
        } else {
            mQueryAskView.showErrorResponsePrompt(error);
        }
        // Runs before the view callbacks, so the page number is already rolled back when the user
        // pulls again.
        callFailLoadMethod();
        mQueryAskView.setHttpException(error);
        mQueryAskView.hideProgress();
    }

    @Override
    public void queryAsk(boolean showProgress) {
        // Without network no request is sent and mPage keeps any increment already made by
        // loadMoreData.
        if(mQueryAskView.isNetworkAvailable()) {
            mQueryAskView.hidePageNullOrErrorView();
            if (showProgress){
                mQueryAskView.showProgress();
            }
            queryAskInteractor.queryAsk(mPage, mPage_num, this);
        }else{
            mQueryAskView.showNoInternetView();
        }
    }

}
