package com.health.patient;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.util.SystemFunction;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Shared by the tests and the start harness: starts the backend stand-in and points the app at it
 * through the app's own custom-server setting, and waits for results on the main looper.
 */
public final class TestBackend {

    public static final long WAIT_MILLIS = 10000;

    private TestBackend() {
    }

    /** Starts a backend stand-in with a fresh seed state and points the app at it. */
    public static BackendServer start() throws IOException {
        BackendServer server = BackendServer.start();
        pointAppAt(server.getUrl());
        return server;
    }

    /** What the environment chooser does for a custom URL, plus the restore done at start. */
    public static void pointAppAt(String url) {
        Context context = RuntimeEnvironment.getApplication();
        AppSharedPreferencesHelper.setEnableBackStageTestUrl(context, true);
        AppSharedPreferencesHelper.setBackStageTestServerURL(context, url);
        SystemFunction.setBackStageTestUrl(url);
    }

    /** Idles the main looper until the condition holds; false after WAIT_MILLIS. */
    public static boolean waitUntil(BooleanSupplier condition) {
        return waitUntil(condition, WAIT_MILLIS);
    }

    public static boolean waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }
}
