/*
 * Shows one page in a WebView. The title and address come from the launching intent, JavaScript is
 * on, and links open inside the view.
 */
package com.evtario.patientbase;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galberex.center.R;

/**
 * 网页: 加载 extra "url", 标题为 extra "system_title"
 */
public class WebViewActivity extends PatientBaseActivity {

    public static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        String title = getIntent().getStringExtra(INTENT_KEY_SYSTEM_TITLE);
        // A missing title becomes an empty string, so decodeSystemTitle is never given null here.
        decodeSystemTitle(title == null ? "" : title, backClickListener);
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
