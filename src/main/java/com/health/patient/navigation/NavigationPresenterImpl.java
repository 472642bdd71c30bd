/*
 * Turns navigation items and type strings into calls on the view and runs the hospital location
 * lookup. doPageNavigation filters an item, opens plain web links directly, and otherwise hands
 * the item's function id to gotoItemTarget; ids that match nothing fall back to a sub-category
 * page. For location types it checks the location providers, asks the interactor for the hospital
 * position, starts a device location request, and hands both positions to the view. The view then
 * calls handleLocationNavigation, which builds the final URL from the item stored in
 * mCurrentPageItemInfo. Three config flags, read once at construction, turn on extra type
 * branches.
 */
package com.health.patient.navigation;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.util.PatientUtil;
import com.evtario.appbase.bean.FirstPageItemInfo;

import java.util.List;

public class NavigationPresenterImpl implements NavigationContract.UserActionsListener, OnGetHospitalPositionFinishedListener {
    private Context mContext;
    private NavigationContract.View mView;
    private NavigationInteractor mNavigationInteractor;
    private String mHostLatitude;
    private String mHostLongitude;
    private List<String> mActivityConfigs;
    /**
     * Each of these flags, read from the activity configs, turns on one conditional branch in
     * gotoItemTarget; mOneMyBillType starts true and the other two start false.
     */
    boolean mOnlyOutOfHospitalNavigation;
    boolean mOneMyBillType = true;
    boolean mOnlyShowReservationRecord;
    private CheckRegistrableContract.UserActionsListener mUserActionsListener;
    /**
     * doPageNavigation sets this only for http(s) items whose URL needs extra parameters.
     * handleLocationNavigation appends coordinates to its URL, and isItemSkipLogin reads its login
     * flag.
     */
    protected FirstPageItemInfo mCurrentPageItemInfo;


    public NavigationPresenterImpl(NavigationContract.View view, CheckRegistrableContract.View checkRegistrableView, Context context) {
        this.mContext = context;
        this.mView = view;
        this.mNavigationInteractor = new NavigationInteractorImpl(mContext);
        loadConfiguration();
        mUserActionsListener = new CheckRegistrablePresenterImpl(checkRegistrableView, context);
    }

    /**
     * When the configs load, each flag is true exactly when its key is in the list; if reading
     * them throws, any flag not yet assigned keeps its default.
     */
    private void loadConfiguration() {
        try {
            mActivityConfigs =
                    PatientUtil.getActivityConfigs(mContext, NavigationActivity.class.getSimpleName());
            mOneMyBillType = mActivityConfigs.contains("onlyMyBill");
            mOnlyOutOfHospitalNavigation = mActivityConfigs.contains("onlyOutOfHospitalNavigation");
            mOnlyShowReservationRecord = mActivityConfigs.contains("onlyReservationRecord");
        } catch (Exception e) {
        }
    }

