package com.health.im;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 应用的偏好设置. 不带 Context 的方法使用 init 时保存的 Application
 */
public class AppSharedPreferencesHelper {
    private static final String PREFERENCES_NAME = "app_shared_preferences";

    /**
     * 登录时写入的当前用户
     */
    public static final String KEY_CURRENT_UID = "current_uid";
    public static final String KEY_CURRENT_USER_TOKEN = "current_user_token";

    private static final String KEY_ENABLE_BACKSTAGE_TEST_URL = "enable_backstage_test_url";
    private static final String KEY_BACKSTAGE_TEST_SERVER_URL = "backstage_test_server_url";
    private static final String KEY_CHOOSE_ENV_INDEX = "choose_env_index";
    private static final String KEY_UPGRADE = "upgrade";
    private static final String KEY_DO_NOT_DISTURB_IDS = "do_not_disturb_ids";
    private static final String KEY_RED_POINT_COUNT_PREFIX = "red_point_count_";
    private static final String KEY_HOSPITALIZATION_NUMBER_PREFIX = "hospitalization_number_";
    private static final String KEY_SERIAL_NUMBER_PREFIX = "serial_number_";
    private static final String KEY_CURRENT_HOSPITAL_GUID = "current_hospital_guid";
    private static final String KEY_CURRENT_HOSPITAL_NAME = "current_hospital_name";
    private static final String KEY_CURRENT_HOSPITAL_TELEPHONE = "current_hospital_telephone";
    private static final String KEY_WISH_WORD_LIST = "wish_word_list";
    private static final String KEY_ABOUT_QR_CODE = "about_qr_code";
    private static final String KEY_ABOUT_HOSPITAL_NAME = "about_hospital_name";
    private static final String KEY_CHECKOUT_NAME = "checkout_name";
    private static final String KEY_INVALID_QR_CODE = "invalid_qr_code";
    private static final String KEY_FIRST_PAGE_SCAN_NOTE = "first_page_scan_note";
    private static final String KEY_BRACELET_SCAN_NOTE = "bracelet_scan_note";
    private static final String KEY_IN_PATIENT_BILL_REMINDER = "in_patient_bill_reminder";
    private static final String KEY_ONLINE_CUSTOMER_SERVICE_XBKP_USER = "online_customer_service_xbkp_user";
    private static final String KEY_SHOPPING_DRUG_SERVICE_ID = "shopping_drug_service_id";
    private static final String KEY_SHOPPING_DRUG_SERVICE_NAME = "shopping_drug_service_name";
    private static final String KEY_NOTICE_OPENED = "notice_opened";

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * init 之前为 null
     */
    public static SharedPreferences getSharedPreferences() {
        return sContext == null ? null : getSharedPreferences(sContext);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        return getSharedPreferences().getString(key, "");
    }

    private static void putString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    // 服务器环境

    public static boolean isEnableBackStageTestUrl() {
        return getSharedPreferences().getBoolean(KEY_ENABLE_BACKSTAGE_TEST_URL, false);
    }

    public static void setEnableBackStageTestUrl(Context context, boolean enable) {
        getSharedPreferences(context).edit().putBoolean(KEY_ENABLE_BACKSTAGE_TEST_URL, enable).apply();
    }

    public static String getBackStageTestServerURL() {
        return getString(KEY_BACKSTAGE_TEST_SERVER_URL);
    }

    public static void setBackStageTestServerURL(Context context, String url) {
        getSharedPreferences(context).edit().putString(KEY_BACKSTAGE_TEST_SERVER_URL, url).apply();
    }

    public static int getChooseEnvIndex() {
        return getSharedPreferences().getInt(KEY_CHOOSE_ENV_INDEX, -1);
    }

    public static void setChooseEnvIndex(Context context, int index) {
        getSharedPreferences(context).edit().putInt(KEY_CHOOSE_ENV_INDEX, index).apply();
    }

