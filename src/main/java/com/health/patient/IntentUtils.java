package com.health.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evtario.patientbase.util.BasePatientUtil;
import com.health.patient.confirmationbill.view.ConfirmationBillActivity;
import com.health.patient.consultation.view.ConsultationActivity;
import com.health.patient.myorder.view.MyOrderActivity;

public class IntentUtils {

    public static boolean isLoginExpired(Context context, String curUserId) {
        return BasePatientUtil.isLoginExpired(context, curUserId);
    }

    public static String getLastLoginAccount() {
        return BasePatientUtil.getLastLoginAccount();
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
}
