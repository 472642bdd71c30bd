/*
 * Static helpers that open the app's screens by building an Intent with the extras each target
 * reads, plus two pass-throughs to the base login utilities and one network call. Most methods
 * start the target straight from the caller. gotoCategoryNavigationActivity first loads its list
 * and reports whether it opened anything. getRedPoint fetches badge counts, stores each one in
 * shared preferences, then posts RefreshRedPointEvent so listeners reread them. No state is kept
 * between calls.
 */
package com.health.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.HospitalInfo;
import com.evtario.patientbase.util.BasePatientUtil;
import com.health.patient.cashier.CashierActivity;
import com.health.patient.confirmationbill.view.ConfirmationBillActivity;
import com.health.patient.consultation.view.ConsultationActivity;
import com.health.patient.myorder.view.MyOrderActivity;
import com.health.patient.commonlistissued.CommonListIssueActivity;
import com.health.patient.hosintroduction.HosIntroductionActivity;
import com.health.patient.tabsearch.TabSearchDoctorActivity;
import com.seldafen.common.CommonConstantDef;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.onlinepayment.OnlinePaymentActivity;
import com.health.patient.navigation.CategoryNavigationActivity;
import com.health.patient.suffererscircle.view.SufferersCircleActivity;
import com.health.patient.util.PatientUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.messagecenter.event.RefreshRedPointEvent;
import com.seldafen.util.EventBusUtils;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.xbcx.im.ui.ActivityType;

import java.util.ArrayList;

public class IntentUtils {

    public static boolean isLoginExpired(Context context, String curUserId) {
        return BasePatientUtil.isLoginExpired(context, curUserId);
    }

    public static String getLastLoginAccount() {
        return BasePatientUtil.getLastLoginAccount();
    }

    /**
     * Wraps the doctor as a Parcelable under the common doctor-info key. The bundle is only
     * returned; nothing is started here.
     */
    public static Bundle encodeDoctorBundle(DoctorInfo doctor) {
        Bundle bd = new Bundle();
        bd.putParcelable(CommonConstantDef.INTENT_KEY_PARAM_DOCTOR_INFO, doctor);
        return bd;
    }

    /**
     * 找医生: 按科室找 (带返回)
     */
    public static void gotoFindDoctor(Activity activity) {
        // Delegates to pickDoctorForAppointment; only the from_type value differs from the other
        // entry points into the same search screen.
        pickDoctorForAppointment(activity, "from_attention_doctor");
    }

    /**
     * 收银台: 用就诊卡支付挂号费
     */
    public static void gotoCashierActivity(Activity activity, String cardId, String infoId, String payType,
                                           String regCost, String cardMoney, String scheduleTime) {
        // All six values go in as strings under CashierActivity's own keys. CashierActivity
        // formats the cost and balance itself, and later sends the card id, info id and pay type
        // when it requests the charge.
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra(CashierActivity.EXTRA_CARD_ID, cardId);
        intent.putExtra(CashierActivity.EXTRA_INFO_ID, infoId);
        intent.putExtra(CashierActivity.EXTRA_PAY_TYPE, payType);
        intent.putExtra(CashierActivity.EXTRA_REG_COST, regCost);
        intent.putExtra(CashierActivity.EXTRA_CARD_MONEY, cardMoney);
        intent.putExtra(CashierActivity.EXTRA_SCHEDULE_TIME, scheduleTime);
        activity.startActivity(intent);
    }

    public static void gotoConsultation(Activity activity) {
        activity.startActivity(new Intent(activity, ConsultationActivity.class));
    }

