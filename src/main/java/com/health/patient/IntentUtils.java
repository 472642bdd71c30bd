package com.health.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.util.BasePatientUtil;
import com.health.patient.cashier.CashierActivity;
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
     * 找医生在主界面的标签里
     */
    public static void gotoFindDoctor(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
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
}
