/*
 * Turns patient-side backend calls into form posts and offers static helpers for their replies.
 * Each instance method hands the inherited post a path constant, the listener and alternating
 * key/value strings, converting int and long arguments with String.valueOf. parseDataObject pulls
 * the top-level data object out of a reply string. parseConfiguration applies it to the
 * system-config reply and stores photo_url as the image prefix in SystemFunction. getFullAvatarUrl
 * reads that shared prefix at call time, so relative image paths are joined to whatever prefix a
 * config reply last stored. No instance method keeps state between calls; the constructor's
 * Context goes to HttpRequestUtil.
 */
package com.seldavio.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.SystemFunction;
import com.seldavio.utils.JSonUtils;

/**
 * 医院后台接口, 每个接口以表单 POST 到 host + "模块/动作"
 */
public class EvtarioHttpRequestUtil extends HttpRequestUtil {

    /**
     * Each path constant in this class is passed to post as the first argument by exactly one
     * method here, so editing its text changes which backend action that method reaches.
     */
    public static final String API_PATH_SYSTEM_CONFIG = "common/get_system_config";
    public static final String API_PATH_PATIENT_FIRST_PAGE = "patient/get_patient_first_page";
    public static final String API_PATH_MY_FOLLOW_HOSPITAL_DOCTOR_ARRAY = "doctor/get_my_follow_hospital_doctor_array";
    public static final String API_PATH_DOCTOR_SCHEDULE = "doctor/get_doctor_schedule";
    public static final String API_PATH_DOCTOR_MEDAL_LIST = "medal/get_doctor_medal_list";
    public static final String API_PATH_PATIENT_MEDAL_STATUS = "medal/get_patient_medal_status";
    public static final String API_PATH_PATIENT_MEDAL_CLICK = "medal/patient_medal_click";
    public static final String API_PATH_FRIEND_OPTION = "friend/do_friend_option";
    public static final String API_PATH_GROUP_CHAT_QR_CODE = "chat/get_group_chat_qr_code";
    public static final String API_PATH_QUERY_ASK = "ask/query_ask";
    public static final String API_PATH_ADD_ASK = "ask/add_ask";
    public static final String API_PATH_SAVE_PATIENT_COMMUNICATION = "communication/save_patient_communication";
    public static final String API_PATH_GET_PATIENT_COMMUNICATION = "communication/get_patient_communication";
    public static final String API_PATH_QUERY_CONSULTANT_DOCTORS = "consultation/query_consultant_doctors";
    public static final String API_PATH_CONSULT_PAY_FORM = "consultation/get_consult_pay_form";
    public static final String API_PATH_PAYMENT_VOUCHER = "consultation/get_payment_voucher";
    public static final String API_PATH_CONSULTATION_LIST = "consultation/get_consultation_list";
    public static final String API_PATH_TIJIAN_INFO = "tijian/get_tijian_info";
    public static final String API_PATH_INPATIENT_BASIC_INFO = "inpatient/get_inpatient_basic_info";
    public static final String API_PATH_QUERY_FAVORITE = "favorite/query_favorite";
    public static final String API_PATH_DELETE_FAVORITE = "favorite/delete_favorite";

    public EvtarioHttpRequestUtil(Context context) {
        super(context);
    }

    /**
     * @return 返回串里的 data 对象, 没有时为 null
     */
    public static JSONObject parseDataObject(String content) {
        // Malformed text does not throw: JSonUtils logs it and returns null, and the next line
        // turns that into a null result.
        JSONObject json = JSonUtils.parseObjectWithoutException(content);
        Object data = json == null ? null : json.get("data");
        // The instanceof test also rejects a missing data key or one that holds an array or a
        // string, so callers get either an object or null; e.g. {"data":[1]} gives null.
        return data instanceof JSONObject ? (JSONObject) data : null;
    }

