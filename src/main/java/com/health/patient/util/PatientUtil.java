/*
 * Static helpers for patient screens. They provide a login check that opens the login screen when
 * the session has expired, the current hospital id with a configured fallback, and readers that
 * parse the bundled page_items JSON resource into item groups for a category.
 */
package com.health.patient.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.CardViewItemListModel;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.patientbase.util.BasePatientUtil;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

public class PatientUtil {

    /**
     * 已登录返回 true; 否则打开登录界面并返回 false
     */
    public static boolean checkIsLoging(Activity activity) {
        // isLoginExpired returning false means the stored user is still logged in, so the caller
        // can go ahead.
        if (!BasePatientUtil.isLoginExpired(activity, AppSharedPreferencesHelper.getCurrentUid())) {
            return true;
        }
        // The caller should stop its own action when this returns false; the login screen is
        // opened through the action SystemFunction supplies.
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
        // A saved guid wins. For null or empty, the app's config_hospital_guid string is used, so
        // nothing saved means the configured hospital.
        String guid = AppSharedPreferencesHelper.getCurrentHospitalGuid();
        if (StringUtil.isEmpty(guid)) {
            guid = BaseApplication.getInstance().getString(R.string.config_hospital_guid);
        }
        return guid;
    }

    /**
     * 首页功能: res/raw/page_items 中 category 下的各组, 没有时为 null
     */
    public static ArrayList<FirstPageItemListModel> loadPageItem(Context context, String category) {
        // The resource is read and parsed again on every call, with no caching. A category missing
        // from the file gives null.
        JSONArray groups = readPageItems(context).getJSONArray(category);
        if (groups == null) {
            return null;
        }
        // The array is written back to JSON text and parsed into FirstPageItemListModel beans,
        // then copied into a new ArrayList.
        return new ArrayList<FirstPageItemListModel>(JSON.parseArray(groups.toJSONString(), FirstPageItemListModel.class));
    }

    /**
     * 卡片首页: category 下为 {"first_page_array": [各组]}, 没有时为 null
     */
    public static ArrayList<FirstPageItemListModel> loadCardViewPageItem(Context context, String category) {
        // Here the category must map to an object; only its first_page_array is returned.
        JSONObject cardView = readPageItems(context).getJSONObject(category);
        if (cardView == null) {
            return null;
        }
        return JSON.parseObject(cardView.toJSONString(), CardViewItemListModel.class).getFirst_page_array();
    }

    private static JSONObject readPageItems(Context context) {
        InputStream in = context.getResources().openRawResource(R.raw.page_items);
        // The "\\A" delimiter matches only at the start of the input, so a single next() returns
        // the whole resource as one string.
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        // An empty resource yields "{}", so both loaders then return null for any category.
        String text = scanner.hasNext() ? scanner.next() : "{}";
        // Closing the Scanner also closes the underlying resource stream.
        scanner.close();
        return JSON.parseObject(text);
    }
}
