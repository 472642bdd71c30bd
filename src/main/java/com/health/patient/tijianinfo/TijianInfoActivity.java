/*
 * Shows a grid of health checkup entries and a call button for the current hospital. onCreate
 * binds views, sets the title and button, then asks TijianInfoPresenterImpl for the data; the
 * presenter calls back through the TijianInfoView methods to toggle progress, report errors or
 * hand over a list, which refreshData puts into a TijianInfoAdapter. Tapping a cell goes back to
 * the presenter, which answers with gotoWebViewActivity, and a PageStatusReloadEvent repeats the
 * whole fetch.
 */
package com.health.patient.tijianinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.PatientApplication;
import com.evtario.appbase.bean.CommonList;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.UiUtils;

import java.util.ArrayList;

public class TijianInfoActivity extends PatientBaseActivity implements TijianInfoView{
    private static final String TAG = TijianInfoActivity.class.getSimpleName();
    @Bind(com.health.im.R.id.card_grid_view)
    GridView mGridView;
    @Bind(R.id.fabBtn)
    View mFabButton;
    @Bind(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView promptView;

    private String mHotlineNumber;
    private TijianInfoPresenter mTijianInfoPresenter;

    /** 视图点击事件的监听处理 注解类型 */
    @OnClick(R.id.fabBtn)
    public void onFabButtonClicked() {
        UiUtils.emitCalling(this, mHotlineNumber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tijian_info);
        // Binding must come before initFabButton and getTijianInfo, since both read the bound
        // fields.
        ButterKnife.bind(this);
        initTitle();
        initFabButton();
        getTijianInfo();
    }

    private void getTijianInfo(){
        // Without a network no request is made; the status view shows the no-internet state and
        // the grid is removed from layout with GONE.
        if(isNetworkAvailable()) {
            PageNullOrErrorView.hide(promptView, mGridView);
            mGridView.setVisibility(View.VISIBLE);

            // A new presenter is made on each fetch, including reloads, and the item click
            // listener always talks to the latest one.
            mTijianInfoPresenter = new TijianInfoPresenterImpl(this, this);
            mTijianInfoPresenter.getTijianInfo();
        }else{
            PageNullOrErrorView.showNoInternetView(promptView);
            mGridView.setVisibility(View.GONE);
        }
    }

    private void initTitle() {
        decodeSystemTitle(getString(R.string.title_tijian_info), backClickListener);
    }

    private void initFabButton() {
        // 这里得到的就是医院的电话号码
        mHotlineNumber = AppSharedPreferencesHelper.getCurrentHospitalTelephone();
        // The button is shown only when the stored hospital number is non-empty.
        if (mFabButton != null && TextUtils.isEmpty(mHotlineNumber)) {
            mFabButton.setVisibility(View.GONE);
        } else {
            mFabButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void onTijianInfoSuccess(String result) {
        // The result is handed straight to the presenter's parser, which reports back through
        // refreshData.
        mTijianInfoPresenter.parseServerResult(result);
    }


    @Override
    public void setHttpException(String error) {
        PageNullOrErrorView.showResponseErrorView(promptView);
        mGridView.setVisibility(View.GONE);
    }

    @Override
    public void refreshData(ArrayList<CommonList> list) {
        // Each refresh builds a new adapter, so no rows from an earlier load remain.
        TijianInfoAdapter adp = new TijianInfoAdapter(this);
        mGridView.setAdapter(adp);
        adp.alertData(list);
        mGridView.setOnItemClickListener(itemClickListener);
    }


    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mTijianInfoPresenter.responseItemClick(view);
        }
    };

    @Override
    public void gotoWebViewActivity(String url) {
        ((PatientApplication) getApplication()).gotoWebViewActivity("", url);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof PageStatusReloadEvent) {
            getTijianInfo();
        } else {
            super.onEventMainThread(event);
        }
    }
}