    /**
     * 系统配置: photo_url 替换当前环境的图片地址前缀
     */
    public static JSONObject parseConfiguration(String content) {
        JSONObject data = parseDataObject(content);
        // The prefix changes only for a non-empty photo_url, so a reply without one keeps the
        // earlier prefix. Data is returned either way, so callers can still read the other config
        // fields.
        if (data != null && !TextUtils.isEmpty(data.getString("photo_url"))) {
            SystemFunction.setEvtarioPhotoPrefix(data.getString("photo_url"));
        }
        return data;
    }

    public static String getFullAvatarUrl(String avatar) {
        if (TextUtils.isEmpty(avatar)) {
            return null;
        }
        // The lowercase copy is used only for the scheme test; the original string, with its case
        // intact, is what gets returned or prefixed.
        String lowerCase = avatar.toLowerCase();
        if (lowerCase.startsWith("http://") || lowerCase.startsWith("https://")) {
            return avatar;
        }
        return SystemFunction.getEvtarioPhotoPrefix() + avatar;
    }

    public void doSystemConfig(boolean needLoadingView, HttpRequestListener listener) {
        // Uses the post overload that takes a loading-view flag and no form fields, so, unlike
        // most calls here, no token is sent.
        post(API_PATH_SYSTEM_CONFIG, needLoadingView, listener);
    }

    public void doPatientFirstPage(String hospital_guid, String uid, String token, HttpRequestListener listener) {
        // hospital_guid, uid and token are forwarded exactly as given; nothing here checks them
        // for null or empty.
        post(API_PATH_PATIENT_FIRST_PAGE, listener, "hospital_guid", hospital_guid, "uid", uid, "token", token);
    }

    public void doMyFollowHospitalDoctorArray(String keyword, int page_no, int page_size, String token,
                                              HttpRequestListener listener) {
        // Paging is keyed page_no here. Ints become decimal text, so page 2 of size 20 sends "2"
        // and "20".
        post(API_PATH_MY_FOLLOW_HOSPITAL_DOCTOR_ARRAY, listener, "keyword", keyword,
                "page_no", String.valueOf(page_no), "page_size", String.valueOf(page_size), "token", token);
    }

    public void doGetDoctorSchdule(String doctor_guid, String type, String token, HttpRequestListener listener) {
        // type is forwarded unchanged; this method attaches no meaning or default to it.
        post(API_PATH_DOCTOR_SCHEDULE, listener, "doctor_guid", doctor_guid, "type", type, "token", token);
    }

    public void getDoctorMedalList(String doctor_guid, String token, HttpRequestListener listener) {
        post(API_PATH_DOCTOR_MEDAL_LIST, listener, "doctor_guid", doctor_guid, "token", token);
    }

    public void patientMedalStatus(String xbkpDoctorGuid, String token, HttpRequestListener listener) {
        // Status and click send the same xbkp_doctor_guid and token pair and differ only in path.
        post(API_PATH_PATIENT_MEDAL_STATUS, listener, "xbkp_doctor_guid", xbkpDoctorGuid, "token", token);
    }

    public void patientMedalClick(String xbkpDoctorGuid, String token, HttpRequestListener listener) {
        post(API_PATH_PATIENT_MEDAL_CLICK, listener, "xbkp_doctor_guid", xbkpDoctorGuid, "token", token);
    }

    public void doFriendOption(String operation, String fromGuid, String toGuid, String role1, String role2,
                               String applyReason, String applyId, String patientGuid, String hospitalGuid,
                               long acquaintanceTime, String applyRemark, String token, HttpRequestListener listener) {
        // Twelve fields are forwarded as given in parameter order; acquaintanceTime is the only
        // non-string and is sent as its decimal text.
        post(API_PATH_FRIEND_OPTION, listener, "operation", operation, "from_guid", fromGuid, "to_guid", toGuid,
                "role1", role1, "role2", role2, "apply_reason", applyReason, "apply_id", applyId,
                "patient_guid", patientGuid, "hospital_guid", hospitalGuid,
                "acquaintance_time", String.valueOf(acquaintanceTime), "apply_remark", applyRemark, "token", token);
    }

