package com.health.patient;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.AppBaseApplication;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.WebViewActivity;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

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

        AppSharedPreferencesHelper.init(this);
        SystemFunction.initAppEnvByAppId(this);
        // 恢复环境选择里保存的自定义服务器地址
        if (AppSharedPreferencesHelper.isEnableBackStageTestUrl()) {
            SystemFunction.setBackStageTestUrl(AppSharedPreferencesHelper.getBackStageTestServerURL());
        }
        mActivityConfigs = JSONObject.parseObject(readRaw(R.raw.activity_configs));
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
        JSONArray configs = mActivityConfigs.getJSONArray(curActivityName);
        if (configs != null) {
            activityConfigs.addAll(configs.toJavaList(String.class));
        }
        Logger.d(TAG, curActivityName + " configs: " + activityConfigs);
        return activityConfigs;
    }

    private String readRaw(int resId) {
        InputStream in = getResources().openRawResource(resId);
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
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(PatientBaseActivity.INTENT_KEY_SYSTEM_TITLE, title);
        intent.putExtra(WebViewActivity.EXTRA_URL, url);
        startActivity(intent);
    }
}
