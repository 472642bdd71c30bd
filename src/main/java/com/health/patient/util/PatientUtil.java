package com.health.patient.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evtario.patientbase.util.BasePatientUtil;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;

import java.util.ArrayList;

public class PatientUtil {

    /**
     * 已登录返回 true; 否则打开登录界面并返回 false
     */
    public static boolean checkIsLoging(Activity activity) {
        if (!BasePatientUtil.isLoginExpired(activity, AppSharedPreferencesHelper.getCurrentUid())) {
            return true;
        }
        activity.startActivity(new Intent(SystemFunction.launcherLoginAction(activity)));
        return false;
    }

    public static ArrayList<String> getActivityConfigs(Context context, String curActivityName) {
        return BaseApplication.getInstance().getActivityConfigs(context, curActivityName);
    }

    /**
     * 当前医院: 首页返回的医院, 之前为本应用配置的医院
     */
    public static String getHospitalGuid() {
        String guid = AppSharedPreferencesHelper.getCurrentHospitalGuid();
        if (StringUtil.isEmpty(guid)) {
            guid = BaseApplication.getInstance().getString(R.string.config_hospital_guid);
        }
        return guid;
    }
}