    public void getGroupChatQRCode(String xgid, String expectedSize, String token, HttpRequestListener listener) {
        // expectedSize is already a string, so its format is the caller's choice and it goes out
        // unchanged.
        post(API_PATH_GROUP_CHAT_QR_CODE, listener, "xgid", xgid, "expected_size", expectedSize, "token", token);
    }

    public void queryAsk(int page_no, int page_size, String token, HttpRequestListener listener) {
        // Only paging and the token go out; there is no user id field, unlike addAsk, which also
        // sends visitor_id.
        post(API_PATH_QUERY_ASK, listener, "page_no", String.valueOf(page_no),
                "page_size", String.valueOf(page_size), "token", token);
    }

    public void addAsk(String visitor_id, String content, String token, HttpRequestListener listener) {
        // visitor_id and content both go out with the token; this is the only ask call that
        // carries a visitor id.
        post(API_PATH_ADD_ASK, listener, "visitor_id", visitor_id, "content", content, "token", token);
    }

    public void savePatientCommunicaiton(String comment, String token, HttpRequestListener listener) {
        // The save sends a single comment field, and the matching read, getPatientCommunicaiton,
        // pages with page_no.
        post(API_PATH_SAVE_PATIENT_COMMUNICATION, listener, "comment", comment, "token", token);
    }

    public void getPatientCommunicaiton(int page_no, int page_size, String token, HttpRequestListener listener) {
        post(API_PATH_GET_PATIENT_COMMUNICATION, listener, "page_no", String.valueOf(page_no),
                "page_size", String.valueOf(page_size), "token", token);
    }

    public void queryConsultantDoctors(int page_index, int page_size, String token, HttpRequestListener listener) {
        // Paging is keyed page_index here, while getConsultationList in the same consultation
        // module keys it page_no.
        post(API_PATH_QUERY_CONSULTANT_DOCTORS, listener, "page_index", String.valueOf(page_index),
                "page_size", String.valueOf(page_size), "token", token);
    }

    public void go2ConsultPayForm(String orderId, String doctor_guid, String token, HttpRequestListener listener) {
        post(API_PATH_CONSULT_PAY_FORM, listener, "order_id", orderId, "doctor_guid", doctor_guid, "token", token);
    }

    public void getPaymentVoucher(String doctor_guid, String description, String telephone, String channel_id,
                                  String order_id, String token, HttpRequestListener listener) {
        // All six fields are strings forwarded as given; order_id is the same key that
        // go2ConsultPayForm sends.
        post(API_PATH_PAYMENT_VOUCHER, listener, "doctor_guid", doctor_guid, "description", description,
                "telephone", telephone, "channel_id", channel_id, "order_id", order_id, "token", token);
    }

    public void getConsultationList(int page_no, int page_size, String token, HttpRequestListener listener) {
        post(API_PATH_CONSULTATION_LIST, listener, "page_no", String.valueOf(page_no),
                "page_size", String.valueOf(page_size), "token", token);
    }

    public void tiJianInfo(String token, HttpRequestListener listener) {
        // The token is the only field sent; nothing else selects a record.
        post(API_PATH_TIJIAN_INFO, listener, "token", token);
    }

    public void getInPatientBascInfo(String card_id, String in_patient_no, String depost_flow_no, String mobile,
                                     String queryType, String token, HttpRequestListener listener) {
        // query_type comes from queryType. The four identifiers are all forwarded whether filled
        // or not, so a caller that knows only one of them still passes the others.
        post(API_PATH_INPATIENT_BASIC_INFO, listener, "card_id", card_id, "in_patient_no", in_patient_no,
                "depost_flow_no", depost_flow_no, "mobile", mobile, "query_type", queryType, "token", token);
    }

    public void queryFavorate(String keyword, int page_no, int page_size, String token, HttpRequestListener listener) {
        // Keyword search with page_no paging, the same shape as doMyFollowHospitalDoctorArray.
        post(API_PATH_QUERY_FAVORITE, listener, "keyword", keyword, "page_no", String.valueOf(page_no),
                "page_size", String.valueOf(page_size), "token", token);
    }

