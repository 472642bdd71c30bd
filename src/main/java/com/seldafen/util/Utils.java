/*
 * Screen-density conversions, installed version lookup and network checks.
 */
package com.seldafen.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.seldafen.R;

public class Utils {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 7dp at density 1.5 gives 10.5 plus 0.5,
        // cast to 11.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding the other way: 25px at density 1.5 gives 16.67 plus 0.5, cast to 17.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 已安装版本的 versionCode, 取不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            // NameNotFoundException yields 0, which callers cannot tell apart from a real version
            // code of 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("getVersionCode: " + e.getMessage());
            return 0;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as unavailable.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 网络可用时返回 true; 不可用时提示无网络并返回 false
     */
    public static boolean checkShowInvalidNetworkMsg(Context context) {
        if (isNetworkAvailable(context)) {
            return true;
        }
        ToastUtil.getInstance(context).makeText(R.string.tip_no_network);
        return false;
    }
}
