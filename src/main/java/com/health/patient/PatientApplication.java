/*
 * Application setup for the patient app. onCreate initialises preferences and the app environment,
 * restores a saved test server URL when enabled, and loads per-screen feature lists from a raw
 * JSON resource. It then configures the IM library and, when the login is still valid, syncs
 * do-not-disturb ids. It subscribes to EventBus so each OnLoginEvent repeats the IM setup and the
 * sync. The remaining overrides serve shared base code: message drafts and group member counts are
 * upserted into local databases, and screen configs are answered from the loaded JSON.
 */
package com.health.patient;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.AppBaseApplication;
import com.evtario.appbase.event.RefreshGroupTitleCountEvent;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.WebViewActivity;
import com.evtario.patientbase.db.MessageDraftDB;
import com.evtario.patientbase.db.XBGroupExtInfoDB;
import com.evtario.patientbase.util.BasePatientUtil;
import com.example.xbcxim_demo.activity.DemoSingleChatActivity;
import com.example.xbcxim_demo.app.DemoIMMessage;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.chat.domain.GroupChatMember;
import com.health.im.conversation.groupsettings.addmember.SelectGroupMemberActivity;
import com.seldafen.event.OnLoginEvent;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.xbcx.core.XApplication;
import com.xbcx.im.XMessage;
import com.xbcx.im.ui.IMGlobalSetting;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * 患者端 application
 */
public class PatientApplication extends AppBaseApplication {
    private static final String TAG = PatientApplication.class.getSimpleName();

    private JSONObject mActivityConfigs;

    @Override
    public void onCreate() {
        super.onCreate();

        // Preferences are initialised first because the steps below read from them.
        AppSharedPreferencesHelper.init(this);
        SystemFunction.initAppEnvByAppId(this);
        // 恢复环境选择里保存的自定义服务器地址
        if (AppSharedPreferencesHelper.isEnableBackStageTestUrl()) {
            SystemFunction.setBackStageTestUrl(AppSharedPreferencesHelper.getBackStageTestServerURL());
        }
        // Parsed once at startup. getActivityConfigs reads this object, so it must be set before
        // any screen asks for its configs.
        mActivityConfigs = JSONObject.parseObject(readRaw(R.raw.activity_configs));
        initXBIMConfig();
        // Only a still-valid login gets its do-not-disturb ids synced here; otherwise the sync
        // waits for the next OnLoginEvent.
        if (!BasePatientUtil.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid())) {
            syncDoNotDisturbIds();
        }
        // Registered after the setup steps; onTerminate unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onTerminate() {
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }

    /**
     * 登录成功: 当前用户的 IM id 改为新登录的用户, 并同步免打扰设置
     */
    public void onEventMainThread(OnLoginEvent event) {
        initXBIMConfig();
        syncDoNotDisturbIds();
    }

    /**
     * 本应用的消息类和单聊界面; 当前用户的 IM id 即登录返回的 uid (未登录时为 null)
     */
    @Override
    public void initXBIMConfig() {
        // Every message the IM layer creates through this factory becomes a DemoIMMessage with the
        // given id and type.
        IMGlobalSetting.msgFactory = new IMGlobalSetting.MessageFactory() {
            @Override
            public XMessage createXMessage(String id, int type) {
                return new DemoIMMessage(id, type);
            }
        };
        IMGlobalSetting.singleChatActivityClass = DemoSingleChatActivity.class;
        String uid = AppSharedPreferencesHelper.getCurrentUid();
        // An empty or null uid becomes null, so no IM user is set when no uid is stored.
        XApplication.setCurrentUserXBId(TextUtils.isEmpty(uid) ? null : uid);
    }

    @Override
    public void gotoSelectGroupMember(Activity activity, GroupChatMember member) {
        Intent intent = new Intent(activity, SelectGroupMemberActivity.class);
        intent.putExtra(SelectGroupMemberActivity.KEY_MEMBER, member);
        // The result returns to the calling activity under REQUEST_CODE_SELECT_GROUP_MEMBER.
        activity.startActivityForResult(intent, REQUEST_CODE_SELECT_GROUP_MEMBER);
    }

    @Override
    public void saveMessageDraft(String chatId, String message) {
        MessageDraftDB db = MessageDraftDB.getInstance(this);
        // An empty or null draft deletes the stored row instead of saving an empty string.
        if (TextUtils.isEmpty(message)) {
            db.deleteWithMessageId(chatId);
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put(MessageDraftDB.Columns.MESSAGE_ID.getName(), chatId);
        cv.put(MessageDraftDB.Columns.MESSAGE_DRAFT.getName(), message);
        // Upsert by chat id: the row is updated first, and a new row is inserted only when the
        // update changed none.
        if (db.update(chatId, cv) == 0) {
            db.insert(cv);
        }
    }

    @Override
    public String getMessageDraft(String chatId) {
        return MessageDraftDB.getInstance(this).queryMessageDraftWithId(chatId);
    }

    @Override
    public int getGRoupMemberCount(String groupxbid) {
        return XBGroupExtInfoDB.getInstance(this).queryGroupMemberCount(groupxbid);
    }

    /**
     * 保存群成员数, 并通知打开的群聊更新标题
     */
    @Override
    public void updateGroupMemberCount(String groupxbid, int count) {
        ContentValues cv = new ContentValues();
        cv.put(XBGroupExtInfoDB.Columns.GROUP_XB_ID.getName(), groupxbid);
        cv.put(XBGroupExtInfoDB.Columns.MEMBER_COUNT.getName(), count);
        XBGroupExtInfoDB db = XBGroupExtInfoDB.getInstance(this);
        // Same upsert pattern, keyed by the group id.
        if (db.update(groupxbid, cv) == 0) {
            db.insert(cv);
        }
        // Posted after the write, so a listener that reads the count back gets the new value.
        EventBusUtils.postEventBus(new RefreshGroupTitleCountEvent(groupxbid, count));
    }

    @Override
    public String getAppToken() {
        return AppSharedPreferencesHelper.getCurrentUserToken();
    }

    /**
     * 每个界面的功能开关, 来自 res/raw/activity_configs.json
     */
    @Override
    public ArrayList<String> getActivityConfigs(Context context, String curActivityName) {
        ArrayList<String> activityConfigs = new ArrayList<String>();
        // A screen name missing from the JSON yields an empty list rather than null.
        JSONArray configs = mActivityConfigs.getJSONArray(curActivityName);
        if (configs != null) {
            activityConfigs.addAll(configs.toJavaList(String.class));
        }
        Logger.d(TAG, curActivityName + " configs: " + activityConfigs);
        return activityConfigs;
    }

    private String readRaw(int resId) {
        InputStream in = getResources().openRawResource(resId);
        // The \A delimiter makes the whole stream one token. An empty resource gives an empty
        // string, and closing the scanner also closes the stream.
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        String text = scanner.hasNext() ? scanner.next() : "";
        scanner.close();
        return text;
    }

    /**
     * 在 WebViewActivity 中打开 url
     */
    public void gotoWebViewActivity(String title, String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // NEW_TASK is required because this starts an activity from the application context, not
        // from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(PatientBaseActivity.INTENT_KEY_SYSTEM_TITLE, title);
        intent.putExtra(WebViewActivity.EXTRA_URL, url);
        startActivity(intent);
    }
}
