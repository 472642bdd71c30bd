/*
 * Drives the sign-in screen under Robolectric against a local test backend that each test starts.
 * A signed-out check from the card list must route to LoginActivity. A good sign-in must store the
 * uid, token and last account, post exactly one OnLoginEvent, finish, and leave the host signed
 * in. A refused sign-in must store nothing and post nothing. setUp starts the backend before
 * registering on the default EventBus and tearDown unregisters before stopping it, so onEvent only
 * counts events from the running test.
 */
package com.health.patient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.TestBackend;
import com.health.patient.mycardlist.newversion.RegistrationCardListActivity;
import com.health.patient.util.PatientUtil;
import com.seldafen.event.OnLoginEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private BackendServer mServer;
    /**
     * Counts OnLoginEvent deliveries in one test; JUnit builds a new instance for each test, so it
     * starts at zero every time.
     */
    private int mLoginEvents;

    @Before
    public void setUp() throws Exception {
        mServer = TestBackend.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        mServer.stop();
    }

    /**
     * EventBus finds this handler by its public onEvent name and parameter type after
     * register(this), so renaming it or making it private stops the counting.
     */
    public void onEvent(OnLoginEvent event) {
        mLoginEvents++;
    }

    @Test
    public void signedOutActionOpensSignInAndSigningInLetsItCarryOn() {
        Activity host = Robolectric.buildActivity(RegistrationCardListActivity.class).setup().get();
        // With no token stored the check returns false and, as the next lines show, also starts an
        // activity as a side effect.
        assertFalse(PatientUtil.checkIsLoging(host));
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Resolving through the package manager accepts any intent, explicit or implicit, that
        // maps to LoginActivity.
        ResolveInfo target = host.getPackageManager().resolveActivity(intent, 0);
        assertEquals(LoginActivity.class.getName(), target.activityInfo.name);

        // The login screen is built from the very intent the card list fired, so any extras it
        // carries reach the screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        submit(login, "13800000001", "123456");
        // The backend answers asynchronously, so the test polls until the activity finishes
        // instead of asserting at once.
        assertTrue(TestBackend.waitUntil(login::isFinishing));

        assertEquals(1, mLoginEvents);
        assertEquals("pat001", AppSharedPreferencesHelper.getCurrentUid());
        // The stored token is checked on the server side too: it must map back to the same uid
        // that was saved locally.
        assertEquals("pat001", mServer.uidOfToken(AppSharedPreferencesHelper.getCurrentUserToken()));
        assertEquals("13800000001", IntentUtils.getLastLoginAccount());
        assertTrue(PatientUtil.checkIsLoging(host));
        // Once signed in, the second check starts nothing, so no further activity is queued on the
        // host.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void refusedSignInStoresNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(login, "13800000001", "");
        // An empty field is refused on the device: a request would replace this prompt.
        TestBackend.waitUntil(() -> false, 500);
        assertEquals(login.getString(R.string.login_password_empty), ShadowToast.getTextOfLatestToast());

        // A wrong password in a non-empty field does reach the backend, and its wrong-credentials
        // toast is what the test waits for.
        submit(login, "13800000001", "654321");
        assertTrue(TestBackend.waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertEquals(0, mLoginEvents);
        // The refused attempt must leave the token slot as it was with nobody signed in.
        assertEquals("", AppSharedPreferencesHelper.getCurrentUserToken());
        assertFalse(PatientUtil.checkIsLoging(login));
    }

    /**
     * Fills both fields before clicking, so the click handler reads the given account and password
     * just as it would after typing.
     */
    private static void submit(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.login_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
    }
}
