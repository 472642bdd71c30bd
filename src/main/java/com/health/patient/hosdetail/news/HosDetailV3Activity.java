/*
 * Shows a hospital's detail page as a pull-to-refresh list of cards: a header card with the
 * hospital's image, name, grade and phone, then one two-column grid card per service category.
 * syncData starts two presenter requests, one for the common-list categories and one for the
 * hospital details. The presenters report back through showProgress and hideProgress, which keep
 * mRefreshCount, and through the refresh callbacks, which store results in mCategoryList and
 * mInfo. The cards are rebuilt only while no request is counted as running. Grid taps either open
 * the hospital introduction or a common list, or go through the inherited page navigation.
 */
package com.health.patient.hosdetail.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.card.Action;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ImageViewAction;
import com.peldavan.materialList.card.action.TextViewAction;
import com.peldavan.materialList.card.adapter.CommonListItemAdapter;
import com.peldavan.materialList.card.provider.GridCardProvider;
import com.peldavan.materialList.listeners.RecyclerItemClickListener;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.patient.IntentUtils;
import com.health.patient.commonlistissued.CommonListIssuedV3Presenter;
import com.health.patient.commonlistissued.CommonListIssuedV3PresenterImpl;
import com.health.patient.commonlistissued.CommonListIssuedV3View;
import com.health.patient.hosdetail.HospitalDetailPresenter;
import com.health.patient.hosdetail.HospitalDetailPresenterImpl;
import com.health.patient.hosdetail.HospitalDetailView;
import com.health.patient.hosintroduction.HosIntroductionActivity;
import com.health.patient.navigation.NavigationActivity;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.CommonList;
import com.evtario.appbase.bean.CommonListCategory;
import com.evtario.appbase.bean.CommonListCategoryList;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.HospitalInfo;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class HosDetailV3Activity extends NavigationActivity implements HospitalDetailView, CommonListIssuedV3View {
    private static final String TAG = HosDetailV3Activity.class.getSimpleName();
    /**
     * Common-list id that opens the hospital introduction instead of a list.
     */
    private static final String ID_YIYUANJIANJIE = "8";
    /**
     * Server categories with the local navigation category put first; it stays null until the
     * first successful list result, and refreshUI draws nothing while it is null.
     */
    private ArrayList<CommonListCategory> mCategoryList;
    /**
     * Guid sent to both requests; it is taken from getGuid, or from getHospital_guid when that is
     * empty.
     */
    private String mHos_guid;
    /**
     * Required on launch and replaced by each successful detail result; the header card and the
     * introduction screen read it.
     */
    private HospitalInfo mInfo;
    private HospitalDetailPresenter presenter;
    private CommonListIssuedV3Presenter mPresenter;
    @Bind(R.id.material_listview)
    PullToRefreshMaterialListView mPullToRefreshRecycleView;
    @Bind(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView promptView;
    MaterialListView mListView;
    /**
     * Rebuilt from scratch on each refreshUI, so stale cards never pile up.
     */
    List<Card> mCardViews = new ArrayList<>();
    // number of requests still running; the cards are rebuilt once it drops below 1
    private int mRefreshCount = 0;
    /**
     * Time of the last reported grid click, sent with the next report; it is 0 before the first
     * click.
     */
    private long mLastTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_detail_v3);
        ButterKnife.bind(this);

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mInfo = bd.getParcelable("hospital_info");
        }
        // finish() does not end onCreate, so the return is what stops the screen from being set up
        // without hospital info.
        if (mInfo == null) {
            Logger.e("hos info is null");
            finish();
            return;
        } else {
            mHos_guid = mInfo.getGuid();
            if (StringUtil.isEmpty(mHos_guid)) {
                mHos_guid = mInfo.getHospital_guid();
            }
        }

        mContext = this;
        // Cards are added to the inner MaterialListView, while the outer wrapper only supplies the
        // pull gesture.
        mListView = (MaterialListView) mPullToRefreshRecycleView.getRefreshableView();
        mListView.addOnItemTouchListener(new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull Card card, int position) {
                Log.d("CARD_TYPE", "" + card.getTag());
            }

            @Override
            public void onItemLongClick(@NonNull Card card, int position) {
                Log.d("LONG_CLICK", "" + card.getTag());
            }
        });
        // Only a pull-down reloads; a pull-up does nothing.
        mPullToRefreshRecycleView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                syncData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });
        presenter = new HospitalDetailPresenterImpl(this, this);
        mPresenter = new CommonListIssuedV3PresenterImpl(this, this);
        initTitle();
        syncData();
    }

    /**
     * Works as both the first load and any reload: with a network it shows the list and fires both
     * requests, and without one it swaps the list for the no-internet view.
     */
    private void syncData() {
        if (isNetworkAvailable()) {
            PageNullOrErrorView.hide(promptView, mPullToRefreshRecycleView);
            mPullToRefreshRecycleView.setVisibility(View.VISIBLE);
            // An empty guid only logs, so no request starts and the screen stays without cards.
            if (StringUtil.isEmpty(mHos_guid)) {
                Logger.e("hospital_guid is null");
            } else {
                mPresenter.getCommonListIssuedV3(mHos_guid, true);
                presenter.getHospital(mHos_guid);
            }
        } else {
            PageNullOrErrorView.showNoInternetView(promptView);
            mPullToRefreshRecycleView.setVisibility(View.GONE);
        }
    }

    private void initTitle() {
        decodeSystemTitle(getString(R.string.galberex_title_hospital_detail), backClickListener);
    }

    @Override
    public void onEventMainThread(Object event) {
        // A PageStatusReloadEvent runs the same load again; every other event goes to the base
        // class.
        if (event instanceof PageStatusReloadEvent) {
            syncData();
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        // Each running request adds one to the count, so with both requests running the count
        // reaches 2.
        showLoadingView();
        mRefreshCount++;
    }

    @Override
    public void hideProgress() {
        // The loading view and the pull spinner are dismissed only after the last running request
        // finishes, for example when the count goes from 1 to 0.
        mRefreshCount--;
        if (mRefreshCount < 1) {
            dismissLoadingView();
            mPullToRefreshRecycleView.onRefreshComplete();
        }
    }

    @Override
    public void refreshHosDepartment(String result) {
    }

    @Override
    public void refreshHosDetailInfo(String result) {
        // The payload sits under "data"; when it is missing, the result is dropped without a log.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        if (data != null) {
            HospitalInfo info = JSON.parseObject(data.toJSONString(), HospitalInfo.class);
            if (info != null) {
                // A new object replaces mInfo, so the header card and the introduction screen use
                // the server's values from now on.
                mInfo = info;
                displaySuccessUI();
            } else {
                Log.e(TAG, "refreshHosDetailInfo, invalid hospital info result = " + result);
            }
        }
    }

    @Override
    public void refreshCommonListIssuedSuccess(String result) {
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        if (data != null) {
            CommonListCategoryList categoryList = JSonUtils.parseObjectWithoutException(data.toJSONString(), CommonListCategoryList.class);
            if (categoryList != null) {
                // Each successful result replaces the category list, and the navigation category
                // is then put in front of it again, so only one copy appears.
                mCategoryList = categoryList.getGroups();
                addNavigationItems();
                displaySuccessUI();
            } else {
                Log.d(TAG, "CommonListCategoryList model is null result = " + result);
            }
        } else {
            Log.d(TAG, "CommonListCategoryList data is null");
        }
    }

    private void displaySuccessUI() {
        // While the other request still counts as running, the rebuild is skipped here; with
        // mRefreshCount at 1 nothing is drawn, and at 0 the cards are rebuilt.
        if (mRefreshCount < 1) {
            refreshUI();
        }
    }

    private void addNavigationItems() {
        // Builds one local category named after the hospital navigation title from the items
        // stored under "yiyuandaohang", flattening every model's array, for example 2 models with
        // 3 and 4 items give 7 entries.
        ArrayList<FirstPageItemListModel> pageItems = getRefreshedItem("yiyuandaohang");
        CommonListCategory commonListCategory = new CommonListCategory();
        commonListCategory.setName(getString(R.string.title_hospital_navigation));
        ArrayList<CommonList> commonListItems = new ArrayList<>();
        for (FirstPageItemListModel model : pageItems) {
            ArrayList<FirstPageItemInfo> items = model.getFirst_page_array();
            for (FirstPageItemInfo item : items) {
                commonListItems.add(convertToCommonList(item));
            }
        }
        commonListCategory.setItems(commonListItems);
        // Inserting at index 0 makes navigation the first grid card, just under the header.
        mCategoryList.add(0, commonListCategory);
    }

    /**
     * Copies the four fields that both item types share, so the navigation shortcuts can sit in a
     * CommonList grid.
     */
    private CommonList convertToCommonList(FirstPageItemInfo item) {
        CommonList commonList = new CommonList();
        commonList.setName(item.getTitle());
        commonList.setIcon(item.getDefaulticon());
        commonList.setUrl(item.getWebURL());
        commonList.setFuncionid(item.getFuncionid());
        return commonList;
    }

    /**
     * Reverses convertToCommonList for a tap, and also marks "yuanwaidaohang" items as needing URL
     * parameters, a flag that the forward copy does not carry.
     */
    private FirstPageItemInfo convertToFirstPageItemInfo(CommonList commonList) {
        FirstPageItemInfo itemInfo = new FirstPageItemInfo();
        itemInfo.setTitle(commonList.getName());
        itemInfo.setDefaulticon(commonList.getIcon());
        itemInfo.setWebURL(commonList.getUrl());
        itemInfo.setFuncionid(commonList.getFuncionid());
        if (TextUtils.equals(itemInfo.getFuncionid(), "yuanwaidaohang")) {
            itemInfo.setItem_url_need_paras(true);
        }
        return itemInfo;
    }

    @Override
    public void refreshCommonListIssuedFailure(String error) {
        // A list failure only shows a toast, so the cards already on screen stay.
        ToastUtil.getInstance(this).makeText(error);
    }

    /**
     * Any HTTP error hides the whole list behind the no-internet view, whichever of the two
     * requests failed.
     */
    @Override
    public void setHttpException(String error) {
        PageNullOrErrorView.showNoInternetView(promptView);
        mPullToRefreshRecycleView.setVisibility(View.GONE);
    }

    private void refreshUI() {
        if (mCategoryList != null) {
            mCardViews.clear();
            // The header card always comes first; with a navigation category and 3 server groups
            // the list holds 5 cards.
            mCardViews.add(getHeaderCard());
            ArrayAdapter<CommonList> adapter;
            Card gridCard;
            for (CommonListCategory model : mCategoryList) {
                // Each category gets its own adapter, so its grid shows only that category's
                // items.
                adapter = new CommonListItemAdapter(this, R.layout.card_view_item_grid_5);
                final int titleColor = com.health.im.R.color.index_bar_color;
                final int cardViewResId = com.health.im.R.layout.zonghefuwu_grid_card_layout;
                GridCardProvider cardProvider = new Card.Builder(this)
                        .setTag("GRID_CARD")
                        .withProvider(new GridCardProvider())
                        .setLayout(cardViewResId)
                        .setTitle(model.getName())
                        .setTitleResourceColor(titleColor);
                adapter.addAll(model.getItems());
                gridCard = cardProvider
                        .setAdapter(adapter)
                        .setNumColumn(2)
                        .setOnItemClickListener(mItemClickListener)
                        .endConfig()
                        .build();

                mCardViews.add(gridCard);
            }
            // The list's old cards are cleared before the new set is added, so a reload replaces
            // the page instead of appending to it.
            mListView.getAdapter().clearAll();
            mListView.getAdapter().addAll(mCardViews);
        }
    }

    /**
     * Builds the top card; when mInfo is null it carries only the tag and layout, with no text or
     * actions.
     */
    private Card getHeaderCard() {
        CardProvider cardProvider = new Card.Builder(this)
                .setTag("BIG_IMAGE_CARD")
                .withProvider(new CardProvider())
                .setLayout(R.layout.zonghefuwu_header_card_layout);
        if (mInfo != null) {
            cardProvider.setDrawable(mInfo.getImage());
            cardProvider.setTitle(mInfo.getName());
            cardProvider.setTitleResourceColor(com.seldafen.R.color.black_dark);
            cardProvider.setSubtitle(mInfo.getGrade_name());
            cardProvider.setSubtitleResourceColor(com.seldafen.R.color.black_dark);
            cardProvider.setDescription(mInfo.getTelephone());
            cardProvider.setDescriptionResourceColor(com.seldafen.R.color.black_dark);
            Action dialAction = new TextViewAction(this).setListener( new OnActionClickListener() {
                @Override
                public void onActionClicked(View view, Card card) {
                    // Dials the number from mInfo as it is at tap time, so a refreshed detail
                    // result takes effect without a rebuild.
                    UiUtils.emitCalling(HosDetailV3Activity.this, mInfo.getTelephone());
                }
            }).setText(R.string.calling_msg).setTextResourceColor(com.health.im.R.color.primary);
            cardProvider.addAction(R.id.call_tv, dialAction);

            Action imageAction = new ImageViewAction(this).setListener( new OnActionClickListener() {
                @Override
                public void onActionClicked(View view, Card card) {
                    gotoHospitalInfoActivity();
                }
            });
            cardProvider.addAction(com.health.im.R.id.image, imageAction);
        }
        return cardProvider.endConfig().build();
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item is read from the holder stored in the cell's tag, so cells without that
            // holder are only logged.
            if (CommonListItemAdapter.CommonListItemViewHolder.class.isInstance(view.getTag())) {
                CommonListItemAdapter.CommonListItemViewHolder holder = (CommonListItemAdapter.CommonListItemViewHolder) view.getTag();
                CommonList item = holder.getItem();
                if (item == null) {
                    Logger.e(TAG, "CommonList Item is null");
                } else {
                    // Items without a function id are server list entries: id "8" opens the
                    // introduction, and any other id opens a common list with its id, type and
                    // name.
                    if (TextUtils.isEmpty(item.getFuncionid())) {
                        if (TextUtils.equals(ID_YIYUANJIANJIE, item.getId())) {
                            gotoHospitalInfoActivity();
                        } else {
                            IntentUtils.gotoCommonListIssued(HosDetailV3Activity.this, item.getId(), item.getType(), item.getName());
                        }
                    } else {
                        // Items with a function id go through the shared page navigation first,
                        // and the click is reported afterwards with the previous click time.
                        FirstPageItemInfo firstPageItemInfo = convertToFirstPageItemInfo(item);
                        doPageNavigation(firstPageItemInfo);
                        StatisticsUtils.reportSummaryClickEvent(HosDetailV3Activity.this, firstPageItemInfo.getFuncionid(),
                                mLastTime);
                        mLastTime = System.currentTimeMillis();
                    }
                }
            } else {
                Logger.e(TAG, "not CommonListItemView click");
            }
        }
    };

    /**
     * Passes the detail title under NewHosDetailActivity's key, together with the current mInfo,
     * so the introduction screen shows whatever details were last loaded.
     */
    private void gotoHospitalInfoActivity() {
        Bundle bd = new Bundle();
        bd.putString(NewHosDetailActivity.INTENT_PARAM_KEY_TITLE, getString(R.string.galberex_title_hospital_detail));
        bd.putParcelable("hospital_info", mInfo);
        Intent intent = new Intent(HosDetailV3Activity.this, HosIntroductionActivity.class);
        intent.putExtras(bd);
        startActivity(intent);
    }
}
