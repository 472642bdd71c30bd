/*
 * Base for patient screens, built on BaseActivity. It keeps a Context handle and turns
 * OnLoginEvent into the onLoginCompleted hook. It also wraps getSystemTitle calls for the title
 * bar and Utils for the network check.
 */
package com.evtario.patientbase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.health.im.BaseActivity;
import com.seldafen.event.OnLoginEvent;
import com.seldafen.util.Utils;

/**
 * 患者端页面基类
 */
public class PatientBaseActivity extends BaseActivity {

    /** encodeSystemTitle 放入 Intent 的标题, 由被打开的页面读取 */
    public static final String INTENT_KEY_SYSTEM_TITLE = "system_title";

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so mContext is already non-null for anything the superclass
        // runs during creation.
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof OnLoginEvent) {
            // OnLoginEvent carries no data.
            onLoginCompleted(null);
        } else {
            // Every other event goes to BaseActivity unchanged.
            super.onEventMainThread(event);
        }
    }

    /**
     * 登录页登录成功后调用, 子类在此继续登录前被打断的操作
     */
    protected void onLoginCompleted(String result) {
    }

    public boolean isNetworkAvailable() {
        return Utils.isNetworkAvailable(this);
    }

    /**
     * Stores the resolved string, not the resource id, and returns the same intent so calls can be
     * chained.
     */
    protected Intent encodeSystemTitle(Intent intent, int titleResId) {
        intent.putExtra(INTENT_KEY_SYSTEM_TITLE, getString(titleResId));
        return intent;
    }

    /**
     * Each of these title helpers calls getSystemTitle again instead of caching it.
     */
    protected void setHighlightTitle(String title) {
        getSystemTitle().setHighlightTitle(title);
    }

    protected void setShowTitlePrompt(boolean show) {
        getSystemTitle().setShowTitlePrompt(show);
    }

    protected void overrideRightActionImageBtn(int drawableResId, View.OnClickListener listener) {
        getSystemTitle().setRightImage(drawableResId, listener);
    }

    /**
     * listener 为 null 时保留原来的点击事件
     */
    protected void overrideTitleActionBtn(String text, boolean enable, View.OnClickListener listener) {
        getSystemTitle().setRightBtn(text, listener);
        getSystemTitle().setRightBtnEnable(enable);
    }
}