    /**
     * On success, progress stays visible through the device location request and is hidden only
     * when the fix arrives.
     */
    private void getHospitalPosition(String hospital_guid) {
        mView.showProgress();
        this.mNavigationInteractor.getHospitalPosition(hospital_guid, this);
    }

    
    /**
     * Expects a JSON body whose data object holds latitude and longitude strings. They are kept in
     * fields so the location listener can pass them on; the device request then asks for bd09ll
     * coordinates with network-first priority.
     */
    public void onGetHospitalPositionSuccess(String result) {
        JSONObject data = JSONObject.parseObject(result)
                .getJSONObject("data");
        mHostLatitude = data
                .getString("latitude");
        mHostLongitude = data
                .getString("longitude");
        LocationClientOption option = new LocationClientOption();
        /**
         * 启用返回地址信息
         */
        option.setAddrType("all");
        /**
         * 设置超时间隔时间
         */
        option.setTimeOut(15);
        /**
         * 设置软件名称
         */
        option.setProdName(mContext.getPackageName());
        /**
         * 设置地址点坐标信息
         */
        option.setCoorType("bd09ll");
        /**
         * 设置定位模式（速度优先）
         */
        option.setPriority(LocationClientOption.NetWorkFirst);
        final LocationClient client = new LocationClient(mContext, option);
        // The listener hides progress, forwards the fix with the stored hospital coordinates, and
        // stops the client after that first fix.
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                mView.hideProgress();
                mView.onGetLocalPositionSuccess(location, mHostLatitude,
                        mHostLongitude);
                client.stop();
            }
        });
        client.requestLocation();
        client.start();
    }

    
    /**
     * Failure only hides the progress; the view gets no message and no navigation happens.
     */
    public void onGetHospitalPositionFailure(String error) {
        mView.hideProgress();
    }


    
    /**
     * Compares type with fixed strings in order: the first match calls one view method and returns
     * true, and no match returns false. Branches guarded by a config flag are skipped when the
     * flag is off. For example, with onlyMyBill missing, "wodezhangdan" matches nothing, the
     * method returns false, and doPageNavigation opens it as a sub-category instead.
     */
    public boolean gotoItemTarget(String type) {
        if ("ziwozhenduan".equals(type)) {
            mView.navigateToZiWoZhenDuan();
        } else if ("zaixianbangzhu".equals(type)) {
            mView.navigateToCustomerServiceChat();
        } else if ("wodeyisheng".equals(type)) {
            mView.navigateToDoctorList();
        } else if ("zixunyisheng".equals(type)) {
            mView.navigateToAskDoctor();
        } else if ("yuyueguahao".equals(type)) {
            mView.navigateToAppointment();
        } else if ("yuyuezhenliao".equals(type)) {
            mView.navigateToAppointment();
        } else if ("yuyueguahaojilu".equals(type)) {
            mView.navigateToMyAppointment();
        } else if ("yuanwaidaohang".equals(type)) {
            // A false GPS check has already shown the prompt, so the type still counts as handled
            // and no position lookup starts.
            if (!mView.checkGPSStatus()) {
                return true;
            }

            getHospitalPosition(AppSharedPreferencesHelper
                    .getCurrentHospitalGuid());
        } else if("dangriguahao".equals(type)){
            // Hands this type to the registrability presenter built in the constructor instead of
            // to a view method.
            mUserActionsListener.checkRegistrable();
        } else if ("zhenliaokazhangdan".equals(type)) {
            // 就诊卡账单
            mView.navigateToMyBill();
        } else if ("zhuyuanzhangdan".equals(type)) {
            mView.navigateToQueryHospitalBill();
        } else if ("zaixianjiaofei".equals(type)) {
            mView.navigateToPayment();
        } else if ("zhuyuanbaogao".equals(type)) {
            mView.navigateToQueryHospitalReport();
        } else if (mOneMyBillType
                && "wodezhangdan".equals(type)) {
            mView.navigateToMyBill();
        } else if (mOnlyOutOfHospitalNavigation
                && "yiyuandaohang".equals(type)) {
            if (!mView.checkGPSStatus()) {
                return true;
            }
            getHospitalPosition(AppSharedPreferencesHelper
                    .getCurrentHospitalGuid());
        } else if (mOnlyShowReservationRecord
                && "wodeyuyue".equals(type)) {
            mView.navigateToMyAppointment();
        } else if ("jiankangdangan".equals(type)) {
            mView.navigateToHealthArchive();
        } else if ("zhuyuanzhushou".equals(type)) {
            mView.navigateToHospitalHelper();
        } else if ("tijianzixun".equals(type)) {
            mView.navigateToTijianInfo();
        } else if ("wodeguahao".equals(type)) {
            mView.navigateToMyCurrentAppointment();
        } else if ("manyidupingjia".equals(type)) {
            mView.navigateToSatisfaction();
        } else if ("yijianfankui".equals(type)) {
            mView.navigateToFeedback();
        } else if ("guanyu".equals(type)) {
            mView.navigateToAbout();
        } else if ("wodejiuzhenren".equals(type)) {
            mView.navigateToMyRegistrationCardList();
        } else if ("zonghefuwu".equals(type)) {
            mView.navigateToHosDetail();
        } else if ("yiyuanjianjie".equals(type)) {
            mView.navigateToHospitalProfile();
        } else if ("gonggaozixun".equals(type)) {
            mView.navigateToAdvisory();
        } else if ("wodedingdan".equals(type)) {
            mView.gotoMyOrder();
        } else if ("dianhuazixun".equals(type)) {
            mView.navigateToConsultation();
        } else if ("wodetiwen".equals(type)) {
            mView.navigateToMyAskList();
        } else {
            return false;
        }
        return true;
    }


    /**
     * An item is dropped silently when it is null, when its status flag is set, or when it needs a
     * login and the user is not logged in.
     */
    public void doPageNavigation(FirstPageItemInfo itemInfo) {
        if (null == itemInfo) {
            return;
        }
        if (itemInfo.isStatus()) {
            return;
        }

        if (itemInfo.isNeedLogin()) {
            if (mView.isLoginState()) {

            } else {
                return;
            }
        }
        //配置静态web页面
        String targetUrl = itemInfo.getWebURL();
        if (!TextUtils.isEmpty(targetUrl)) {
            if (targetUrl.toLowerCase().startsWith("http://") || targetUrl.toLowerCase().startsWith("https://")) {
                if (!itemInfo.isItem_url_need_paras()) {
                    // The item title is reused only when the item's reuse flag is set; otherwise
                    // the web page gets an empty title.
                    String title = itemInfo.isItem_reuse_fix_title() ? itemInfo.getTitle() : "";
                    mView.openLinkUrl(title, targetUrl);
                    return;
                } else { //需要补充参数在此获取
                    // There is no return here: the item is remembered and dispatch goes on by
                    // function id, which for location types leads back to
                    // handleLocationNavigation.
                    mCurrentPageItemInfo = itemInfo;
                }
            }
        }
        String funcionid = itemInfo.getFuncionid();

        if (!gotoItemTarget(funcionid)) {
            mView.gotoSubCategory(funcionid, itemInfo.getTitle());
        }

    }

    /**
     * Does nothing unless a parameterized item is stored. The URL is extended with & separators,
     * so it must already carry a query. For example, origin 30.5, 114.3 and hospital "30.6",
     * "114.4" append &startlatitude=30.5&startlongitude=114.3&endlatitude=30.6&endlongitude=114.4.
     */
    public void handleLocationNavigation(double latiOrigin, double longiOrigin, String latitude, String longitude) {
        if (null != mCurrentPageItemInfo) {
            StringBuilder urlFormat = new StringBuilder(mCurrentPageItemInfo.getWebURL());
            urlFormat.append("&startlatitude=").append(latiOrigin).append("&startlongitude=").
                    append(longiOrigin).append("&endlatitude=").append(latitude)
                    .append("&endlongitude=").append(longitude);
            mView.openLocationUrl(urlFormat.toString());
        }
    }


    public boolean checkGpsStatus(boolean isGpsStatus, boolean isNetworkingStatus) {
        // Only both providers being off counts as failure; either one alone is enough to go on.
        if (!isGpsStatus && !isNetworkingStatus) {
            // 未打开位置开关，可能导致定位失败或定位不准，提示用户或引导用户打开GPS
            mView.showGpsPromptUi();
            return false;
        }
        return true;
    }

    @Override
    public boolean isItemSkipLogin() {
        // True when no parameterized item is stored, or when the stored item does not need a
        // login.
        return mCurrentPageItemInfo == null || !mCurrentPageItemInfo.isNeedLogin();
    }

}
