/*
 * Logs UI events together with the time since the caller's previous occurrence of the same action.
 * Each public method supplies one event key, either an inherited constant or, for summary clicks,
 * a caller-given id. All of them go through reportEvent, which writes a single debug line through
 * Logger.
 */
package com.evtario.statistics;

import android.content.Context;

import com.seldafen.util.Logger;

/**
 * 事件统计: 记录事件名及距上次同一操作的间隔 (lastTime 为 0 表示首次)
 */
public class StatisticsUtils extends BaseStatisticsMap {
    private static final String TAG = StatisticsUtils.class.getSimpleName();

    /**
     * lastTime is a System.currentTimeMillis timestamp kept by the caller; zero or a negative
     * value prints "first" instead of a duration. Example: a lastTime 1500 ms in the past logs
     * "event: X, elapsed: 1500ms".
     */
    private static void reportEvent(String eventId, long lastTime) {
        String elapsed = lastTime > 0 ? (System.currentTimeMillis() - lastTime) + "ms" : "first";
        Logger.d(TAG, "event: " + eventId + ", elapsed: " + elapsed);
    }

    public static void reportViewGroupChatSettingsEvent(Context context, long lastTime) {
        reportEvent(EVENT_KEY_GROUP_DIALOGUE_GROUP_SETTING, lastTime);
    }

    public static void reportViewSingleChatAddMemberEvent(Context context, long lastTime) {
        reportEvent(EVENT_KEY_DIALOGUE_SETTING_ADD_MEMBER, lastTime);
    }

    public static void reportNewAppointmentEvent(Context context, long lastTime) {
        reportEvent(EVENT_KEY_DOCTORDETAIL_NEWAPPOINTMENT, lastTime);
    }

    public static void reportEnterSatisfactionEvent(Context context, long lastTime) {
        reportEvent(EVENT_KEY_I_ASSESS, lastTime);
    }

    public static void reportEnterFeedbackEvent(Context context, long lastTime) {
        reportEvent(EVENT_KEY_I_FEEDBACK, lastTime);
    }

    public static void reportViewDoctorFromMyDoctorEvent(Context context, long lastTime) {
        reportEvent(EVENT_KEY_MYDOCTOR_DOCTOR, lastTime);
    }

    public static void reportViewMedicalBillQRCodeQuery(Context context, long lastTime) {
        reportEvent(EVENT_KEY_MEDICALBILLQUERY_QRCODEQUERY, lastTime);
    }

    public static void reportViewMedicalReportQRCodeQuery(Context context, long lastTime) {
        reportEvent(EVENT_KEY_MEDICALREPORTQUERY_QRCODEQUERY, lastTime);
    }

    public static void reportViewMedicalReportQuery(Context context, long lastTime) {
        reportEvent(EVENT_KEY_MEDICALREPORTQUERY_QUERY, lastTime);
    }

    public static void reportMedicalBillQuery(Context context, long lastTime) {
        reportEvent(EVENT_KEY_MEDICALBILLQUERY_QUERY, lastTime);
    }

    public static void reportViewSendReportIMSend(Context context, long lastTime) {
        reportEvent(EVENT_KEY_SENDREPORTIM_SEND, lastTime);
    }

    public static void reportViewHealthFileDeleteReport(Context context, long lastTime) {
        reportEvent(EVENT_KEY_HEALTHFILE_DELETEREPORT, lastTime);
    }

    /**
     * 首页等功能入口的点击, eventId 为功能 id
     */
    public static void reportSummaryClickEvent(Context context, String eventId, long lastTime) {
        // The id is logged as given; a null id appears as the text "null" through string
        // concatenation.
        reportEvent(eventId, lastTime);
    }
}
