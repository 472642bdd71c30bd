/*
 * Holds the constants shared across the app: request values sent to the server API as strings or
 * ints, Bundle and Intent keys, paging defaults, and payment status and callback codes. It also
 * holds download folders under external storage and one helper that turns a fixed corner radius
 * into pixels. The two path fields call Environment when the class first loads, so that folder is
 * read once and does not change afterwards.
 */
package com.seldafen.common;

import android.content.Context;
import android.os.Environment;

import com.seldafen.util.Utils;

public class CommonConstantDef {

    /**
     * 推送消息处理
     */
    public static final String ACTION_PUSH_MSG = "ACTION_PUSH_MSG";
    public static final String BUNDLE_HANDLE_ACTION_GOTO = "notification_goto";
    /**
     * 0:从档期预约中获取医生列表
     * 1:从我的预约中获取医生列表
     */
    public static final String API_VALUE_DOCTOR_ARRAY_FROM_APPOINTMENT = "0";
    /**
     * For the doctor list, "0" selects the schedule appointment source and "1" selects the current
     * one. The registration pair below flips this mapping, so the two pairs must not be swapped
     * for each other.
     */
    public static final String API_VALUE_DOCTOR_ARRAY_FROM_CURRENT_APPOINTMENT = "1";
    /**
     * 1: 从档期预约中获取
     * 0: 从我的预约中获取
     */
    public static final String API_VALUE_MY_REGISTRATION_FROM_APPOINTMENT = "1";
    public static final String API_VALUE_MY_REGISTRATION_FROM_CURRENT_APPOINTMENT = "0";
    // 预约任务通知内容
    // 0－从档期预约中获取通知内容
    // 1－从任务提醒中获取通知内容
    public static final String API_VALUE_APPOINTMENT_NOTICE_FROM_APPOINTMENT = "0";
    public static final String API_VALUE_APPOINTMENT_NOTICE_FROM_CURRENT = "1";
    /**
     * Source for a doctor's schedule: "0" reads it from the schedule appointment and "1" reads it
     * from all schedules.
     */
    public static final String API_VALUE_DOCTOR_SCHEDULE_FROM_APPOINTMENT = "0";
    public static final String API_VALUE_DOCTOR_SCHEDULE_FROM_ALL = "1";
    // 根据不同的科室获取医生
    // 1 – 从所有医生下获取
    // 2 – 从患者的档期预约中获取科室
    // 3 – 患者的当前订单中获取
    public static final String API_VALUE_HOSPITAL_DEPARTMENT_FROM_ALL = "1";
    /**
     * The department source values run from 1 to 3 as the comment above describes, with no value
     * 0.
     */
    public static final String API_VALUE_HOSPITAL_DEPARTMENT_FROM_APPOINTMENT = "2";
    public static final String API_VALUE_HOSPITAL_DEPARTMENT_FROM_CURRENT_APPOINTMENT = "3";
    // 获取住院病人列表(根据卡号查询)
    public static final String API_VALUE_GET_INPATIENT_LIST_WITH_CARD = "1";
    // 获取住院病人列表(所有医院通用根据住院号查询)
    public static final String API_VALUE_GET_INPATIENT_LIST_WITH_HOS_NUM = "3";
    // 获取住院病人列表(所有医院通用根据住院流水号查询)
    public static final String API_VALUE_GET_INPATIENT_LIST_WITH_HOS_SERIAL_NUM = "2";

    // 根据手机号查询住院病人列表
    public static final String API_VALUE_GET_INPATIENT_LIST_WITH_HOS_MOBILE = "4";
    /**
     * Unlike most API values here, the registrable check result is an int: 1 means available and 2
     * means unavailable.
     */
    public static final int API_VALUE_CHECK_REGISTRABLE_AVAILABLE = 1;
    public static final int API_VALUE_CHECK_REGISTRABLE_UNAVAILABLE = 2;
    // 获取订单支付链接的方式
    // alipay - 支付宝方式
    public static final String API_VALUE_GET_OUT_TRADE_NO_CHANNEL = "alipay";
    /**
     * 是否设置默认就诊人 0－不是  1－是
     */
    public static final int API_VALUE_IS_NOT_DEFAULT = 0;
    /**
     * Flag sent with a patient record to mark it as the default visiting patient (1) or not (0).
     */
    public static final int API_VALUE_IS_DEFAULT = 1;

