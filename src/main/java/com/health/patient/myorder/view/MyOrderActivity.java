/*
 * Shows the current user's orders in a pull-to-refresh list, paged from page 1. onCreate binds the
 * views, builds one list card around MyOrderAdapter and asks MyOrderPresenterImpl for page 1. The
 * reply arrives in refreshMyOrderSuccess or refreshMyOrderFailure, which append rows to mInfoList,
 * push them into the adapter and choose between the list, the empty page and the error view.
 * Pull-down resets page_index to 1 and pull-up increments it; a failed load-more steps it back by
 * calling SubApplicationPage through reflection. Row buttons post events, which onEventMainThread
 * turns into the payment or chat screens.
 */
package com.health.patient.myorder.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.adapter.RecyclerViewHolder;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.health.patient.IntentUtils;
import com.health.patient.myorder.event.AppointmentEvent;
import com.health.patient.myorder.event.ContactDoctorEvent;
import com.health.patient.myorder.model.InfoListModel;
import com.health.patient.myorder.model.MyOrderModel;
import com.health.patient.myorder.model.NullPageInfoModel;
import com.health.patient.myorder.presenter.MyOrderPresenter;
import com.health.patient.myorder.presenter.MyOrderPresenterImpl;
import com.seldavio.utils.ImageUtils;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.xbcx.im.ui.simpleimpl.SingleChatActivity;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:我的订单界面
 */
