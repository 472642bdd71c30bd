/*
 * Shows the patient home screen as a pull-to-refresh list of cards. Grid cards are built from
 * getCardViewItem(), and issued cards are inserted after the first grid card once the server's
 * first-page model arrives. It is the view for a SummaryPresenter: it asks for the first page by
 * hospital guid and gets the model, errors and navigation requests back through its SummaryView
 * methods. Card clicks go through shared Action objects and an item click listener to
 * consultation, the patient circle, drug shopping, doctor search or QR scanning. A grid item that
 * needs login is kept in mLoginItem so onLoginCompleted can replay its navigation.
 */
package com.health.patient.tabsummary;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peldavan.materialList.card.Action;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.card.adapter.FirstPageItemAdapter;
import com.peldavan.materialList.card.adapter.RecyclerHeaderAdapter;
import com.peldavan.materialList.card.adapter.RecyclerViewHolder;
import com.peldavan.materialList.card.provider.GridCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.discussiongroup.DiscussionGroupActivity;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.health.patient.hosdetail.news.HosDetailV3Activity;
import com.health.patient.hospitalizationbills.HospitalizationInfoActivity;
import com.health.patient.navigation.NavigationActivity;
import com.health.patient.summary.SummaryContact;
import com.health.patient.summary.SummaryPresenterImpl;
import com.health.patient.tabsearch.TabSearchDoctorActivity;
import com.health.patient.tabsummary.provider.IssuedCardOneStyleProvider;
import com.health.patient.tabsummary.provider.IssuedCardTwoStyleProvider;
import com.health.patient.util.PatientUtil;
import com.mining.app.zxing.MipcaActivityCaptureActivity;
import com.evtario.appbase.bean.Data;
import com.evtario.appbase.bean.Entrys;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.appbase.bean.IssuedCard;
import com.evtario.patientbase.bean.HospitalInfo;
import com.evtario.patientbase.bean.PatientFirstPageModel;
import com.evtario.statistics.StatisticsUtils;
import com.xbcx.library.R;
import com.seldafen.event.NetWorkChangedEvent;
import com.seldafen.messagecenter.event.RefreshRedPointEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class RecyclerSummaryActivity extends NavigationActivity implements SummaryContact.SummaryView {

    private static final String TAG = RecyclerSummaryActivity.class.getSimpleName();

    @Bind(com.galberex.center.R.id.material_listview)
    PullToRefreshMaterialListView mPullToRefreshRecycleView;

    @Bind(R.id.no_network_prompt)
    View mNetworkPromptLayout;

    @Bind(com.galberex.center.R.id.main_page_title)
    TextView mTitleView;

    protected SummaryContact.SummaryPresenter presenter;

    protected String mHos_guid;
    /**
     * Most recently clicked grid item that needs login; onLoginCompleted replays it, and every new
     * grid click first resets it to null.
     */
    protected FirstPageItemInfo mLoginItem;
    /**
     * Time in milliseconds of the previous tracked click (0 before any). Each report sends this
     * value and then sets it to now.
     */
    protected long mLastTime;
    /**
     * Latest first-page model from the server. It stays null until refreshSummary gets a non-null
     * one, and it gates addIssuedCard and the hospital name and image in gotoDetail.
     */
    protected PatientFirstPageModel mFirstpageModel;
    /**
     * Set only for a category whose card_style is "header"; refreshTitle mirrors the hospital name
     * into it.
     */
    protected Card mHeaderCard;

    /**
     * Ordered source list for the list adapter. It holds the grid cards in category order, with
     * issued cards inserted at positions 1, 2 and so on; the adapter is refilled from it after
     * each insert.
     */
    List<Card> mCardViews = new ArrayList<Card>();
    MaterialListView mListView;
    private ArrayList<IssuedCard> mCards;
    /**
     * Scratch slot for the issued card being built in addIssuedCard. It is reset to null for each
     * entry, so an entry of an unknown style adds nothing.
     */
    protected Card issued;
    protected Card sufferers_circle_issued;


    /**
     * Handles clicks on first page grid items
     */
    protected AdapterView.OnItemClickListener firstpageItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mLoginItem = null;
            // The clicked view's tag holds a RecyclerViewHolder whose item is a FirstPageItemInfo.
            // A missing holder or item only logs, leaving mLoginItem null.
            RecyclerViewHolder holder = (RecyclerViewHolder) view.getTag();
            if (holder != null) {
                if (holder.getItem() != null) {
                    FirstPageItemInfo item = (FirstPageItemInfo) holder.getItem();
                    // Reports the click with the previous click time before mLastTime moves to
                    // now.
                    StatisticsUtils.reportSummaryClickEvent(RecyclerSummaryActivity.this, item.getFuncionid(), mLastTime);
                    mLastTime = System.currentTimeMillis();
                    // Stored before navigating so that, if a login follows, onLoginCompleted can
                    // resume this item.
                    if (item.isNeedLogin()) {
                        mLoginItem = item;
                    }
                    doPageNavigation(item);
                } else {
                    com.seldafen.util.Logger.d(TAG, "set mLoginItem null");
                }
            } else {
                com.seldafen.util.Logger.d(TAG, "CommonListItemViewHolder is null");
            }
        }
    };

    /**
     * action to consultation
     */
    private Action whole_action = new ViewAction(this).setListener(new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Card card) {
            int type = mCards.get(0).getType();
            switch (type) {
                case 1: //问诊
                    IntentUtils.gotoConsultation(RecyclerSummaryActivity.this);
                    break;
                case 2: //找病友
                    break;
                case 3: //买药
                    break;
            }
        }
    });

    /**
     * action to consultation
     */
    private Action left_action = new ViewAction(this).setListener(new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Card card) {
            IntentUtils.gotoConsultation(RecyclerSummaryActivity.this);
        }
    });

    private Action right_action = new ViewAction(this).setListener(new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Card card) {
            com.seldafen.util.Logger.d(TAG, "right_action");
        }
    });

    /**
     * action to one style card
     */
    private Action one_style_action = new ViewAction(this).setListener(new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Card card) {
            // The card's provider carries the issued Data it was built with in addIssuedCard; a
            // card without a provider is ignored.
            IssuedCardOneStyleProvider provider = (IssuedCardOneStyleProvider) card.getProvider();
            if (provider == null) return;
            Data data = provider.getIssuedCard();
            handIssuedCardClick(data);
        }
    });

    /**
     * action to left panel of two style card
     */
    private Action two_style_left_action = new ViewAction(this).setListener(new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Card card) {
            // The left and right panels share one two-style card, and each action reads its own
            // side's Data from that card's provider.
            IssuedCardTwoStyleProvider provider = (IssuedCardTwoStyleProvider) card.getProvider();
            if (provider == null) return;
            Data data = provider.getLeftIssuedCard();
            handIssuedCardClick(data);
        }
    });

    /**
     * action to right panel of two style card
     */
    private Action two_style_right_action = new ViewAction(this).setListener(new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Card card) {
            IssuedCardTwoStyleProvider provider = (IssuedCardTwoStyleProvider) card.getProvider();
            Data data = provider.getRightnIssuedCard();
            handIssuedCardClick(data);
        }
    });

    /**
     * action to sufferers_circle
     */
    private Action sufferers_circle_action = new ViewAction(this).setListener(new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Card card) {
            IntentUtils.gotoSufferersCircleActivity(RecyclerSummaryActivity.this);
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galberex.center.R.layout.activity_my_recycler_summary);
        // Must run before any bound view is used, since the list, prompt and title fields stay
        // null until then.
        ButterKnife.bind(this);
        mContext = this;
        // This inner MaterialListView owns the card adapter that refreshPageItem and addIssuedCard
        // fill.
        mListView = (MaterialListView) mPullToRefreshRecycleView.getRefreshableView();

        // Initial hospital guid; refreshSummary later replaces it with the guid in the server
        // model.
        mHos_guid = PatientUtil.getHospitalGuid();
        // Set a listener to be invoked when the list should be refreshed.
        mPullToRefreshRecycleView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down reloads the first page, and hideProgress ends the refresh state.
                // Pull-up does nothing.
                syncData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });
        // The presenter must exist before syncData and initNetworkPrompt run; it gets this
        // activity as both context and view.
        presenter = new SummaryPresenterImpl(this, this);
        // Grid cards go in first so that issued cards can later be inserted after the first of
        // them. addIssuedCard returns at once here while no first-page model has arrived.
        refreshPageItem();
        addIssuedCard();
        syncData();

        presenter.initNetworkPrompt(this);
        // Tapping the offline prompt opens the system wireless settings.
        mNetworkPromptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(intent);
            }
        });

        // The app name is the title until refreshTitle receives a non-empty hospital name.
        mTitleView.setText(getString(com.health.im.R.string.app_name));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 刷新首頁红点
        String id = AppSharedPreferencesHelper.getCurrentUid();
        // The red-point request runs only while the current user's login has not expired. Red
        // points are redrawn when a RefreshRedPointEvent reaches onEventMainThread.
        if (!IntentUtils.isLoginExpired(this, id)) {
            IntentUtils.getRedPoint(this);
        }
    }

    protected void syncData() {
        // An empty guid skips the request and only logs an error.
        if (StringUtil.isEmpty(mHos_guid)) {
            Logger.e("hospital_guid is null");
            return;
        }
        presenter.getPatientFirstPage(mHos_guid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        // Ends the pull-to-refresh state that onPullDownToRefresh started.
        mPullToRefreshRecycleView.onRefreshComplete();
    }

    @Override
    public void setHttpException(String error) {
        // The presenter's error text is shown unchanged as a toast.
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void refreshSummary(PatientFirstPageModel model) {
        // A null model only logs, and the previous model, guid and title stay in place.
        if (model != null) {
            mFirstpageModel = model;
            // Issued cards are added only for the first model; later models just update the guid
            // and the title.
            addIssuedCard();
            // Later syncData calls use the guid the server returned.
            mHos_guid = model.getHospital_guid();
            refreshTitle(mFirstpageModel.getHospital_name());
        } else {
            Logger.e("invalid patient first page");
        }
    }

    private void refreshTitle(String title) {
        // An empty name keeps the current title. When a header card exists, it gets the same text.
        if (!StringUtil.isEmpty(title)) {
            mTitleView.setText(title);
            if (mHeaderCard != null) {
                mHeaderCard.getProvider().setTitle(title);
            }
        }
    }

    /**
     * Builds a grid card for each first page item category.
     */
    private void refreshPageItem() {
        // Each category becomes one grid card. card_style picks the item layout and the card
        // layout, and only grid_5 adds an action, bound to its find-doctor view.
        List<FirstPageItemListModel> modelList = getCardViewItem();
        for (FirstPageItemListModel model : modelList) {
            int titleColor = com.health.im.R.color.index_bar_color;
            int actionViewId = 0;
            Action action = null;
            ArrayAdapter<FirstPageItemInfo> adapter;

            int cardViewResId;
            String card_style = model.getCard_style();
            // "grid" and any unknown style use card_view_item_3 on tg_home_grid_card_layout, and
            // two_line_grid uses card_view_item_5 on the same card. no_divider_grid
            // (card_view_item_grid_6) and left_grid (card_view_item_2) share the no-divider card
            // layout.
            switch (card_style) {
                case "grid":
                    adapter = new FirstPageItemAdapter(this, com.galberex.center.R.layout.card_view_item_3);
                    cardViewResId = com.health.im.R.layout.tg_home_grid_card_layout;
                    break;
                case "no_divider_grid":
                    adapter = new FirstPageItemAdapter(this, com.galberex.center.R.layout.card_view_item_grid_6);
                    cardViewResId = com.health.im.R.layout.tg_home_no_divider_grid_card_layout;
                    break;
                case "two_line_grid":
                    adapter = new FirstPageItemAdapter(this, com.health.im.R.layout.card_view_item_5);
                    cardViewResId = com.health.im.R.layout.tg_home_grid_card_layout;
                    break;
                case "grid_5":
                    // grid_5 alone uses RecyclerHeaderAdapter and wires find_doctor_rl to the
                    // doctor search screen.
                    adapter = new RecyclerHeaderAdapter(this, com.health.im.R.layout.card_view_item_6);
                    cardViewResId = com.health.im.R.layout.grid_5_layout;
                    actionViewId = com.health.im.R.id.find_doctor_rl;
                    action = new ViewAction(this).setListener(new OnActionClickListener() {
                        @Override
                        public void onActionClicked(View view, Card card) {
                            gotoSearchDoctorUI();
                        }
                    });
                    break;
                case "left_grid":
                    adapter = new FirstPageItemAdapter(this, com.galberex.center.R.layout.card_view_item_2);
                    cardViewResId = com.health.im.R.layout.tg_home_no_divider_grid_card_layout;
                    break;
                default:
                    adapter = new FirstPageItemAdapter(this, com.galberex.center.R.layout.card_view_item_3);
                    cardViewResId = com.health.im.R.layout.tg_home_grid_card_layout;
                    break;
            }
            adapter.addAll(model.getFirst_page_array());

            // Falls back to 3 columns when column_number is null or not an integer: "4" gives 4,
            // while "" or "four" gives 3.
            int columnNum = 3;
            try {
                columnNum = Integer.parseInt(model.getColumn_number());
            } catch (Exception e) {
            }

            Card card;
            GridCardProvider provider = new Card.Builder(this)
                    .setTag("GRID_CARD")
                    .withProvider(new GridCardProvider())
                    .setLayout(cardViewResId)
                    .setTitle(model.getCategory())
                    .setTitleResourceColor(titleColor)
                    .setAdapter(adapter)
                    .setNumColumn(columnNum)
                    .setOnItemClickListener(firstpageItemClickListener);
            // addAction is called only when the style supplied an action, together with the view
            // id that action belongs to.
            if (action == null) {
                card = provider.endConfig().build();
            } else {
                card = provider.addAction(actionViewId, action).endConfig().build();
            }
            mCardViews.add(card);
            // No case above handles "header", so the header card uses the default grid layouts; it
            // is remembered here only for refreshTitle.
            if (TextUtils.equals("header", card_style)) {
                mHeaderCard = card;
            }
        }
        // All grid cards are added in one call after the loop, in category order.
        mListView.getAdapter().addAll(mCardViews);
    }

    protected void gotoSearchDoctorUI() {
        // Follows the same statistics pattern as item clicks, but with a fixed event id.
        StatisticsUtils.reportSummaryClickEvent(this, "StarDoctor_AllDoctor", mLastTime);
        mLastTime = System.currentTimeMillis();

        Intent intent = new Intent();
        intent.setClass(this, TabSearchDoctorActivity.class);
        // CLEAR_TOP drops any activities above an existing search screen in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Request code that onActivityResult matches to route the scanner's result.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;

    //扫描二维码
    public void gotoScanZxingCode(View view) {
        // The view argument is never read, which lets onLoginCompleted call this with null. The
        // scanner intent carries a title, a description and an invalid-code message from
        // preferences, a user_guid keyword set to the hospital guid, and the QR request type.
        Intent intent = new Intent();
        intent.setClass(this, MipcaActivityCaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent = encodeSystemTitle(intent, com.galberex.center.R.string.title_scan_doctor_code);
        intent = UiUtils.setDescription(intent, AppSharedPreferencesHelper.getFirstPageScanNote());
        intent = UiUtils.setMissingKeywordError(intent, AppSharedPreferencesHelper.getInvalidQrCode());
        intent = UiUtils.setRequestType(UiUtils.setKeyword(intent, "user_guid", PatientUtil.getHospitalGuid()),
                "request_type_qr_code");
        startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 扫描二维码,条形码回调
            case SCANNIN_GREQUEST_CODE:
                // Cancelled or failed scans are ignored. On success, the scanner's "result" and
                // "api_result" extras are passed to the presenter, and other request codes fall
                // through to the base class.
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String qrCode = bundle.getString("result");
                    String apiResult = bundle.getString("api_result");
                    presenter.handleQrScanResult(qrCode, apiResult);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void navigateToDoctorDetailActivity(String userId) {
        DoctorDetailActivity.startFromUserId(this, userId, true);
    }

    @Override
    public void navigateToHospitalizationInfoActivity(String qrCode, String apiResult) {
        // The bundle reuses the scanner's keys. api_result is left out when empty, so the target's
        // getString for it returns null.
        Bundle bundle = new Bundle();
        bundle.putString("result", qrCode);
        if (!TextUtils.isEmpty(apiResult)) {
            bundle.putString("api_result", apiResult);
        }
        startActivityBase(HospitalizationInfoActivity.class, bundle);
    }

    @Override
    public void navigateToDiscussionGroupActivity(String qrCode, String apiResult) {
        // Same bundle shape as navigateToHospitalizationInfoActivity, but for the discussion group
        // screen.
        Bundle bundle = new Bundle();
        bundle.putString("result", qrCode);
        if (!TextUtils.isEmpty(apiResult)) {
            bundle.putString("api_result", apiResult);
        }
        startActivityBase(DiscussionGroupActivity.class, bundle);
    }

    @Override
    public void navigateToHosDetail() {
        gotoHosDetail(null);
    }

    public void gotoHosDetail(View v) {
        // The View parameter is unused, which lets navigateToHosDetail pass null.
        gotoDetail(HosDetailV3Activity.class);
    }

    private void gotoDetail(Class<?> cls) {
        // The hospital guid is always set. Name and image are added only once a first-page model
        // has loaded; otherwise the detail screen gets just the guid.
        HospitalInfo info = new HospitalInfo();
        info.setHospital_guid(mHos_guid);
        if (mFirstpageModel != null) {
            info.setName(mFirstpageModel.getHospital_name());
            info.setImage(mFirstpageModel.getHospital_image());
        }
        final Bundle bd = new Bundle();
        bd.putParcelable("hospital_info", info);
        startActivityBase(cls, bd);
    }

    @Override
    protected void onLoginCompleted(String result) {
        // Reloads the first page, then resumes the item that required login: "capture" opens the
        // QR scanner, and any other id goes through doPageNavigation again.
        syncData();
        if (null != mLoginItem) {
            if ("capture".equals(mLoginItem.getFuncionid())) {
                gotoScanZxingCode(null);
            } else {
                doPageNavigation(mLoginItem);
                Log.d(TAG, "onLoginCompleted, with unknown type = " + mLoginItem.getFuncionid());
            }
        }
        // The base handler runs last, after the pending navigation has started. mLoginItem is not
        // cleared here; the next grid click resets it.
        super.onLoginCompleted(result);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof RefreshRedPointEvent) {
            // A red-point change re-renders every card without rebuilding the card list.
            mListView.getAdapter().notifyDataSetChanged();
        } else if (event instanceof NetWorkChangedEvent) {
            NetWorkChangedEvent dEvent = (NetWorkChangedEvent) event;
            boolean isNetWorkConnected = dEvent.mNetWorkConnected;
            // Shows the prompt when the network is not connected; other events go to the base
            // class.
            showNetWorkDisconnected(!isNetWorkConnected);
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    public void showNetWorkDisconnected(boolean showPrompt) {
        if (showPrompt) {
            mNetworkPromptLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden prompt takes no layout space.
            mNetworkPromptLayout.setVisibility(View.GONE);
        }
    }

    private void handIssuedCardClick(Data data) {
        // Maps an issued card's type to a destination: 1 is consultation, 2 the patient circle and
        // 3 drug shopping. Null data or any other type does nothing.
        if (data == null) return;
        int type = data.getType();
        switch (type) {
            case 1: //问诊
                IntentUtils.gotoConsultation(this);
                break;
            case 2: //找病友
                IntentUtils.gotoSufferersCircleActivity(this);
                break;
            case 3: //买药
                IntentUtils.gotoShoppingDrug(this);
                break;
        }
    }

    /**
     * Set once the issued cards are built and never cleared in this class, so issued cards come
     * only from the first model that arrives.
     */
    private boolean hasAddIssuedCard;

    private void addIssuedCard() {
        // Called from onCreate before any model exists and from refreshSummary; the guard turns
        // every call after the first one that passes it into a no-op.
        if (hasAddIssuedCard || mFirstpageModel == null) return;
        hasAddIssuedCard = true;
        mCards = new ArrayList<>();
        ArrayList<Entrys> entryses = mFirstpageModel.getEntrys();
        // addIndex counts every non-empty entry, whether or not its style makes a card, and serves
        // as the insert position. With grid cards [A, B, C] and entries of style 1 then 2, the
        // list becomes [A, one, two, B, C]. An entry of another style still uses up a position, so
        // style 3 then style 1 puts the style-1 card at index 2.
        int addIndex = 0;
        for (Entrys e : entryses) {
            // Null entries and entries without data are skipped without advancing addIndex.
            if (e == null || e.getData().isEmpty()) continue;
            addIndex++;
            issued = null;
            switch (e.getStyle()) {
                // Style 1 shows only the entry's first Data, in a single panel.
                case 1:
                    issued = new Card.Builder(RecyclerSummaryActivity.this)
                            .setTag("ISSUED_CARD_ONE_STYLE")
                            .withProvider(new IssuedCardOneStyleProvider())
                            .setLayout(com.galberex.center.R.layout.tg_home_issued_card_one_style)
                            .setIssuedCards(e.getData().get(0))
                            .addAction(com.galberex.center.R.id.panel, one_style_action)
                            .endConfig()
                            .build();
                    break;
                case 2:
                    // Style 2 gets the whole Data list and splits clicks between its left and
                    // right panels.
                    issued = new Card.Builder(RecyclerSummaryActivity.this)
                            .setTag("ISSUED_CARD_TWO_STYLE")
                            .withProvider(new IssuedCardTwoStyleProvider())
                            .setLayout(com.galberex.center.R.layout.tg_home_issued_card_two_style)
                            .setIssuedCards(e.getData())
                            .addAction(com.galberex.center.R.id.left_panel, two_style_left_action)
                            .addAction(com.galberex.center.R.id.right_panel, two_style_right_action)
                            .endConfig()
                            .build();
                    break;
            }

            if (issued != null) {
                // After each insert, the adapter is cleared and refilled from mCardViews so that
                // it keeps the list's order.
                mCardViews.add(addIndex, issued);
                mListView.getAdapter().clearAll();
                mListView.getAdapter().addAll(mCardViews);
            }
        }
    }
}
