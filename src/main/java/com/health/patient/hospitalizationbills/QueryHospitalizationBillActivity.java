/*
 * Lets the user look up inpatient bills or inpatient details, either through configured lookup
 * tabs in a pager or by scanning a code. onCreate reads the "from_type" extra, builds at most two
 * tabs from a per-mode configuration list, then creates the presenter and the title; the title
 * reads the list and tabs that initViewPager fills, so that order matters. Both the public query
 * method and a scan result lead into query, which stores the criteria in fields. Bill mode asks
 * the presenter and forwards a successful result to HospitalizationBillActivity, while detail mode
 * opens a web page directly; mLastTime carries the previous query time into the statistics
 * reports.
 */
package com.health.patient.hospitalizationbills;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.util.PatientUtil;
import com.mining.app.zxing.MipcaActivityCaptureActivity;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.view.showtipsview.ShowTipsBuilder;
import com.evtario.appbase.view.showtipsview.ShowTipsView;
import com.evtario.patientbase.MyFragmentPagerAdapter;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.bean.PatientBillListModel;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.MyDialogFactory;
import com.seldafen.widget.SystemTitle;

import java.util.ArrayList;
import java.util.List;

public class QueryHospitalizationBillActivity extends PatientBaseActivity implements HospitalizationBillView{