    public void delFavorate(int id, String token, HttpRequestListener listener) {
        // The int id goes out as its decimal text, e.g. 17 as "17".
        post(API_PATH_DELETE_FAVORITE, listener, "id", String.valueOf(id), "token", token);
    }

    /**
     * From here on, path constants sit next to the methods that use them rather than in the block
     * at the top.
     */
    public static final String API_PATH_REGISTRATION_CARD_LIST = "card/get_registration_card_list";

    /**
     * 当前登录患者的就诊卡列表, data.card_list
     */
    public void getRegistrationCardList(String token, HttpRequestListener listener) {
        // Like getDefaultRegistrationCard, this sends only the token.
        post(API_PATH_REGISTRATION_CARD_LIST, listener, "token", token);
    }

    public static final String API_PATH_LOGIN = "patient/login";

    /**
     * 登录, data 为 uid, token
     */
    public void login(String account, String password, HttpRequestListener listener) {
        // account and password go out as plain form fields with no token, like doSystemConfig and
        // getContactGroup.
        post(API_PATH_LOGIN, listener, "account", account, "password", password);
    }

    public static final String API_PATH_HOSPITAL_DETAIL = "hospital/get_hospital_detail";
    public static final String API_PATH_HOSPITAL_INTRODUCTION = "hospital/get_hospital_introduction";
    public static final String API_PATH_HOSPITAL_DEPARTMENT = "hospital/get_hospital_department";

    /**
     * 医院详情, data 为 HospitalInfo 的字段
     */
    public void getHospitalDetail(String hospital_guid, String token, HttpRequestListener listener) {
        // The detail, introduction and department calls send the same hospital_guid and token pair
        // and differ only in path.
        post(API_PATH_HOSPITAL_DETAIL, listener, "hospital_guid", hospital_guid, "token", token);
    }

    /**
     * 医院简介, data 为 name, icon, grade_name, introduction
     */
    public void getHosIntroduction(String hospital_guid, String token, HttpRequestListener listener) {
        post(API_PATH_HOSPITAL_INTRODUCTION, listener, "hospital_guid", hospital_guid, "token", token);
    }

    /**
     * 医院的科室, data.department_array (department_id, department_name)
     */
    public void getHosDepartment(String hospital_guid, String token, HttpRequestListener listener) {
        post(API_PATH_HOSPITAL_DEPARTMENT, listener, "hospital_guid", hospital_guid, "token", token);
    }

    public static final String API_PATH_INPATIENT_BILL = "inpatient/get_inpatient_bill";
    public static final String API_PATH_DEFAULT_REGISTRATION_CARD = "card/get_default_registration_card";
    public static final String API_PATH_MY_BILL = "bill/get_my_bill";
    public static final String API_PATH_QR_CODE_INFO = "common/get_qr_code_info";

    /**
     * 住院费用, data 为 PatientBillListModel; page_index 从 0 开始
     */
    public void getHospitalizationBill(String queryType, String card_id, String in_patient_no, String deposit_flow_no,
                                       String mobile, String bill_date, int page_index, int page_size, String token,
                                       HttpRequestListener listener) {
        // Nine fields in all. Paging is keyed page_index, so the first page of 20 sends "0" and
        // "20", and bill_date goes out in whatever text form the caller built.
        post(API_PATH_INPATIENT_BILL, listener, "query_type", queryType, "card_id", card_id,
                "in_patient_no", in_patient_no, "deposit_flow_no", deposit_flow_no, "mobile", mobile,
                "bill_date", bill_date, "page_index", String.valueOf(page_index),
                "page_size", String.valueOf(page_size), "token", token);
    }

    /**
     * 当前登录患者的默认就诊卡, data 为 RegistrationCard
     */
    public void getDefaultRegistrationCard(String token, HttpRequestListener listener) {
        post(API_PATH_DEFAULT_REGISTRATION_CARD, listener, "token", token);
    }

    /**
     * 就诊卡的账单, data 为 PatientBillListModel
     */
    public void getMyBill(String card_id, String token, HttpRequestListener listener) {
        // card_id selects the bill; unlike getHospitalizationBill, there is no paging or query
        // type.
        post(API_PATH_MY_BILL, listener, "card_id", card_id, "token", token);
    }