public class MyOrderActivity extends PatientBaseActivity implements MyOrderView {
    @Bind(R.id.pull_to_refresh_material_list_view) PullToRefreshMaterialListView mPullToRefreshMaterialListView;
    @Bind(com.seldafen.R.id.page_status_view) PageNullOrErrorView mPageNullOrErrorView;
    @Bind(R.id.null_page) View mNullPage;
    @Bind(com.seldafen.R.id.title) TextView mNullPageTitle;
    @Bind(com.seldafen.R.id.icon) ImageView mNullPageIcon;
    @Bind(com.galberex.center.R.id.content) TextView mNullPageContent;
    private MyOrderAdapter mMyOrderAdapter;
    private ArrayList<InfoListModel> mInfoList;
    private MyOrderPresenter mPresenter;
    private List<Card> mCardList;
    /**
     * A 1-based page number sent with each request; only page 1 clears the rows before appending.
     */
    private int page_index = 1;
    private int page_size = CommonConstantDef.DEFAULT_PAGE_SIZE;
    private MaterialListView mListView;
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Set by loadMoreData and then kept. callFailLoadMethod invokes it after both a failed request
     * and an unparsable reply.
     */
    protected Method failCallMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Views must be bound before initView uses them, and initData must create mInfoList and
        // the presenter before syncData runs.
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
        dismissLoadingView();
        // Also ends the pull-to-refresh gesture, since the presenter calls hideProgress after
        // every reply.
        mPullToRefreshMaterialListView.onRefreshComplete();
    }

    @Override
    public void refreshMyOrderSuccess(String result) {
        try
        {
            // Only the "data" object is mapped. If "data" is absent, data.toJSONString() throws,
            // the catch below logs it and steps back a load-more, and the screen keeps its
            // current state.
            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            MyOrderModel newModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), MyOrderModel.class);

            // A reply without infoList leaves mInfoList and the list mode unchanged; only the
            // empty check below still runs.
            if (newModel == null || newModel.getInfoList() == null)
            {
                Log.e(TAG, "refreshBI, invalid news array result = " + result);
            }
            else
            {
                // Page 1 replaces the rows; any later page appends to the rows already shown.
                if (page_index == 1) {
                    mInfoList.clear();
                }
                List<InfoListModel> infoList = newModel.getInfoList();
                mInfoList.addAll(newModel.getInfoList());
                mMyOrderAdapter.alertData(mInfoList);

                // A short page means there is no more data. With page_size 20, a reply of 13 rows
                // sets PULL_FROM_START, so pull-up stops loading. A reply of 20 rows keeps BOTH,
                // so the next pull-up asks for the following page.
                if (infoList.size() < page_size)
                {
                    mPullToRefreshMaterialListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                else
                {
                    mPullToRefreshMaterialListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }
            // Runs even when the reply had no infoList, so an empty first load still reaches the
            // empty page.
            if (mInfoList.isEmpty()){
                showEmptyView(newModel != null ? newModel.getNullPageInfo() : null);
            }
            else
            {
                PageNullOrErrorView.hide(mPageNullOrErrorView,mPullToRefreshMaterialListView);
                mNullPage.setVisibility(View.GONE);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            Logger.e(TAG,"exception:"+ex.getMessage());
            // Once a load-more has set failCallMethod, a parse failure also steps page_index back,
            // as a failed request does.
            callFailLoadMethod();
        }
    }

    /**
     * 空页面
     * @param nullPageInfoModel
     */
    private void showEmptyView(NullPageInfoModel nullPageInfoModel) {
        mPullToRefreshMaterialListView.setVisibility(View.GONE);
        mPageNullOrErrorView.setVisibility(View.GONE);
        mNullPage.setVisibility(View.VISIBLE);

        // Title and content change only when the reply supplies text; otherwise the layout's
        // current text stays. The icon url goes to ImageUtils even when it is empty.
        if (null != nullPageInfoModel) {
            if (!TextUtils.isEmpty(nullPageInfoModel.getTitle())) {
                mNullPageTitle.setText(nullPageInfoModel.getTitle());
            }
            ImageUtils.setHospitalImage(nullPageInfoModel.getUrl(), mNullPageIcon);
            if (!TextUtils.isEmpty(nullPageInfoModel.getContent())) {
                mNullPageContent.setText(nullPageInfoModel.getContent());
            }
        }
    }

    @Override
    public void refreshMyOrderFailure(String msg) {
        mPullToRefreshMaterialListView.onRefreshComplete();
        // The error page is used only on page 1 when no orders are shown. Otherwise the message
        // is toasted and the rows stay.
        if (page_index==1 && mInfoList.isEmpty()) {
            PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
            mNullPage.setVisibility(View.GONE);
        } else {
            ToastUtil.getInstance(this).makeText(msg);
        }
        // After any load-more, every failure steps page_index back. A failed page 3 returns it to
        // 2. A failed pull-down at page 1 gives 0, which SubApplicationPage clamps back to 1.
        callFailLoadMethod();
    }

    private void initTitle() {
        decodeSystemTitle(com.galberex.center.R.string.my_order_title,backClickListener);
    }

    private void initView() {
        mListView = (MaterialListView)mPullToRefreshMaterialListView.getRefreshableView();
        //设置刷新和加载更多监听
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

        mMyOrderAdapter = new MyOrderAdapter(MyOrderActivity.this);
        mCardList = new ArrayList<Card>();
        // One card wraps the whole adapter, so later pages change only the adapter's rows, never
        // the card list.
        Card timeLineCard = new Card.Builder(this)
                .setTag("MY_ORDER_CARD")
                .withProvider(new ListCardProvider())
                .setLayout(R.layout.tg_home_list_card_hide_title_layout)
                .setAdapter(mMyOrderAdapter).setOnItemClickListener(mMyOrderItemClickListener)
                .endConfig().build();
        mCardList.add(timeLineCard);
        mListView.getAdapter().addAll(mCardList);
    }

    private void initData() {
        mInfoList = new ArrayList<>();
        mPresenter = new MyOrderPresenterImpl(this,this);
    }

    /**
     * 加载数据
     * @param progress
     */
    private void syncData(boolean progress) {
        // With no network nothing is requested. The no-internet view replaces the list, and the
        // refresh gesture is ended at once.
        if (isNetworkAvailable()) {
            PageNullOrErrorView.hide(mPageNullOrErrorView,mPullToRefreshMaterialListView);
            mNullPage.setVisibility(View.GONE);
            // Uses page_index as it stands, so callers set or step it first.
            mPresenter.getMyOrderList(progress, page_index, page_size);
        } else {
            PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
            mNullPage.setVisibility(View.GONE);
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    /**
     * 加载更多
     */
    private void loadMoreData() {
        // Incremented before the request; a failure steps it back through failCallMethod.
        page_index++;
        Logger.i("mPage:" + page_index);
        try
        {
            // Looked up by reflection on this class; a failed lookup is swallowed and leaves the
            // previous value.
            failCallMethod = (MyOrderActivity.class.getDeclaredMethod("SubApplicationPage", (Class[])null));
        }
        catch (Exception e){ }
        syncData(false);
    }

    /**
     * Undoes one load-more increment, clamped so the page number never drops below 1.
     */
    protected void SubApplicationPage()
    {
        page_index -= 1;
        if (page_index < 1) {
            page_index = 1;
        }
    }

    /**
     * 加载数据失败后的回调
     */
    protected void callFailLoadMethod() {
        try {
            // Until the first load-more this is null, and a failure changes no page number.
            if (failCallMethod != null) {
                failCallMethod.invoke(this, (Object[])null);
            }
        } catch (Exception ne) {
            ne.printStackTrace();
        }
    }

    protected AdapterView.OnItemClickListener mMyOrderItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            RecyclerViewHolder commonListItemViewHolder = (RecyclerViewHolder)view.getTag();
            if(commonListItemViewHolder == null){
                Logger.d(TAG, "CommonListItemViewHolder is null");
            }
        }
    };

    @Override
    public void onEventMainThread(Object object) {
        // Both row events carry the tapped row's InfoListModel, posted by the MyOrderItemView
        // buttons.
        if (object instanceof AppointmentEvent) {
            AppointmentEvent appointment = (AppointmentEvent) object;
            InfoListModel model = appointment.mInfoListModel;
            String order_id = "";
            // 待支付的订单带上订单号
            if(model.getStatus() == 0){
                order_id = model.getOrderId();
            }
            IntentUtils.gotoConfirmationBillActivity(this,model.getDoctorGuid(),order_id);
        } else if (object instanceof ContactDoctorEvent){
            ContactDoctorEvent contact_doctor = (ContactDoctorEvent) object;
            InfoListModel model = contact_doctor.mInfoListModel;
            // Opens a chat with the row's doctor, passing getDoctorXBKPName and the doctor's name.
            SingleChatActivity.launch(this,model.getDoctorXBKPName(),model.getDoctorName());

        } else if (object instanceof PageStatusReloadEvent) {
            // Retries the current page_index with the loading view shown.
            syncData(true);
        } else {
            // Any other event is handled by the base activity.
            super.onEventMainThread(object);
        }
    }
}
