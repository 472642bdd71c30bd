package com.health.patient;

import com.evtario.patientbase.db.AccountDB;
import com.health.im.AppSharedPreferencesHelper;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * Signs the seed's patient in as a successful login leaves it: a token issued by the backend
 * stand-in, the account row, and the current uid, token and last account in the preferences.
 */
public final class TestSignIn {

    public static final String ACCOUNT = "13800000001";

    private TestSignIn() {
    }

    public static void signIn(BackendServer server) {
        String uid = server.find("patients", "account", ACCOUNT).getString("uid");
        String token = server.issueToken(uid);
        AccountDB.getInstance(RuntimeEnvironment.getApplication()).saveAccount(uid, ACCOUNT, token);
        AppSharedPreferencesHelper.getSharedPreferences().edit()
                .putString(AppSharedPreferencesHelper.KEY_CURRENT_UID, uid)
                .putString(AppSharedPreferencesHelper.KEY_CURRENT_USER_TOKEN, token)
                .putString(AccountDB.Columns.LOGIN_GUID.getName(), ACCOUNT)
                .commit();
    }
}
