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

    /**
     * 发布内容列表 (公告, 资讯): id_path 下的条目, type 为行的样式
     */
    public static void gotoCommonListIssued(Context context, String id_path, int type, String title) {
        android.content.Intent intent = new android.content.Intent(context,
                com.health.patient.commonlistissued.CommonListIssueActivity.class);
        intent.putExtra("commonlistissued:idpath", id_path);
        intent.putExtra("commonlistissued:type", type);
        intent.putExtra("commonlistissued:title", title);
        context.startActivity(intent);
    }

    public static void gotoHospitalInfoActivity(android.app.Activity activity,
                                                com.evtario.patientbase.bean.HospitalInfo info) {
        android.content.Intent intent = new android.content.Intent(activity,
                com.health.patient.hosintroduction.HosIntroductionActivity.class);
        intent.putExtra("hospital_info", info);
        activity.startActivity(intent);
    }
}
