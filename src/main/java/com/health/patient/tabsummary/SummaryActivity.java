/*
 * Patient home page for the current hospital. onCreate binds the views and fills two grids of
 * function items. It also wires pull-to-refresh to syncData and creates the SummaryPresenter. The
 * presenter calls back through the SummaryView methods: refreshSummary updates the hospital image
 * and title, hideProgress and setHttpException end the refresh, and the navigateTo methods open
 * other screens. Two flows cross several methods. In the first, the title scan button starts the
 * QR scanner, onActivityResult hands the result to the presenter, and the presenter picks a
 * navigateTo target. In the second, an item click that needs login is saved in mLoginItem and
 * replayed by onLoginCompleted.
 */
package com.health.patient.tabsummary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.discussiongroup.DiscussionGroupActivity;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.health.patient.hosdetail.HosDetailActivity;
import com.health.patient.hosdetail.news.HosDetailV3Activity;
import com.health.patient.hosdetail.news.NewHosDetailActivity;
import com.health.patient.hospitalizationbills.HospitalizationInfoActivity;
import com.health.patient.navigation.NavigationActivity;
import com.health.patient.summary.SummaryContact;
import com.health.patient.summary.SummaryPresenterImpl;
import com.health.patient.util.PatientUtil;
import com.mining.app.zxing.MipcaActivityCaptureActivity;
import com.seldavio.utils.ImageUtils;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.patientbase.bean.HospitalInfo;
import com.evtario.patientbase.bean.PatientFirstPageModel;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.messagecenter.event.RefreshRedPointEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.ExpandableHeightGridView;
import com.seldafen.widget.SystemTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 病人个人主页
 */
