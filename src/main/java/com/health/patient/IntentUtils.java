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

public class IntentUtils {

    public static boolean isLoginExpired(Context context, String curUserId) {
        return BasePatientUtil.isLoginExpired(context, curUserId);
    }

    public static String getLastLoginAccount() {
        return BasePatientUtil.getLastLoginAccount();
    }

    public static Bundle encodeDoctorBundle(DoctorInfo doctor) {
        Bundle bd = new Bundle();
        bd.putParcelable(CommonConstantDef.INTENT_KEY_PARAM_DOCTOR_INFO, doctor);
        return bd;
    }

    /**
     * 找医生: 按科室找 (带返回)
     */
    public static void gotoFindDoctor(Activity activity) {
        pickDoctorForAppointment(activity, "from_attention_doctor");
    }

    /**
     * 收银台: 用就诊卡支付挂号费
     */
    public static void gotoCashierActivity(Activity activity, String cardId, String infoId, String payType,
                                           String regCost, String cardMoney, String scheduleTime) {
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
        intent.putExtra("ConfirmationBillActivity:doctor_guid", doctorGuid);
        intent.putExtra("ConfirmationBillActivity:orderId", orderId);
        activity.startActivity(intent);
    }

    /**
     * 发布内容列表 (公告, 资讯): id_path 下的条目, type 为行的样式
     */
    public static void gotoCommonListIssued(Context context, String id_path, int type, String title) {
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
}
