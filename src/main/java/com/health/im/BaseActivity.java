/*
 * Base activity for IM and patient screens. Each instance registers itself on the default EventBus
 * in onCreate and unregisters in onDestroy, so onEventMainThread receives events only while the
 * activity is alive. It also offers helpers to post events, to start an activity with optional
 * extras, and to set the title bar's right button.
 */
package com.health.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.seldafen.util.EventBusUtils;

import de.greenrobot.event.EventBus;

/**
 * IM 及患者端页面基类: 在 EventBus 上注册, 页面跳转, 标题栏右侧按钮
 */
public class BaseActivity extends com.seldafen.app.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes before super.onDestroy, so that the bus no longer holds a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 收到 EventBus 上的所有事件, 子类处理自己关心的事件, 其余交给 super
     */
    public void onEventMainThread(Object event) {
    }

    protected void postEventBus(Object event) {
        EventBusUtils.postEventBus(event);
    }

    protected void startActivityBase(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        // With null extras the intent is started with no extras at all.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    protected void overrideTitleActionBtn(int textResId, View.OnClickListener listener) {
        getSystemTitle().setRightBtn(getString(textResId), listener);
    }
}
