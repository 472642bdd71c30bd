package com.health.im;

import com.evtario.patientbase.db.AccountDB;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * Signs the seed patient pat001 in as the sign-in screen leaves it (account row, uid and token),
 * and lets the application set the IM up for that user.
 */
public final class ImTestSupport {

    public static final String PATIENT_UID = "pat001";

    private ImTestSupport() {
    }

    public static void signIn(BackendServer server) {
        String token = server.issueToken(PATIENT_UID);
        AccountDB.getInstance(RuntimeEnvironment.getApplication()).saveAccount(PATIENT_UID, "13800000001", token);
        AppSharedPreferencesHelper.setCurrentUid(PATIENT_UID);
        AppSharedPreferencesHelper.setCurrentUserToken(token);
        IMApplication.getInstance().initXBIMConfig();
    }
}
