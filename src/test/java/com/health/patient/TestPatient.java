package com.health.patient;

import com.evtario.patientbase.db.AccountDB;
import com.health.im.AppSharedPreferencesHelper;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * Signs the seed's patient in as a login would leave it: a token from the backend stand-in, saved
 * in the preferences and the account table.
 */
public final class TestPatient {

    public static final String UID = "pat001";

    private TestPatient() {
    }

    public static void signIn(BackendServer server) {
        String token = server.issueToken(UID);
        AppSharedPreferencesHelper.setCurrentUid(UID);
        AppSharedPreferencesHelper.setCurrentUserToken(token);
        AccountDB.getInstance(RuntimeEnvironment.getApplication()).saveAccount(UID, "13800000001", token);
    }
}
