package com.health.patient;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.galberex.center.R;
import com.health.patient.login.LoginActivity;

import org.robolectric.Robolectric;

/**
 * Signs the seed patient in through the sign-in screen and the backend stand-in.
 */
public final class TestSignIn {

    private TestSignIn() {
    }

    public static void signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_button).performClick();
        assertTrue(TestBackend.waitUntil(login::isFinishing));
    }
}
