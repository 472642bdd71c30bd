package com.evtario.patientbase;

import android.app.Activity;
import android.content.Intent;

/**
 * Static helpers that open WebViewActivity with a title and an address.
 */
public class PatientUiUtils {

    /**
     * 在 WebViewActivity 中打开 url, title 显示在标题栏
     */
    public static void gotoWebViewActivity(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(PatientBaseActivity.INTENT_KEY_SYSTEM_TITLE, title);
        intent.putExtra(WebViewActivity.EXTRA_URL, url);
        activity.startActivity(intent);
    }

    /**
     * 在 url 后接上 params (如 "&btn=01") 再打开
     */
    public static void gotoWebViewActivity(Activity activity, String title, String url, String params) {
        // Plain concatenation with no separator added: url "a?x=1" with params "&btn=01" becomes
        // "a?x=1&btn=01".
        gotoWebViewActivity(activity, title, url + params);
    }
}
