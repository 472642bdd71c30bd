/*
 * Stand-in for the camera QR/bar-code scanner (the zxing capture screen), which can't run here:
 * the code is typed instead of scanned. For request type "request_type_bar_code" the typed code
 * comes back as extra "result"; for "request_type_qr_code" the code is looked up through the app's
 * HTTP client (EvtarioHttpRequestUtil.getQrCodeInfo) and comes back as "result" with the whole
 * answer as "api_result". An empty code shows the caller's missing-keyword error and stays.
 */
package com.mining.app.zxing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtario.patientbase.PatientBaseActivity;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.SystemTitle;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * Builds its screen in code: a title bar, the caller's description, a text field and a confirm
 * button. Confirming passes the trimmed text to onCodeTyped, which returns it at once or waits for
 * the QR lookup before finishing; after a failed lookup the screen stays open.
 */
public class MipcaActivityCaptureActivity extends PatientBaseActivity {

    private EditText mCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        SystemTitle title = new SystemTitle(this);
        title.setId(com.seldafen.R.id.system_title);
        content.addView(title);
        TextView description = new TextView(this);
        description.setText(getIntent().getStringExtra(UiUtils.EXTRA_DESCRIPTION));
        content.addView(description);
        mCodeView = new EditText(this);
        mCodeView.setHint("输入条码或二维码内容");
        content.addView(mCodeView);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCodeTyped(mCodeView.getText().toString().trim());
            }
        });
        content.addView(ok);
        setContentView(content);
        String titleText = getIntent().getStringExtra(INTENT_KEY_SYSTEM_TITLE);
        decodeSystemTitle(titleText == null ? "" : titleText, backClickListener);
    }

    private void onCodeTyped(final String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtil.getInstance(this).makeText(getIntent().getStringExtra(UiUtils.EXTRA_MISSING_KEYWORD_ERROR));
            return;
        }
        if (!"request_type_qr_code".equals(getIntent().getStringExtra(UiUtils.EXTRA_REQUEST_TYPE))) {
            finishWith(code, null);
            return;
        }
        new EvtarioHttpRequestUtil(this).getQrCodeInfo(code, getIntent().getStringExtra(UiUtils.EXTRA_KEYWORD_NAME),
                getIntent().getStringExtra(UiUtils.EXTRA_KEYWORD_VALUE), AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        finishWith(code, result);
                    }

                    @Override
                    public boolean onFailure(int errorApi, String result) {
                        ToastUtil.getInstance(MipcaActivityCaptureActivity.this).promptServerError(result);
                        return true;
                    }
                });
    }

    private void finishWith(String code, String apiResult) {
        Intent data = new Intent();
        data.putExtra("result", code);
        if (apiResult != null) {
            data.putExtra("api_result", apiResult);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
