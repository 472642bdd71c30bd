/*
 * Shows a paged, pull-to-refresh list of consultation doctors as cards, and opens the confirmation
 * bill screen for a tapped doctor. onCreate loads page 1 with a progress indicator. Pulling down
 * reloads from page 1, and pulling up requests the next page. Results come back through
 * refreshBISuccess and refreshBIFailure, which fill or clear the list, set which pull directions
 * remain, and show the empty, error or no-network state. page_index is shared by all these paths
 * and is stepped back through a reflected method when a request fails.
 */
package com.health.patient.consultation.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.card.Action;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.patient.IntentUtils;
import com.health.patient.consultation.model.ConsultationModel;
import com.health.patient.consultation.model.ConsultationProvider;
import com.health.patient.consultation.model.Doctor;
import com.health.patient.consultation.presenter.ConsultationPresenter;
import com.health.patient.consultation.presenter.ConsultationPresenterImpl;
import com.health.patient.util.PatientUtil;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.R;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.List;

public class ConsultationActivity extends PatientBaseActivity implements ConsultationView {

    private static final String TAG = ConsultationActivity.class.getSimpleName();
    // Invoked when a request fails, to roll back the page index of a failed load-more
    protected Method failCallMethod;

    @Bind(R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;
    @Bind(com.health.im.R.id.pull_to_refresh_material_list_view)
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;

    private MaterialListView mListView;
    private ConsultationPresenter mPresenter;
    /**
     * 1-based page being requested; when the result arrives, page 1 replaces the list and any
     * later page is appended to it.
     */
    private int page_index = 1;
    private int page_size = CommonConstantDef.DEFAULT_PAGE_SIZE;
    /**
     * Doctor of the last tapped card, kept so onLoginCompleted can open the bill screen for that
     * same doctor.
     */
    private Doctor mCurrentContactDoctor;

    /**
     * One listener serves every card's dial action, because it finds the doctor through the tapped
     * card's provider.
     */
    private Action viewAction = new ViewAction(this).setListener(new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Card card) {
            ConsultationProvider provider = (ConsultationProvider) card.getProvider();
            mCurrentContactDoctor = provider.getDoctor();
            if (PatientUtil.checkIsLoging(ConsultationActivity.this)) {
                IntentUtils.gotoConfirmationBillActivity(ConsultationActivity.this, mCurrentContactDoctor.getDoctor_guid(), "");
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galberex.center.R.layout.activity_consultation);
        // Views must be bound before initView reads mPullToRefreshMaterialListView, and the
        // presenter must exist before syncData sends the first request.
        ButterKnife.bind(this);
        initTitle();
        initView();
        initData();
        syncData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        this.dismissLoadingView();
        // Also ends the pull-to-refresh animation, since refreshes started by a pull never showed
        // the loading view.
        mPullToRefreshMaterialListView.onRefreshComplete();
    }

    @Override
    public void refreshBISuccess(String result) {
        try {
            // The page sits under the top-level data key; a missing key or malformed text throws,
            // is caught below, and leaves the list unchanged.
            JSONObject json = JSONObject.parseObject(result).getJSONObject("data");
            ConsultationModel newModel = JSonUtils.parseObjectWithoutException(json.toJSONString(), ConsultationModel.class);
            if ((newModel != null) && (newModel.getDoctor_array() != null)) {
                // Page 1 replaces the list so that a pull-down refresh does not duplicate cards,
                // while later pages append.
                if (page_index == 1) {
                    mListView.getAdapter().clearAll();
                }
                List<Doctor> doctorList = newModel.getDoctor_array();
                loadCards(doctorList);
                // A short page marks the end of the list. If page_size were 10, a page of 7
                // doctors would leave only pull-down refresh, while a full page of 10 keeps
                // pull-up available for the next page.
                if (doctorList.size() < page_size) {
                    mPullToRefreshMaterialListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mPullToRefreshMaterialListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            } else {
                Log.e(TAG, "refreshBI, invalid news array result = " + result);
            }
            // Checked after every parsed response, even one with no doctor array, so an empty list
            // shows the no-data view instead of a blank screen.
            if(mListView.getAdapter().getItemCount()==0){
                PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, null);
                mPullToRefreshMaterialListView.setVisibility(View.GONE);
            }else{
                PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshMaterialListView);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.e(TAG, "exception:" + ex.getMessage());
        }
    }

    @Override
    public void refreshBIFailure(String error) {
        mPullToRefreshMaterialListView.onRefreshComplete();
        // The full-page error view replaces the list only when nothing is shown yet; if cards
        // already exist, they stay visible and the error appears as a toast.
        if (page_index == 1 && mListView.getAdapter().getItemCount() == 0) {
            PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
        } else {
            ToastUtil.getInstance(this).makeText(error);
        }
        // Runs the stored rollback, so a failed load-more does not skip that page on the next
        // pull-up.
        callFailLoadMethod();
    }

    @Override
    protected void onLoginCompleted(String error) {
        IntentUtils.gotoConfirmationBillActivity(this, mCurrentContactDoctor.getDoctor_guid(), "");
    }

    private void initTitle() {
        decodeSystemTitle(com.galberex.center.R.string.consultation_title, backClickListener);
    }

    private void initView() {
        mListView = (MaterialListView) mPullToRefreshMaterialListView.getRefreshableView();
        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                page_index = 1;
                syncData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadMoreData();
            }
        });
    }

    private void initData() {
        mPresenter = new ConsultationPresenterImpl(this, this);
    }

    private void loadCards(List<Doctor> doctorList) {
        if (null != doctorList && doctorList.size() > 0) {
            for (Doctor item : doctorList) {
                buildCards(item);
            }
        }
    }

    private void buildCards(Doctor item) {
        if (item != null) {
            // Each card gets its own provider holding one doctor, and the dial view inside the
            // card layout triggers the shared viewAction.
            Card card = new Card.Builder(this)
                    .setTag("CONSULTATION")
                    .withProvider(new ConsultationProvider())
                    .setLayout(com.galberex.center.R.layout.activity_consultation_card)
                    .setDoctor(item)
                    .addAction(com.galberex.center.R.id.dial, viewAction)
                    .endConfig()
                    .build();
            mListView.getAdapter().add(card, false);
        }
    }

    private void syncData(boolean showProgress) {
        // With no network, no request is sent: the list is hidden behind the no-network view and
        // any running pull animation is stopped.
        if (isNetworkAvailable()) {
            PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshMaterialListView);
            mPresenter.getConsultationList(page_index, page_size, showProgress);
        } else {
            PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    private void loadMoreData() {
        // The page advances before the request, so the response handler sees the new page number
        // and appends to the list rather than replacing it.
        page_index++;
        Logger.i("mPage:" + page_index);
        try {
            // The rollback method is looked up by name, so renaming SubApplicationPage leaves
            // failCallMethod null and failures no longer step the page back. Lookup errors are
            // ignored.
            failCallMethod = ConsultationActivity.class.getDeclaredMethod("SubApplicationPage", (Class<?>[]) null);
        } catch (Exception ne) {
        }
        syncData(false);
    }

    protected void SubApplicationPage() {
        // Steps back one page but never below 1; for example, a failed request for page 3 leaves
        // page_index at 2.
        page_index--;
        if (page_index < 1) {
            page_index = 1;
        }
    }

    protected void callFailLoadMethod() {
        try {
            // Does nothing until a load-more has stored the method, and errors from the reflective
            // call are only printed.
            if (failCallMethod != null)
                failCallMethod.invoke(this, (Object[]) null);
        } catch (Exception ne) {
            ne.printStackTrace();
        }
    }

    @Override
    public void onEventMainThread(Object event) {

        // A reload request from the status view refetches the current page_index with the loading
        // view shown; other events go to the base activity.
        if (event instanceof PageStatusReloadEvent) {
            syncData(true);
        } else {
            super.onEventMainThread(event);
        }
    }
}
