package com.health.patient;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.galberex.center.R;
import com.health.patient.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Signs the seed's patient in through the sign-in screen and waits until it has closed.
 */
public final class TestSignIn {

    private TestSignIn() {
    }

    public static void signIn() {
        signIn(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** Signs in on the screen the given intent opens, e.g. the one a signed-out action started. */
    public static void signIn(Intent loginIntent) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_button).performClick();
        assertTrue(TestBackend.waitUntil(login::isFinishing));
    }
}