    private static final String TAG = QueryHospitalizationBillActivity.class.getSimpleName();
    private HospitalizationBillPresenter mHospitalizationBillPresenter;
    /**
     * Page index and size go unchanged into every bill request; nothing in this class changes
     * them.
     */
    private int mPageIndex = 0;
    private int mPageSize = CommonConstantDef.DEFAULT_PAGE_SIZE;
    private Dialog mVerificationDialog;
    private TextView mVerificationView;
    /**
     * Empty until initViewPager loads a list for a known mode; an empty list still lets onCreate
     * show the guide hint, while initTitle adds the scan button only when "QR_Code" is listed.
     */
    private List<String> mActivityConfigs = new ArrayList<>();
    /**
     * Only "inpatient_bill" and "inpatient_detail" select a mode; with any other value, or no
     * extra, query does nothing.
     */
    private String mFromType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_hospitalization_bill);
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so mFromType then stays null.
        if(bundle != null) {
            mFromType = bundle.getString("from_type");
        }
        // initView must run first because initViewPager calls refreshTitleUi on the tab labels,
        // and initTitle must follow initViewPager because it reads fragmentList and
        // mActivityConfigs.
        initView();
        initViewPager();
        mHospitalizationBillPresenter = new HospitalizationBillPresenterImpl(this, this);
        initTitle();
        if(mActivityConfigs.size() == 0 || mActivityConfigs.contains("QR_Code")) {
            initHint();
        }
    }

    private void initHint() {
        SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
        // Bill mode and unknown modes use the first id and image; detail mode swaps both, so each
        // mode has its own id for displayOneTime.
        int imageId = 3002;
        int resId = R.drawable.guide_my_bill;
        if(TextUtils.equals(mFromType, "inpatient_detail")) {
            imageId = 3003;
            resId = R.drawable.guide_inpatient_detail;
        }
        // The tip points at the title's right image, the slot where initTitle places the scan
        // button.
        ShowTipsView showTipsView = new ShowTipsBuilder(QueryHospitalizationBillActivity.this)
                .setTarget(systemTitle.getRightImage())
                .displayOneTime(imageId)
                .setImageResId(resId)
                .build();
        showTipsView.show(QueryHospitalizationBillActivity.this);
    }

    private void initTitle() {
        int titleId = R.string.hospitalization_bill_title;
        if(TextUtils.equals(mFromType, "inpatient_detail")) {
            titleId = R.string.galberex_title_inpatient_detail;
        }
        decodeSystemTitle(titleId, backClickListener);
        // initViewPager builds two tabs at most, so the selector row is made visible only when
        // both exist.
        if (fragmentList.size() > 1) {
            selecter_title.setVisibility(View.VISIBLE);
        }
        if(mActivityConfigs.contains("QR_Code")) {
           overrideRightActionImageBtn(R.drawable.zxing_title_scan_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoScanZxingCode();
                }
            });
        }
    }

    private TextView bill_by_hospitallization;
    private TextView bill_by_visiting;
    private LinearLayout selecter_title;
    /**
     * The first label maps to pager page 0 and the second to page 1, matching the indices
     * refreshTitleUi recolors.
     */
    private void initView() {
        selecter_title = (LinearLayout) findViewById(R.id.selecter_title);
        bill_by_hospitallization = (TextView) findViewById(R.id.find_bill_by_hospitalization_no);
        bill_by_visiting = (TextView) findViewById(R.id.find_bill_by_visiting_no);
        bill_by_hospitallization.setOnClickListener(new txListener(0));
        bill_by_visiting.setOnClickListener(new txListener(1));
    }

    /**
     * Last selected page, read as the start position of the page-change animation and then
     * overwritten.
     */
    private int currIndex;
    private int bmpW;
    private int offset;

    /**
     * Moves the pager to a fixed page; the page-change listener then recolors the labels.
     */
    public class txListener implements View.OnClickListener {
        private int index = 0;

        public txListener(int i) {
            index = i;
        }

        public void onClick(View v) {

            mPager.setCurrentItem(index);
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

    /**
     * Criteria of the latest query, read back by the success callback, so a new query before the
     * response arrives replaces what gets forwarded.
     */
    private String mQueryType;
    private String mCardId;
    private String mINPatientNo;
    private String mDepositFlowNo;
    private String mMobile;

    @Override
    public void refreshHospitalizationBillSuccess(String result) {
        // Numbers are saved before parsing, so they are stored even when the response data cannot
        // be parsed.
        saveHospitalizationInfo();
        Logger.d(TAG, "result: " +result);
        // The bill list must sit under "data"; a missing object or a failed parse yields null and
        // a generic server-error toast.
        JSONObject jsonObject = JSONObject.parseObject(result);
        jsonObject = jsonObject.getJSONObject("data");
        PatientBillListModel beans = jsonObject == null ? null : JSonUtils.parseObjectWithoutException(jsonObject.toJSONString(), PatientBillListModel.class);
        if (beans == null) {
            ToastUtil.getInstance(this).promptServerError(null);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_hosptailization_bill", beans);
        // mQueryType must be a numeric string, e.g. "3" from a scan becomes 3.
        bundle.putInt("bundle_hosptailization_bill_query_type", Integer.valueOf(mQueryType));
        bundle.putString("bundle_hosptailization_bill_by_card_id", mCardId);
        bundle.putString("bundle_hosptailization_bill_hosptailization_number", mINPatientNo);
        bundle.putString("bundle_hosptailization_bill_serial_number", mDepositFlowNo);
        bundle.putString("bundle_hosptailization_bill_mobile", mMobile);
        startActivityBase(HospitalizationBillActivity.class, bundle);
    }

    /**
     * Only non-empty numbers are written, keyed by the last login account, so an empty field never
     * overwrites a stored value.
     */
    private void saveHospitalizationInfo(){
        if(!TextUtils.isEmpty(mINPatientNo)) {
            AppSharedPreferencesHelper.setHospitalizationNumber(this, IntentUtils.getLastLoginAccount(), mINPatientNo);
        }
        if(!TextUtils.isEmpty(mDepositFlowNo)) {
            AppSharedPreferencesHelper.setSerialNumber(this, IntentUtils.getLastLoginAccount(), mDepositFlowNo);
        }
    }


    @Override
    public void refreshHospitalizationBillFailure(String errorMsg) {
        ToastUtil.getInstance(this).makeText(errorMsg);
    }

    private ViewPager mPager;
    //Tab页面列表
    private ArrayList<Fragment> fragmentList;
    private void initViewPager() {
        mPager = (ViewPager) findViewById(com.health.im.R.id.viewpager);
        fragmentList = new ArrayList<>();
        // The mode picks which configuration key is read; other modes keep the empty list and get
        // no tabs.
        if(TextUtils.equals("inpatient_bill", mFromType)) {
            mActivityConfigs =  PatientUtil.getActivityConfigs(this, "QueryHospitalizationBillActivity_HospitalBill");
        } else if(TextUtils.equals("inpatient_detail", mFromType)) {
            mActivityConfigs =  PatientUtil.getActivityConfigs(this, "QueryHospitalizationBillActivity_HospitalReport");
        }

        if(mActivityConfigs.size() > 0) {
            // Configuration order sets tab order: empty entries are skipped, unknown names are
            // logged, and the loop stops at two tabs. E.g. [QR_Code,
            // FindBillByVisitingCardFragment, FindBillByHospitalizationNoFragment,
            // FindBillByHospitalizationAndMobileFragment] logs QR_Code, puts the visiting-card tab
            // at 0 and the hospitalization-number tab at 1, then breaks.
            for(String type : mActivityConfigs) {
                if(!TextUtils.isEmpty(type)) {
                    if(fragmentList.size() >= 2) {
                        break;
                    }
                    if(TextUtils.equals("FindBillByHospitalizationAndFlowingNoFragment", type)){
                        mFindBillByHospitalizationAndFlowingNoFragment = FindBillByHospitalizationAndFlowingNoFragment.newInstance();
                        if(!fragmentList.contains(mFindBillByHospitalizationAndFlowingNoFragment)) {
                            fragmentList.add(mFindBillByHospitalizationAndFlowingNoFragment);
                        }
                    } else if(TextUtils.equals("FindBillByHospitalizationNoFragment", type)){
                        mFindBillByHospitalizationNoFragment = FindBillByHospitalizationNoFragment.newInstance();
                        if(!fragmentList.contains(mFindBillByHospitalizationNoFragment)) {
                            fragmentList.add(mFindBillByHospitalizationNoFragment);
                        }
                    } else if(TextUtils.equals("FindBillByHospitalizationAndMobileFragment", type)){
                        mFindBillByHospitalizationAndMobileFragment= FindBillByHospitalizationAndMobileFragment.newInstance();
                        if(!fragmentList.contains(mFindBillByHospitalizationAndMobileFragment)) {
                            fragmentList.add(mFindBillByHospitalizationAndMobileFragment);
                        }
                    } else if(TextUtils.equals("FindBillByVisitingCardFragment", type)){
                        mFindBillByVisitingCardFragment = FindBillByVisitingCardFragment.newInstance();
                        if(!fragmentList.contains(mFindBillByVisitingCardFragment)) {
                            fragmentList.add(mFindBillByVisitingCardFragment);
                        }
                    } else {
                        Logger.e(type + " illegal configuration");
                    }
                }
            }
        }
        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // The listener is attached after the initial item is set, so the first label state is
        // applied by calling refreshTitleUi directly.
        mPager.setCurrentItem(defaultIndexPage);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        refreshTitleUi(defaultIndexPage);
    }


    /**
     * The selected label gets the primary color and selected background, the other gets the normal
     * color and a transparent background; any index above 1 is only logged.
     */
    private void refreshTitleUi(int currIndex) {
        if (currIndex == 0) {
            bill_by_hospitallization.setTextColor(getResources().getColor(com.health.im.R.color.primary));
            bill_by_hospitallization.setBackgroundResource(R.drawable.fragment_pager_title_selected);
            bill_by_visiting.setTextColor(getResources().getColor(com.seldafen.R.color.tab_normal_font_color));
            bill_by_visiting.setBackgroundResource(com.evtario.appbase.R.color.transparent);

        } else if (currIndex == 1) {
            bill_by_hospitallization.setTextColor(getResources().getColor(com.seldafen.R.color.tab_normal_font_color));
            bill_by_hospitallization.setBackgroundResource(com.evtario.appbase.R.color.transparent);
            bill_by_visiting.setTextColor(getResources().getColor(com.health.im.R.color.primary));
            bill_by_visiting.setBackgroundResource(R.drawable.fragment_pager_title_selected);
        } else {
            Logger.e("have no this current index " + currIndex);
        }
    }

    private int defaultIndexPage = 0;
    private FindBillByVisitingCardFragment mFindBillByVisitingCardFragment;
    private FindBillByHospitalizationNoFragment mFindBillByHospitalizationNoFragment;
    private FindBillByHospitalizationAndMobileFragment mFindBillByHospitalizationAndMobileFragment;
    private FindBillByHospitalizationAndFlowingNoFragment mFindBillByHospitalizationAndFlowingNoFragment;

    /**
     * 页卡切换监听
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Computed once, when the listener is created, from the offset and width fields.
         */
        private int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量

        public void onPageScrollStateChanged(int state) {


        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


        }

        public void onPageSelected(int position) {
            // The animation starts from the old currIndex, so the field is updated only after the
            // animation is built.
            Animation animation = new TranslateAnimation(one * currIndex, one * position, 0, 0);
            currIndex = position;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(200);
            refreshTitleUi(position);
        }
    }

    /**
     * Stores the criteria for the success callback, then acts by mode. Each report receives
     * mLastTime from before this call (0 on the first query), and mLastTime is then set to now.
     */
    public void query(String type, String card_id, String in_patient_no, String deposit_flow_no, String mobile) {
        mQueryType = type;
        mCardId = card_id;
        mINPatientNo = in_patient_no;
        mDepositFlowNo = deposit_flow_no;
        mMobile = mobile;
        if(TextUtils.equals(mFromType, "inpatient_bill")) {
            // In bill mode only scan queries (type "3") are reported.
            mHospitalizationBillPresenter.getHospitalizatinBill(type, card_id, in_patient_no, deposit_flow_no, mMobile, "", mPageIndex, mPageSize, true);
            if(TextUtils.equals(type, "3")) {
                StatisticsUtils.reportViewMedicalBillQRCodeQuery(this, mLastTime);
            }
            mLastTime = System.currentTimeMillis();
        } else if(TextUtils.equals(mFromType, "inpatient_detail")) {
            String url = SystemFunction.getInpatientDetailUrl();
            StringBuilder stringBuilder = new StringBuilder(url);
            // queryType is always appended; card, inpatient and deposit numbers are appended only
            // when non-empty.
            stringBuilder.append("?");
            stringBuilder.append("&queryType=").append(type);
            if(!TextUtils.isEmpty(card_id)) {
                stringBuilder.append("&cardId=").append(card_id);
            }

            if(!TextUtils.isEmpty(in_patient_no)) {
                stringBuilder.append("&inPatientNo=").append(in_patient_no);
            }

            if(!TextUtils.isEmpty(deposit_flow_no)) {
                stringBuilder.append("&depositFlowNo=").append(deposit_flow_no);
            }
            String title = getString(R.string.galberex_title_inpatient_detail);
            PatientUiUtils.gotoWebViewActivity(this, title, stringBuilder.toString());
            // Detail mode reports scan queries and manual queries under separate events.
            if(TextUtils.equals(type, "3")) {
                StatisticsUtils.reportViewMedicalReportQRCodeQuery(this, mLastTime);
            } else {
                StatisticsUtils.reportViewMedicalReportQuery(this, mLastTime);
            }
            mLastTime = System.currentTimeMillis();
        }
    }


    /**
     * A single dialog is created on first use with the message; later calls reset the text of its
     * tv_msg view and show it again.
     */
    protected void showVerificationDialog(String data) {
        if (mVerificationView != null) {
            mVerificationView.setText(data);
        }
        if (mVerificationDialog != null) {
            mVerificationDialog.show();
        } else {
            mVerificationDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this, data, null, getString(com.xbcx.library.R.string.dialog_i_know), null, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mVerificationDialog.dismiss();

                }
            }, 0, 0);
            mVerificationView = (TextView) mVerificationDialog.findViewById(com.health.im.R.id.tv_msg);
        }
    }

    private void gotoScanZxingCode() {
        Intent intent = new Intent();
        intent.setClass(this, MipcaActivityCaptureActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing scanner instance to the top instead of
        // stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if(TextUtils.equals(mFromType, "inpatient_bill")) {
            // The scanner title follows the mode; any mode other than bill uses the
            // inpatient-detail title.
            intent = encodeSystemTitle(intent, R.string.title_scan_bar_code);
        } else {
            intent = encodeSystemTitle(intent, R.string.galberex_title_inpatient_detail);
        }
        intent = UiUtils.setDescription(intent, AppSharedPreferencesHelper.getBraceletScanNote());
        intent = UiUtils.setMissingKeywordError(intent, getString(R.string.prompt_empty_doctor_code));
        intent = UiUtils.setRequestType(intent, "request_type_bar_code");
        // The result returns to onActivityResult under SCANNIN_BAR_CODE.
        startActivityForResult(intent, SCANNIN_BAR_CODE);
    }

    private static final int SCANNIN_BAR_CODE = 1011;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SCANNIN_BAR_CODE:
                // Only RESULT_OK is handled; a cancelled scan does nothing.
                if(resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String code = bundle.getString("result");
                    if(!TextUtils.isEmpty(code)) {
                        // The scanned code is sent as the inpatient number with query type "3",
                        // which selects the scan-specific statistics in query.
                        query("3", null, code, null, null);
                    } else {
                        ToastUtil.getInstance(QueryHospitalizationBillActivity.this).makeText(R.string.prompt_empty_doctor_code);
                    }
                }
                break;
            default:
                // Other request codes go to the base class.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Time of the previous query in milliseconds, 0 until the first query runs.
     */
    private long mLastTime;
}