    /**
     * 是否展示小红点   -1指后台接口不返回，0是展示，1是不展示
     */
    public static final String API_VALUE_NOT_RETURN_RED_POINT = "-1";
    /**
     * "0" means show the red dot and "1" means hide it, which is the reverse of a plain boolean
     * flag. "-1" marks that the server did not return the field.
     */
    public static final String API_VALUE_SHOW_RED_POINT = "0";
    public static final String API_VALUE_NOT_SHOW_RED_POINT = "1";

    /**
     * Scan type codes: "1" is doctor info, "2" is bracelet info and "3" is joining a video
     * discussion group.
     */
    public static final String API_VALUE_SCAN_TYPE_DOCTOR = "1";//医生信息
    public static final String API_VALUE_SCAN_TYPE_BRACELET = "2";//手环信息
    public static final String API_VALUE_SCAN_TYPE_JOIN_DISCUSSION_GROUP = "3";//入群视频会商

    public static final String SUFFERERS_CIRCLE_ENABLE_GUIDE = "SUFFERERS_CIRCLE:ENABLE_GUIDE";
    public static final int SUFFERERS_CIRCLE_REQUEST_CODE_COMMIT_COMMENT = 0x01;

    /**
     * 小助手列表
     */
    public static final String BUNDLE_COMMONLIST_ISSUED_TITLE = "commonlistissued:title";
    /**
     * Bundle keys for the helper list screen. The TYPE key holds one of the four
     * COMMONLIST_ISSUED_TYPE ints that follow.
     */
    public static final String BUNDLE_COMMONLIST_ISSUED_IDPATH = "commonlistissued:idpath";
    public static final String BUNDLE_COMMONLIST_ISSUED_TYPE = "commonlistissued:type";
    public static final int COMMONLIST_ISSUED_TYPE_1 = 1;
    public static final int COMMONLIST_ISSUED_TYPE_2 = 2;
    public static final int COMMONLIST_ISSUED_TYPE_3 = 3;
    public static final int COMMONLIST_ISSUED_TYPE_4 = 4;
    /**
     * 收藏页面pageMode
     */
    public static final String FAVORITE_BUNDLE_PAGE_MODE = "page_mode";
    /**
     * Values stored under FAVORITE_BUNDLE_PAGE_MODE: 0 opens the favorites page normally and 1
     * opens it for selection.
     */
    public static final int FAVORITE_PAGE_MODE_TYPE_NORMAL = 0;
    public static final int FAVORITE_PAGE_MODE_TYPE_SELECT = 1;
    public static final String FAVORITE_BUNDLE_LIST = "favorite_list";
    /**
     * 图文发布卡片显示模板
     */
    public static final int ISSUED_CARD_STYLE_1 = 1; // 样式1
    /**
     * Card display templates: 1 and 2 are layout styles and 3 is the purchase card.
     */
    public static final int ISSUED_CARD_STYLE_2 = 2; // 样式2
    public static final int ISSUED_CARD_PURCHASE = 3; // 购买
    /**
     * 图文发布模板
     */
    public static final int ISSUED_CARD_EXPERT = 1; // 专家
    public static final int ISSUED_CARD_SUFFERERS_CIRCLE = 2; // 病友圈
    // 下载文件保存路径
    public static final String DOWNLOAD_IMAGE_FILE_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/taogu/image/";
    /**
     * Both download paths end with a slash, so a file name can be appended directly to build a
     * full path.
     */
    public static final String DOWNLOAD_APK_FILE_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/taogu/apk/";
    /**
     * Payment status codes are not listed in numeric order. 0 means no status yet, and 5 means
     * payment failed and the payment method will change.
     */
    public static final int PAY_STATUS_1 = 1; // 未支付
    public static final int PAY_STATUS_2 = 2; // 已支付
    public static final int PAY_STATUS_3 = 3; // 取消
    public static final int PAY_STATUS_4 = 4; // 失败
    public static final int PAY_STATUS_0 = 0; // 暂无状态
    public static final int PAY_STATUS_5 = 5; // 付款失败，会更换付款方式

