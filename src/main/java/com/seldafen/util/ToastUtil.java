/*
 * Keeps one shared Toast, so a new message cancels the one on screen instead of queuing behind it.
 */
package com.seldafen.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.seldafen.R;

/**
 * 全局唯一的 Toast: 新的提示替换正在显示的提示
 */
public class ToastUtil {
    private static ToastUtil sInstance;

    private Context mContext;
    private Toast mToast;

    private ToastUtil() {
    }

    public static synchronized ToastUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ToastUtil();
        }
        // Replaced on every call with the application context, so the singleton does not hold on
        // to an Activity.
        sInstance.mContext = context.getApplicationContext();
        return sInstance;
    }

    /**
     * Must run on a thread with a Looper, normally the main thread.
     */
    public void makeText(String text) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public void makeText(int resId) {
        makeText(mContext.getString(resId));
    }

    /**
     * 显示服务器返回的错误信息, 没有信息时显示通用的服务器错误提示
     */
    public void promptServerError(String error) {
        makeText(TextUtils.isEmpty(error) ? mContext.getString(R.string.prompt_server_error) : error);
    }
}