    public static void gotoMyOrderActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyOrderActivity.class));
    }

    /**
     * 确认订单: orderId 为空时为该医生新建电话咨询, 否则继续支付该订单
     */
    public static void gotoConfirmationBillActivity(Activity activity, String doctorGuid, String orderId) {
        Intent intent = new Intent(activity, ConfirmationBillActivity.class);
        // These literal keys must match what ConfirmationBillActivity reads. orderId may be null
        // or empty, which selects the new-consultation path.
        intent.putExtra("ConfirmationBillActivity:doctor_guid", doctorGuid);
        intent.putExtra("ConfirmationBillActivity:orderId", orderId);
        activity.startActivity(intent);
    }

    /**
     * 发布内容列表 (公告, 资讯): id_path 下的条目, type 为行的样式
     */
    public static void gotoCommonListIssued(Context context, String id_path, int type, String title) {
        // Accepts any Context rather than an Activity. The three literal keys must match what
        // CommonListIssueActivity reads.
        Intent intent = new Intent(context, CommonListIssueActivity.class);
        intent.putExtra("commonlistissued:idpath", id_path);
        intent.putExtra("commonlistissued:type", type);
        intent.putExtra("commonlistissued:title", title);
        context.startActivity(intent);
    }

    public static void gotoHospitalInfoActivity(Activity activity, HospitalInfo info) {
        Intent intent = new Intent(activity, HosIntroductionActivity.class);
        intent.putExtra("hospital_info", info);
        activity.startActivity(intent);
    }

    /**
     * 按科室找医生, fromType 决定标题 (预约挂号, 当日挂号)
     */
    public static void pickDoctorForAppointment(Activity activity, String fromType) {
        Intent intent = new Intent(activity, TabSearchDoctorActivity.class);
        intent.putExtra("from_type", fromType);
        activity.startActivity(intent);
    }

    /**
     * 子分类页: category 在首页数据里没有条目时返回 false
     */
    public static boolean gotoCategoryNavigationActivity(Activity activity, String category, String title) {
        // loadPageItem looks up the category's items in the home-page data. A null or empty list
        // returns false without starting anything, so the caller can handle the missing category.
        ArrayList<FirstPageItemListModel> items = PatientUtil.loadPageItem(activity, category);
        if (items == null || items.isEmpty()) {
            return false;
        }
        Intent intent = new Intent(activity, CategoryNavigationActivity.class);
        // The loaded list itself is passed as an extra, together with the title.
        intent.putExtra("NAVIGATION_DATA", items);
        intent.putExtra("NAVIGATION_TITLE", title);
        activity.startActivity(intent);
        return true;
    }

    /**
     * 在线缴费: 待缴费项目
     */
    public static void gotoPayment(Activity activity) {
        activity.startActivity(new Intent(activity, OnlinePaymentActivity.class));
    }

    /**
     * 买药: 与首页下发的买药助手聊天
     */
    public static void gotoShoppingDrug(Activity activity) {
        // The drug-help contact id comes from shared preferences. The chat opens as a single chat
        // titled with that contact's known nickname.
        String xbkpUser = AppSharedPreferencesHelper.getShoppingDrugServiceID();
        ActivityType.launchChatActivity(activity, ActivityType.SingleChat, xbkpUser, AppSharedPreferencesHelper.getKnownNickName(xbkpUser));
    }

    /**
     * 取首页红点数, 存好后发 RefreshRedPointEvent
     */
    public static void getRedPoint(Context context) {
        // The request carries the current user's token, and the listener runs when the server
        // answers.
        new EvtarioHttpRequestUtil(context).getRedPoint(AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        if (data != null) {
                            // Each key in the data object is stored as its own red-point count. A
                            // null value reads as 0 through getIntValue.
                            for (String key : data.keySet()) {
                                AppSharedPreferencesHelper.setRedPointCount(key, data.getIntValue(key));
                            }
                            // The event is posted only after every count is stored, and only when
                            // the data object parsed; a null data object posts nothing.
                            EventBusUtils.postEventBus(new RefreshRedPointEvent());
                        }
                    }

                    @Override
                    public boolean onFailure(int type, String msg) {
                        // Returning true marks the failure as handled, and the stored counts stay
                        // as they were.
                        return true;
                    }
                });
    }

    /**
     * 找病友: 病友圈
     */
    public static void gotoSufferersCircleActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SufferersCircleActivity.class));
    }
}