    /**
     * 二维码内容, data.src 为 "1" (医生, user_guid), "2" (手环, array) 或 "3" (讨论组)
     */
    public void getQrCodeInfo(String code, String keyword_name, String keyword_value, String token,
                              HttpRequestListener listener) {
        // code travels with a keyword_name and keyword_value pair, and all are forwarded as given.
        post(API_PATH_QR_CODE_INFO, listener, "code", code, "keyword_name", keyword_name,
                "keyword_value", keyword_value, "token", token);
    }

    public static final String API_PATH_MY_APPOINTMENT_HOSPITAL_DOCTOR_ARRAY = "doctor/get_my_appointment_hospital_doctor_array";
    public static final String API_PATH_DEPARTMENT_DOCTOR_ARRAY = "doctor/get_department_doctor_array";
    public static final String API_PATH_EXPERT_SCHEDULING = "doctor/get_expert_scheduling";
    public static final String API_PATH_DOCTOR_INFO = "doctor/get_doctor_info";
    public static final String API_PATH_DOCTOR_SCHEDULE_TIME = "doctor/get_doctor_schedule_time";
    public static final String API_PATH_APPOINTMENT_DEFAULT_CARD = "register/get_appointment_default_card";
    public static final String API_PATH_CREATE_APPOINTMENT = "register/create_appointment";
    public static final String API_PATH_APPOINTMENT_PENDING_ARRAY = "register/get_appointment_pending_array";
    public static final String API_PATH_APPOINTMENT_DETAIL = "register/get_appointment_detail";
    public static final String API_PATH_CANCEL_APPOINTMENT = "register/cancel_appointment";
    public static final String API_PATH_REGISTRATION_CHARGE = "register/get_registration_charge";

    /**
     * 预约过的医生, data.doctor_array
     */
    public void myAppointmentHospitalDoctorArray(int page_no, int page_size, String token, HttpRequestListener listener) {
        // Paging is keyed page_no and sent as decimal text, as elsewhere.
        post(API_PATH_MY_APPOINTMENT_HOSPITAL_DOCTOR_ARRAY, listener, "page_no", String.valueOf(page_no),
                "page_size", String.valueOf(page_size), "token", token);
    }

    /**
     * 科室医生: data.doctor_array, expert_doctor_array, normal_doctor_array, expert_title, normal_title
     */
    public void getDepartmentDoctorArray(String department_id, String token, HttpRequestListener listener) {
        post(API_PATH_DEPARTMENT_DOCTOR_ARRAY, listener, "department_id", department_id, "token", token);
    }

    /**
     * 按 id 取一位医生, data 为医生的字段
     */
    public void getDoctorInfo(String doctor_guid, String token, HttpRequestListener listener) {
        // Only doctor_guid and the token are sent; the same doctor_guid key is used by
        // getDoctorMedalList and doGetDoctorSchdule.
        post(API_PATH_DOCTOR_INFO, listener, "doctor_guid", doctor_guid, "token", token);
    }

    /**
     * 科室专家本周排班, data.schedule_array (排班加 doctor_name)
     */
    public void getExpertScheduling(String department_id, String token, HttpRequestListener listener) {
        // Uses the same department_id key as getDepartmentDoctorArray and differs only in path.
        post(API_PATH_EXPERT_SCHEDULING, listener, "department_id", department_id, "token", token);
    }

    /**
     * 排班的分时段号源, data.list
     */
    public void getDoctorScheduleTime(String info_id, String token, HttpRequestListener listener) {
        // info_id here is the same key that registerAppointmentCreate and getRegistrationCharge
        // send.
        post(API_PATH_DOCTOR_SCHEDULE_TIME, listener, "info_id", info_id, "token", token);
    }