public class SummaryActivity extends NavigationActivity implements
        SummaryContact.SummaryView {

    private static final String TAG = SummaryActivity.class.getSimpleName();


    @Bind(R.id.top_gridview)
    ExpandableHeightGridView mTopFirstPageItemGv;
    @Bind(R.id.ptr_gridview)
    ExpandableHeightGridView mFirstPageItemGv;

    @Bind(R.id.hospital_image)
    ImageView hospital_image;

    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollView;

    /**
     * itemAdapter fills the main grid and mTopGridAdapter fills the top grid; both grids share
     * firstpageItemClickListener.
     */
    private MySummaryAdapter itemAdapter, mTopGridAdapter;
    private SummaryContact.SummaryPresenter presenter;

    /**
     * Last model delivered by the presenter. It stays null until the first successful load, so the
     * hospital info built for detail screens may then carry only the guid.
     */
    private PatientFirstPageModel mFirstpageModel;

    /**
     * Applied only to the main grid; the top grid keeps whatever column count its layout defines.
     */
    private static final int GRID_COLUMN_NUM = 3;

    /**
     * Time of the previous item click, sent with each click report. It is 0 before the first
     * click.
     */
    private long mLastTime;

    private static final int SCANNIN_GREQUEST_CODE = 1;

    /**
     * Names of the activity classes enabled for this page; used to choose which hospital-detail
     * screen to open.
     */
    private List<String> mActivityConfigs;
    /**
     * Read once in onCreate. If it is empty, syncData never reaches the presenter.
     */
    private String mHos_guid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound ids up in the
        // inflated view tree.
        setContentView(R.layout.activity_my_summary);
        ButterKnife.bind(this);
        mActivityConfigs = PatientUtil.getActivityConfigs(this, TAG);

        initTitle();

        mFirstPageItemGv.setNumColumns(GRID_COLUMN_NUM);
        mFirstPageItemGv.setExpanded(true);
        // set gridview item
        itemAdapter = new MySummaryAdapter(this);
        mTopGridAdapter = new MySummaryAdapter(this);
        mTopFirstPageItemGv.setAdapter(mTopGridAdapter);
        mTopFirstPageItemGv.setOnItemClickListener(firstpageItemClickListener);
        mFirstPageItemGv.setAdapter(itemAdapter);
        mFirstPageItemGv.setOnItemClickListener(firstpageItemClickListener);

        // Must be set before the syncData call at the end of onCreate, which checks it.
        mHos_guid = PatientUtil.getHospitalGuid();
        // set pull-refresh scroll view
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
                // Pulling down re-fetches the first page; the pull-up callback does nothing.
                syncData();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
            }
        });
        // The presenter has to exist before syncData runs below, since syncData calls it.
        presenter = new SummaryPresenterImpl(this, this);
        refreshPageItem();

        //sync user order, prescription etc
        syncData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean loginExpired = IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid());

        // Red-point state is requested only while the login has not expired.
        if (!loginExpired){
            IntentUtils.getRedPoint(this);
        }
    }

    /**
     * Refresh is skipped when there is no hospital guid. hideProgress is then never called, so a
     * pull-to-refresh started in that state is not completed here.
     */
    private void syncData() {
        if (StringUtil.isEmpty(mHos_guid)) {
            Logger.e("hospital_guid is null");
            return;
        }

        presenter.getPatientFirstPage(mHos_guid);
    }

    private void initTitle() {
        //设置标题
        setHighlightTitle(AppSharedPreferencesHelper.getCurrentHospitalName());

        setShowTitlePrompt(true);

        overrideRightActionImageBtn(R.drawable.zxing_title_scan_icon, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gotoScanZxingCode();
            }
        });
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
        // Presenter callback that ends the pull-to-refresh indicator; setHttpException does the
        // same and also shows the error as a toast.
        mPullRefreshScrollView.onRefreshComplete();
    }

    @Override
    public void setHttpException(String error) {
        mPullRefreshScrollView.onRefreshComplete();
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void showNetWorkDisconnected(boolean showPrompt) {

    }

    @Override
    public void navigateToDoctorDetailActivity(String userId) {
        DoctorDetailActivity.startFromUserId(this, userId, true);
    }

    @Override
    public void navigateToHospitalizationInfoActivity(String qrCode, String apiResult) {
        // The same keys read from the scanner result are passed on; api_result is left out when it
        // is null or empty.
        Bundle bundle = new Bundle();
        bundle.putString("result", qrCode);
        if (!TextUtils.isEmpty(apiResult)) {
            bundle.putString("api_result", apiResult);
        }

        startActivityBase(HospitalizationInfoActivity.class, bundle);
    }

    @Override
    public void navigateToDiscussionGroupActivity(String qrCode, String apiResult) {
        Bundle bundle = new Bundle();
        bundle.putString("result", qrCode);
        if (!TextUtils.isEmpty(apiResult)) {
            bundle.putString("api_result", apiResult);
        }

        startActivityBase(DiscussionGroupActivity.class, bundle);
    }

    @Override
    public void refreshSummary(PatientFirstPageModel model) {
        // A null model keeps the previously loaded model, image and title.
        if (model != null) {
            mFirstpageModel = model;

            //通过json接口获取的图片
            refreshHosImage(mFirstpageModel.getHospital_image());
            refreshTitle(mFirstpageModel.getHospital_name());
        } else {
            Logger.e(  "invalid patient first page");
        }
    }

    private void refreshHosImage(String url) {
        // Empty values are skipped, so the current image or title stays as it is.
        if (!StringUtil.isEmpty(url)) {
            ImageUtils.setHospitalImage(url, hospital_image);
        }
    }

    private void refreshTitle(String title) {
        if (!StringUtil.isEmpty(title)) {
            SystemTitle mSystemTitle = (SystemTitle) findViewById(R.id.system_title);
            mSystemTitle.setTitle(title);
        }
    }

    /**
     * 首页功能模块更新整理
     */
    private void refreshPageItem() {

        // Each model's first_page_array is appended in order into one flat list. For example, two
        // models holding 2 and 4 items give 6 entries, which the 3-column main grid shows as 2
        // rows.
        List<FirstPageItemListModel> list = getRefreshedItem();
        List<FirstPageItemInfo> refreshedFirstPageList = new ArrayList<FirstPageItemInfo>();
        for (FirstPageItemListModel model : list) {
            refreshedFirstPageList.addAll(model.getFirst_page_array());
        }
        itemAdapter.alertData(refreshedFirstPageList);


        // The top grid is filled the same way from its own model list.
        List<FirstPageItemListModel> top_list = getTopRefreshedItem();

        List<FirstPageItemInfo> top_refreshedFirstPageList = new ArrayList<FirstPageItemInfo>();
        for (FirstPageItemListModel model : top_list) {
            top_refreshedFirstPageList.addAll(model.getFirst_page_array());
        }
        mTopGridAdapter.alertData(top_refreshedFirstPageList);
    }

    private void gotoScanZxingCode() {
        // The scanner result comes back to onActivityResult under SCANNIN_GREQUEST_CODE.
        Intent intent = new Intent();
        intent.setClass(SummaryActivity.this, MipcaActivityCaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        intent = encodeSystemTitle(intent, R.string.title_scan_doctor_code);
        intent = UiUtils.setDescription(intent, AppSharedPreferencesHelper.getFirstPageScanNote());
        intent = UiUtils.setMissingKeywordError(intent, AppSharedPreferencesHelper.getInvalidQrCode());
        // The keyword value is read from PatientUtil at scan time instead of from the cached
        // mHos_guid.
        intent = UiUtils.setKeyword(intent, "user_guid", PatientUtil.getHospitalGuid());

        intent = UiUtils.setRequestType(intent, "request_type_qr_code");

        startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                // Only a successful scan is handled; a cancelled scan is dropped without calling
                // super.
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

    /**
     * 首页点击模块时判断
     */
    private AdapterView.OnItemClickListener firstpageItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            // The pending login item is cleared on every click, so onLoginCompleted replays only
            // the most recent click that needed login.
            mLoginItem = null;
            if (MySummaryItemView.class.isInstance(view)) {
                MySummaryItemView itemView = (MySummaryItemView) view;
                if (itemView.getItem() != null) {
                    // Only items that need login are remembered. doPageNavigation is still called
                    // at once, and any login prompt is left to that inherited method.
                    if (itemView.getItem().isNeedLogin()) {
                        mLoginItem = itemView.getItem();
                    }
                    doPageNavigation(itemView.getItem());

                    // The function id is reported with the previous click's time, and the
                    // timestamp is then updated.
                    StatisticsUtils.reportSummaryClickEvent(SummaryActivity.this, itemView.getItem().getFuncionid(), mLastTime);
                    mLastTime = System.currentTimeMillis();
                } else {
                    Logger.d(TAG, "set mLoginItem null");
                }
            }
        }
    };

    @Override
    public void navigateToHosDetail() {
        // The first match wins, in this order: NewHosDetailActivity, HosDetailActivity,
        // HosDetailV3Activity. If none is configured, nothing opens.
        if (mActivityConfigs.contains(NewHosDetailActivity.class.getSimpleName())) {
            gotoDetail(NewHosDetailActivity.class);
        } else if (mActivityConfigs.contains(HosDetailActivity.class.getSimpleName())) {
            gotoDetail(HosDetailActivity.class);
        } else if (mActivityConfigs.contains(HosDetailV3Activity.class.getSimpleName())) {
            gotoHosDetailV3Activity();
        }
    }

    /**
     * The V3 screen receives only the hospital info, without the activity_title extra that
     * gotoDetail adds.
     */
    private void gotoHosDetailV3Activity() {
        HospitalInfo info = new HospitalInfo();
        info.setHospital_guid(mHos_guid);
        if (mFirstpageModel != null) {
            info.setName(mFirstpageModel.getHospital_name());
            info.setImage(mFirstpageModel.getHospital_image());
        }
        Bundle bd = new Bundle();
        bd.putParcelable("hospital_info", info);

        startActivityBase(HosDetailV3Activity.class, bd);
    }

    /**
     * Same selection as navigateToHosDetail, but public and taking a View so it can act as a click
     * handler.
     */
    public void gotoHosDetail(View v) {
        if (mActivityConfigs.contains(NewHosDetailActivity.class.getSimpleName())) {
            gotoDetail(NewHosDetailActivity.class);
        } else if (mActivityConfigs.contains(HosDetailActivity.class.getSimpleName())) {
            gotoDetail(HosDetailActivity.class);
        } else if (mActivityConfigs.contains(HosDetailV3Activity.class.getSimpleName())) {
            gotoHosDetailV3Activity();
        }
    }

    /**
     * Passes the hospital-detail title string and the current hospital info to the chosen class.
     */
    private void gotoDetail(Class<?> cls) {
        HospitalInfo info = getHospitalInfo();
        Bundle bd = new Bundle();
        bd.putString("activity_title", getString(R.string.galberex_title_hospital_detail));
        bd.putParcelable("hospital_info", info);

        startActivityBase(cls, bd);
    }

    @NonNull
    private HospitalInfo getHospitalInfo() {
        // Always returns a new object whose guid may be empty. Name and image are filled only
        // after refreshSummary has stored a model.
        HospitalInfo info = new HospitalInfo();
        info.setHospital_guid(mHos_guid);
        if (mFirstpageModel != null) {
            info.setName(mFirstpageModel.getHospital_name());
            info.setImage(mFirstpageModel.getHospital_image());
        }
        return info;
    }

    @Override
    protected void onLoginCompleted(String result) {
        // The page is re-synced first, then the click that needed login is carried out.
        syncData();
        if (mLoginItem != null) {
            // The "capture" function restarts the QR scanner, and any other saved item is
            // navigated to again. mLoginItem is not cleared here.
            if ("capture".equals(mLoginItem.getFuncionid())) {
                gotoScanZxingCode();
            } else {
                doPageNavigation(mLoginItem);
                Log.d(TAG, "onLoginCompleted, with unknown type = " + mLoginItem.getFuncionid());
            }
        }

        super.onLoginCompleted(result);

    }

    /**
     * Set by the item click listener and read by onLoginCompleted; null when the last click needed
     * no login.
     */
    private FirstPageItemInfo mLoginItem;

    @Override
    public void onEventMainThread(Object event) {
        // A red-point event redraws only the main grid; other events go to the base class.
        if (event instanceof RefreshRedPointEvent) {
            itemAdapter.notifyDataSetChanged();
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    public void navigateToHospitalProfile() {
        // Uses the same hospital info as the detail screens, with name and image only after a
        // model has loaded.
        IntentUtils.gotoHospitalInfoActivity(this, getHospitalInfo());
    }

    @Override
    public void navigateToAdvisory() {
        // Opens the shared list screen with the fixed arguments shown and the advisory title.
        IntentUtils.gotoCommonListIssued(this, "9", 2, getString(R.string.title_advisory));
    }
}
