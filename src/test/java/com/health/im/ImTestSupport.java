package com.health.im;

import com.evtario.patientbase.db.AccountDB;
import com.xbcx.im.ChatStore;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * Signs the seed patient pat001 in as the sign-in screen leaves it (account row, uid and token),
 * and lets the application set the IM up for that user; forgets the seed's chats that the IM stand-in
 * keeps in memory from one test to the next.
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

    public static void forgetChats() {
        for (String id : new String[]{"grp001", "grp002", "xb_doc001", "xb_doc002", "xb_assistant", "pat002"}) {
            ChatStore.getInstance().removeChat(id);
        }
    }
}