    /**
     * 预约用的默认就诊卡, data 为卡的字段加 total_number
     */
    public void registerAppointmentDefaultCardGet(String doctor_guid, String token, HttpRequestListener listener) {
        post(API_PATH_APPOINTMENT_DEFAULT_CARD, listener, "doctor_guid", doctor_guid, "token", token);
    }

    public void registerAppointmentCreate(String dept_id_from_his, String doctor_guid, String card_id, String reg_date,
                                          String reg_time_type, String start_time, String end_time,
                                          String time_slot_seq, String info_id, String remark, String token,
                                          HttpRequestListener listener) {
        // Eleven string fields come before the listener and all are forwarded as given, remark
        // included; info_id matches the key used by getDoctorScheduleTime and
        // getRegistrationCharge.
        post(API_PATH_CREATE_APPOINTMENT, listener, "dept_id_from_his", dept_id_from_his, "doctor_guid", doctor_guid,
                "card_id", card_id, "reg_date", reg_date, "reg_time_type", reg_time_type, "start_time", start_time,
                "end_time", end_time, "time_slot_seq", time_slot_seq, "info_id", info_id, "remark", remark,
                "token", token);
    }

    /**
     * 待就诊的预约, data.appointment_array
     */
    public void hospitalRegisterAppointmentPendingArray(String token, HttpRequestListener listener) {
        post(API_PATH_APPOINTMENT_PENDING_ARRAY, listener, "token", token);
    }

    public void getAppointmentDetail(String appointment_id, String token, HttpRequestListener listener) {
        // Detail and cancel send the same appointment_id key and differ only in path.
        post(API_PATH_APPOINTMENT_DETAIL, listener, "appointment_id", appointment_id, "token", token);
    }

    public void cancelAppointment(String appointment_id, String token, HttpRequestListener listener) {
        post(API_PATH_CANCEL_APPOINTMENT, listener, "appointment_id", appointment_id, "token", token);
    }

    /**
     * 当日挂号的支付凭据, data.charge
     */
    public void getRegistrationCharge(String card_id, String info_id, String pay_type, String token,
                                      HttpRequestListener listener) {
        // card_id, info_id and pay_type are forwarded as given.
        post(API_PATH_REGISTRATION_CHARGE, listener, "card_id", card_id, "info_id", info_id, "pay_type", pay_type,
                "token", token);
    }

    public static final String API_PATH_ADD_FEEDBACK = "feedback/add_feedback";
    public static final String API_PATH_CONTACT_GROUP = "feedback/get_contact_group";

    public void feedback(String content, String contact, String token, HttpRequestListener listener) {
        // content and contact are forwarded as given; no length check happens here.
        post(API_PATH_ADD_FEEDBACK, listener, "content", content, "contact", contact, "token", token);
    }

    public void getContactGroup(HttpRequestListener listener) {
        // No form fields are sent, not even a token; this is the post overload that takes only the
        // path and the listener.
        post(API_PATH_CONTACT_GROUP, listener);
    }

    public static final String API_PATH_RED_POINT = "patient/get_red_point";
    public static final String API_PATH_DOCTOR_TOP5 = "doctor/get_doctor_top5";
    public static final String API_PATH_HOSPITAL_POSITION = "hospital/get_hospital_position";
    public static final String API_PATH_CHECK_REGISTRABLE = "register/check_registrable";
    public static final String API_PATH_UNPAID_ITEMS = "payment/get_unpaid_items";

    /**
     * 首页红点数, data 中以功能 id 为键 (zaixianjiaofei, jianchabaogao, tijianbaogao, jianyanbaogao)
     */
    public void getRedPoint(String token, HttpRequestListener listener) {
        post(API_PATH_RED_POINT, listener, "token", token);
    }

    /**
     * 明星医生, data.doctor_array
     */
    public void getDoctorTop5(String hospital_guid, String token, HttpRequestListener listener) {
        // The top-five, position and registrable calls all send hospital_guid and the token and
        // differ only in path.
        post(API_PATH_DOCTOR_TOP5, listener, "hospital_guid", hospital_guid, "token", token);
    }

