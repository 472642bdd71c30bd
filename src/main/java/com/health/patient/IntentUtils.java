package com.health.patient;

import android.content.Context;

import com.evtario.patientbase.util.BasePatientUtil;

public class IntentUtils {

    public static boolean isLoginExpired(Context context, String curUserId) {
        return BasePatientUtil.isLoginExpired(context, curUserId);
    }

    public static String getLastLoginAccount() {
        return BasePatientUtil.getLastLoginAccount();
    }
}
