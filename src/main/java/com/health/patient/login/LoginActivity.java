/*
 * Collects an account and password, checks them locally, then logs in through the request util. On
 * success, the uid and token from the response's data object go to the account database and to
 * shared preferences. The account is also stored under the login-guid column name, a login event
 * is posted and the screen closes. On failure a server-error toast is shown and the screen stays
 * open.
 */
package com.health.patient.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.db.AccountDB;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.event.OnLoginEvent;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * 登录页, 由 SystemFunction.launcherLoginAction 打开. 登录成功后保存账号, uid 和 token,
 * 发出 OnLoginEvent 并关闭
 */
public class LoginActivity extends PatientBaseActivity {

    private EditText mAccountView;
    private EditText mPasswordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        decodeSystemTitle(R.string.login_title, backClickListener);
        mAccountView = (EditText) findViewById(R.id.login_account);
        mPasswordView = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The account is trimmed but the password is not. Spaces in a password are sent as typed,
        // and a password made only of spaces passes the empty check.
        final String account = mAccountView.getText().toString().trim();
        String password = mPasswordView.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.getInstance(this).makeText(R.string.login_account_empty);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.getInstance(this).makeText(R.string.login_password_empty);
            return;
        }
        // Both callbacks dismiss loading as their first step, so no return path leaves it showing.
        showLoadingView();
        new EvtarioHttpRequestUtil(this).login(account, password, new HttpRequestListener() {
            @Override
            public void onSuccess(String content) {
                dismissLoadingView();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(content);
                // A success with no data object is treated as a server error: nothing is saved and
                // the screen stays open.
                if (data == null) {
                    ToastUtil.getInstance(mContext).promptServerError(null);
                    return;
                }
                String uid = data.getString("uid");
                String token = data.getString("token");
                // Everything is stored before the event is posted, so code reacting to the event
                // reads the new uid and token.
                AccountDB.getInstance(mContext).saveAccount(uid, account, token);
                AppSharedPreferencesHelper.setCurrentUid(uid);
                AppSharedPreferencesHelper.setCurrentUserToken(token);
                AppSharedPreferencesHelper.getSharedPreferences().edit()
                        .putString(AccountDB.Columns.LOGIN_GUID.getName(), account).apply();
                postEventBus(new OnLoginEvent());
                finish();
            }

            @Override
            public boolean onFailure(int type, String msg) {
                dismissLoadingView();
                ToastUtil.getInstance(mContext).promptServerError(msg);
                return true;
            }
        });
    }
}