    /**
     * 医院位置, data.latitude, data.longitude
     */
    public void getHospitalPosition(String hospital_guid, String token, HttpRequestListener listener) {
        post(API_PATH_HOSPITAL_POSITION, listener, "hospital_guid", hospital_guid, "token", token);
    }

    /**
     * 当日挂号是否开放, data.registrable, data.prompt
     */
    public void checkRegistrable(String hospital_guid, String token, HttpRequestListener listener) {
        post(API_PATH_CHECK_REGISTRABLE, listener, "hospital_guid", hospital_guid, "token", token);
    }

    /**
     * 待缴费项目, data.item_array (每项带支付凭据 charge)
     */
    public void getUnpaidItems(String token, HttpRequestListener listener) {
        // Only the token is sent, as with getRedPoint.
        post(API_PATH_UNPAID_ITEMS, listener, "token", token);
    }

    public static final String API_PATH_GROUP_CHAT_DETAIL = "chat/get_group_chat_detail";
    public static final String API_PATH_RENAME_GROUP_CHAT = "chat/rename_group_chat";
    public static final String API_PATH_JOIN_GROUP_CHAT = "chat/join_group_chat";
    public static final String API_PATH_SINGLE_CHAT_SETTING = "chat/get_single_chat_setting";
    public static final String API_PATH_NO_NOTIFICATION_LIST = "chat/get_no_notification_list";

    /**
     * 群聊详情, data 为 groupId, groupName, members[xbId, nickName, avatar, role]
     */
    public void getGroupChatDetail(String groupId, String token, HttpRequestListener listener) {
        // groupId goes out as group_id, the same key that rename and join use.
        post(API_PATH_GROUP_CHAT_DETAIL, listener, "group_id", groupId, "token", token);
    }

    public void renameGroupChat(String groupId, String groupName, String token, HttpRequestListener listener) {
        // group_name is forwarded as given; no length or empty check happens here.
        post(API_PATH_RENAME_GROUP_CHAT, listener, "group_id", groupId, "group_name", groupName, "token", token);
    }

    /**
     * 加入群聊; memberXbIds 为空时加入的是当前登录的患者
     */
    public void joinGroupChat(String groupId, String memberXbIds, String token, HttpRequestListener listener) {
        // memberXbIds is forwarded as given, including null or empty; nothing here fills in the
        // current patient.
        post(API_PATH_JOIN_GROUP_CHAT, listener, "group_id", groupId, "member_xb_ids", memberXbIds, "token", token);
    }

    /**
     * 与 xbId 单聊的设置, data 的字段见 SingleChatWithPatientSettingsModel
     */
    public void getSingleChatSetting(String xbId, String token, HttpRequestListener listener) {
        // xb_id is the same key that the single-chat updates in EvtarioHttpPathRequestUtil send.
        post(API_PATH_SINGLE_CHAT_SETTING, listener, "xb_id", xbId, "token", token);
    }

    /**
     * 免打扰的群聊和单聊, data 为 list[groupId], noNoticeUserList[xbkp_user]
     */
    public void getNoNotificationList(String xbId, String token, HttpRequestListener listener) {
        // Passes xbId as well as the token, under the same xb_id key.
        post(API_PATH_NO_NOTIFICATION_LIST, listener, "xb_id", xbId, "token", token);
    }
    public static final String API_PATH_CONTACT_LIST = "chat/get_contact_list";
    public static final String API_PATH_CREATE_GROUP_CHAT = "chat/create_group_chat";

    /**
     * 可以拉入群聊的联系人, data.members[xbId, nickName, role]
     */
    public void getContactList(String token, HttpRequestListener listener) {
        post(API_PATH_CONTACT_LIST, listener, "token", token);
    }

    /**
     * 当前患者和 memberXbIds (逗号分隔) 建立群聊, data 为 groupId, groupName
     */
    public void createGroupChat(String memberXbIds, String token, HttpRequestListener listener) {
        // The comma-separated ids travel as one string; nothing here splits, trims or checks them.
        post(API_PATH_CREATE_GROUP_CHAT, listener, "member_xb_ids", memberXbIds, "token", token);
    }
}