    /**
     * Each value is a query fragment that starts with "&", so it must be appended to a URL that
     * already has a query. In the two digits, the first means favorited and the second means push
     * enabled; for example "&btn=10" means favorited without push.
     */
    public static final String H5_STATUS_NONE = "&btn=00"; // 没有消息推送，也没有收藏
    public static final String H5_STATUS_SEND = "&btn=01"; // 有消息推送
    public static final String H5_STATUS_FAVORITE = "&btn=10"; // 已经收藏
    public static final String H5_STATUS_BOTH_SEND_FAVORITE = "&btn=11"; // 消息推送&&收藏

    public static final String DETAIL_URL = "detail_url";
    // 加载更多页码的index
    public static final int DEFAULT_PAGE_INDEX = 1;

    // 加载页码
    public static final int DEFAULT_PAGE_NO = 1;
    // 设置默认每页条数为20条
    public static final int DEFAULT_PAGE_SIZE = 20;
    // 默认圆角值
    private static final int DEFAULT_ROUND_PIX = 10;

    /**
     * Sex codes: 0 unknown, 1 male, 2 female.
     */
    public static final int SEX_UNKNOW = 0;
    public static final int SEX_MAN = 1;
    public static final int SEX_WOMAN = 2;

    // 推送消息的Bundle键
    public static final String BUNDLE_EXTRA_CENTER_MESSAGE_PUSH_MESSAGE = "push_message";
    public static final String WEIXIN_SHARE_ID = "WEIXIN_SHARE_ID";

    /**
     * Pay result values: "0" is success and "1" is failure.
     */
    public static final String API_VALUE_PAY_SUCCESS = "0";//支付成功
    public static final String API_VALUE_PAY_FAIL = "1";//支付失败

    /**
     * 支付类型
     */
    public static  final  String API_VALUE_PAY_CURRENT_REGISTER = "1";//即时支付
    /**
     * Pay types: "1" is immediate payment, "2" is prepayment and "3" is triage withdrawal.
     */
    public static  final  String API_VALUE_PAY_PADDING_FEE = "2";//预支付
    public static  final  String API_VALUE_PAY_REGISTER = "3";//分诊（提现）


    /**
     * 第三方请求支付的返回状态
     * 0(success)-支付成功，1(fail)-支付不成功，2(invalid)-请求参数不正确，3(cancel)-用户取消支付
     */
    public static final String API_VALUE_THIRD_PARTY_PAY_SUCCESS = "0";
    public static final String API_VALUE_THIRD_PARTY_PAY_FAIL = "1";
    public static final String API_VALUE_THIRD_PARTY_PAY_INVALID_ID = "2";
    /**
     * Despite its name, "3" is the state the comment above gives for the user cancelling payment.
     */
    public static final String API_VALUE_THIRD_PARTY_PAY_NO_RESULT = "3";