    /**
     * 是否正在下载新版本
     */
    public static boolean isUpgrade(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_UPGRADE, false);
    }

    // 当前用户

    public static String getCurrentUid() {
        return getString(KEY_CURRENT_UID);
    }

    public static String getCurrentUserToken() {
        return getString(KEY_CURRENT_USER_TOKEN);
    }

    /**
     * 免打扰的会话 id, 以逗号分隔
     */
    public static String getDoNotDisturbIds() {
        return getString(KEY_DO_NOT_DISTURB_IDS);
    }

    public static void setDoNotDisturbIds(String ids) {
        putString(KEY_DO_NOT_DISTURB_IDS, ids);
    }

    /**
     * 功能 id 对应的未读数 (红点)
     */
    public static int getRedPointCount(String key) {
        return getSharedPreferences().getInt(KEY_RED_POINT_COUNT_PREFIX + key, 0);
    }

    // 住院账单查询, 按账号保存上次输入

    public static String getHospitalizationNumber(String account) {
        return getString(KEY_HOSPITALIZATION_NUMBER_PREFIX + account);
    }

    public static void setHospitalizationNumber(Context context, String account, String number) {
        getSharedPreferences(context).edit().putString(KEY_HOSPITALIZATION_NUMBER_PREFIX + account, number).apply();
    }

    public static String getSerialNumbe(String account) {
        return getString(KEY_SERIAL_NUMBER_PREFIX + account);
    }

    public static void setSerialNumber(Context context, String account, String number) {
        getSharedPreferences(context).edit().putString(KEY_SERIAL_NUMBER_PREFIX + account, number).apply();
    }

    // 首页下发的医院配置

    public static String getCurrentHospitalGuid() {
        return getString(KEY_CURRENT_HOSPITAL_GUID);
    }

    public static void setCurrentHospitalGuid(String guid) {
        putString(KEY_CURRENT_HOSPITAL_GUID, guid);
    }

    public static String getCurrentHospitalName() {
        return getString(KEY_CURRENT_HOSPITAL_NAME);
    }

    public static void setCurrentHospitalName(String name) {
        putString(KEY_CURRENT_HOSPITAL_NAME, name);
    }

    public static String getCurrentHospitalTelephone() {
        return getString(KEY_CURRENT_HOSPITAL_TELEPHONE);
    }

    public static void setCurrentHospitalTelephone(String telephone) {
        putString(KEY_CURRENT_HOSPITAL_TELEPHONE, telephone);
    }

    public static void addWishWordList(List<String> wishWords) {
        putString(KEY_WISH_WORD_LIST, JSON.toJSONString(wishWords));
    }

    public static void setAboutQrCode(String qrCode) {
        putString(KEY_ABOUT_QR_CODE, qrCode);
    }

    public static void setAboutHospitalName(String name) {
        putString(KEY_ABOUT_HOSPITAL_NAME, name);
    }

    public static void setCheckoutName(String name) {
        putString(KEY_CHECKOUT_NAME, name);
    }

    public static String getInvalidQrCode() {
        return getString(KEY_INVALID_QR_CODE);
    }

    public static void setInvalidQrCode(String text) {
        putString(KEY_INVALID_QR_CODE, text);
    }

    public static String getFirstPageScanNote() {
        return getString(KEY_FIRST_PAGE_SCAN_NOTE);
    }

    public static void setFirstPageScanNote(String note) {
        putString(KEY_FIRST_PAGE_SCAN_NOTE, note);
    }

    public static String getBraceletScanNote() {
        return getString(KEY_BRACELET_SCAN_NOTE);
    }

    public static void setBraceletScanNote(String note) {
        putString(KEY_BRACELET_SCAN_NOTE, note);
    }

    public static String getInPatientBillReminder() {
        return getString(KEY_IN_PATIENT_BILL_REMINDER);
    }

    public static void setInPatientBillReminder(String reminder) {
        putString(KEY_IN_PATIENT_BILL_REMINDER, reminder);
    }

    // 首页下发的 IM 用户

    public static String getOnLineCustomerServiceXbkpUser() {
        return getString(KEY_ONLINE_CUSTOMER_SERVICE_XBKP_USER);
    }

    public static void setOnLineCustomerServiceXbkpUser(String xbkpUser) {
        putString(KEY_ONLINE_CUSTOMER_SERVICE_XBKP_USER, xbkpUser);
    }

    public static void setShoppingDrugServiceID(String id) {
        putString(KEY_SHOPPING_DRUG_SERVICE_ID, id);
    }

    public static void setShoppingDrugServiceName(String name) {
        putString(KEY_SHOPPING_DRUG_SERVICE_NAME, name);
    }

    /**
     * 首页下发了昵称的 IM 用户 (买药助手) 取其昵称, 其他用户取其 id
     */
    public static String getKnownNickName(String xbkpUser) {
        if (!TextUtils.isEmpty(xbkpUser) && xbkpUser.equals(getString(KEY_SHOPPING_DRUG_SERVICE_ID))) {
            return getString(KEY_SHOPPING_DRUG_SERVICE_NAME);
        }
        return xbkpUser;
    }

    public static void setNoticeOpened(boolean opened) {
        getSharedPreferences().edit().putBoolean(KEY_NOTICE_OPENED, opened).apply();
    }

    public static void setUpgrade(Context context, boolean upgrade) {
        getSharedPreferences(context).edit().putBoolean(KEY_UPGRADE, upgrade).apply();
    }

    /**
     * 退出登录: 清除当前用户的 uid 和 token
     */
    public static void clearCurrentUser(Context context) {
        getSharedPreferences(context).edit().remove(KEY_CURRENT_UID).remove(KEY_CURRENT_USER_TOKEN).apply();
    }

    public static void setCurrentUid(String uid) {
        putString(KEY_CURRENT_UID, uid);
    }

    public static void setCurrentUserToken(String token) {
        putString(KEY_CURRENT_USER_TOKEN, token);
    }
}