    /**
     * The expired and invalid codes match the values of the third-party states "3" and "2", so a
     * bare "3" has to be read in context.
     */
    public static final String API_VALUE_PAY_EXPIRED_CODE = "3";
    public static final String API_VALUE_PAY_INVALID_CODE = "2";
    /**
     * Text used in place of a card value when the card query fails.
     */
    public static final String API_VALUE_UNKNOW_CARD_VALUE = "查询失败";
    public static final String PAY_RESULT_CODE_ALI_SUCCESS = "9000";
    /**
     * Two separate codes are named as cancel results, so a cancel check must test both 6001 and
     * 6004.
     */
    public static final String PAY_RESULT_CODE_ALI_CANCLE = "6001";
    public static final String PAY_RESULT_CODE_ALI_CANCLE_2 = "6004";
    public static final String PAY_RESULT_CODE_ALI_WAITING = "8000";
    public static final String PAY_RESULT_CODE_ALI_NETWORK_ERROR = "6002";

    /**
     * The doctor-side id "2" appears under both APP_ID_ and APP_VALUE_ names, and both constants
     * hold the same string.
     */
    public  static final String APP_ID_TAOGU_DOCTOR = "2" ;//淘骨医生端的app_id
    public  static final String APP_VALUE_TAOGU_PATIENT = "3" ;//淘骨患者端的app_id
    public  static final String APP_VALUE_GALBEREX_CENTER = "4" ;//新乡中心的appid
    public static  final  String APP_VALUE_TAOGU_DOCTOR = "2";

    //详情模板
    public static final String TARGET_TYPE_DESC = "target_type_desc";
    //获取当前选择的详情信息
    public static final String INTENT_KEY_PARAM_DOCTOR_INFO = "doctor_info";

    //详情模板
    public static final String TARGET_NAME = "target_name";
    //获取当前选择的详情信息
    public static final String TARGET_CREATE_TIME = "target_create_time";

    // 最大选择数量
    public static final int MAX_SELECT_SIZE = 200;
    // 医患组最大选择数量
    public static final int PATIENT_GROUP_MAX_SELECT_SIZE = 100;
    /**
     * The size limit for a custom group, 49, is lower than the limit of 100 for selecting patients
     * into a group.
     */
    public static final int PATIENT_GROUP_CUSTOM_GROUP_MAX_SIZE = 49;

    public static final String BUNDLE_HANDLE_ACTION_LOGIN = "notification_relogin";

    /**
     * 专家推荐级别
     * 0: 非推荐
     * 1: 推荐
     */
    public static final int DOCTOR_RECOMMENDED_LEVEL_0 = 0;
    public static final int DOCTOR_RECOMMENDED_LEVEL_1 = 1;

    /**
     * Bundle keys carrying the payment outcome, the charge, and the extra and error messages
     * between screens.
     */
    public static final String PING_BUNDLE_KEY_PAY_RESULT = "pay_result";
    public static final String PING_BUNDLE_KEY_CHARGE = "charge";
    public static final String PING_BUNDLE_KEY_EXTRA_MSG = "extra_msg";
    public static final String PING_BUNDLE_KEY_ERROR_MSG = "error_msg";
    //请求码
    public static final int PING_REQUEST_CODE_CHARGE = 1;// 支付请求码
    /**
     * The two request codes tell a charge result apart from a payment result when they come back.
     */
    public static final int PING_REQUEST_CODE_PAYMENT = 2;// 支付请求码


    //返回码
    public static final String PING__RESULT_BUNDLE_VALUE_SUCCESS = "success";//支付成功回调
    /**
     * Result strings that can arrive under PING_BUNDLE_KEY_PAY_RESULT: success, fail, cancel and
     * invalid parameters.
     */
    public static final String PING__RESULT_BUNDLE_VALUE_FAIL = "fail"; //  支付失败回调
    public static final String PING__RESULT_BUNDLE_VALUE_CANCEL = "cancel"; //取消支付回调
    public static final String PING__RESULT_BUNDLE_VALUE_INVALID = "invalid"; // 支付参数无效回调

    /**
     * Passes the private 10 dp radius and ctx to Utils.dp2px, so the pixel value it returns
     * depends on the screen of the given context.
     */
    public static final int getDefaultRoundPix(Context ctx) {
        return Utils.dp2px(ctx, DEFAULT_ROUND_PIX);
    }
}
