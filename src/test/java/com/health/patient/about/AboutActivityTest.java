/*
 * Tests the About screen's version check, the upgrade download, and the hidden environment chooser
 * against the test backend. Each test first edits the backend's live system_config state or
 * overrides a route. It then clicks, and polls the main looper through TestBackend.waitUntil until
 * a dialog, a toast or a started component shows up. shownMessageDialog looks only at the latest
 * dialog, so the checks rely on the version dialog being the last one opened. The forced-upgrade
 * case starts from MainActivity because the same check also runs at app start.
 */
package com.health.patient.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.MainActivity;
import com.health.patient.TestBackend;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.upgrade.UpgradeService;
import com.seldafen.util.SystemFunction;
import com.seldafen.view.MessageDialog;
import com.seldavio.http.EvtarioHttpRequestUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * The application whose Robolectric shadow records the services and activities the screens
     * start.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();
    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TestBackend.start();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void newerVersionOffersUpgradeWhichDownloadsAndOffersThePackageToTheInstaller() throws Exception {
        // Raising android_version to 12 in the backend state makes the check find a newer version
        // than the installed one, which the screen labels 1.1.
        systemConfig().put("android_version", 12);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本 1.1", ((TextView) about.findViewById(R.id.about_version)).getText().toString());

        about.findViewById(R.id.about_check_update).performClick();
        assertTrue(TestBackend.waitUntil(() -> shownMessageDialog() != null));
        ViewGroup buttons = (ViewGroup) shownMessageDialog().findViewById(R.id.message_buttons);
        assertEquals(2, buttons.getChildCount());
        // An optional upgrade offers two buttons, and the first one is taken as the upgrade
        // choice.
        buttons.getChildAt(0).performClick();

        // The upgrade runs through UpgradeService, which receives the backend's download path and
        // the newest version code, 12, as extras.
        Intent upgrade = shadowOf(mApp).getNextStartedService();
        assertEquals(UpgradeService.class.getName(), upgrade.getComponent().getClassName());
        assertEquals("download/patient.apk", upgrade.getStringExtra("UpgradeService:UPGRADE_URL"));
        assertEquals(12, upgrade.getIntExtra("UpgradeService:NEWEST_VERSION_CODE", 0));
        // Robolectric does not run a started service by itself, so the service is created and
        // given one start command by hand, with start id 1.
        Robolectric.buildService(UpgradeService.class, upgrade).create().startCommand(0, 1);

        Intent[] install = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the one-element array keeps
        // that intent from inside the lambda.
        assertTrue(TestBackend.waitUntil(() -> (install[0] = shadowOf(mApp).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        // The downloaded file holds the body the backend serves for version 12. The upgrade flag
        // is expected to be cleared once the installer is offered.
        assertEquals("package 患者端 version 12", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertFalse(AppSharedPreferencesHelper.isUpgrade(mApp));
    }

    @Test
    public void sameVersionAskedByTheUserSaysLatestVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        about.findViewById(R.id.about_check_update).performClick();

        // With the seed's version unchanged, a check the user asked for ends in a toast and opens
        // no upgrade dialog.
        assertTrue(TestBackend.waitUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(shownMessageDialog() == null);
    }

    @Test
    public void anAnswerWithoutDataOffersNoUpgrade() {
        // A system-config answer with a null body must end the check quietly.
        mServer.route("common/get_system_config", request -> BackendServer.ok(null));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        about.findViewById(R.id.about_check_update).performClick();

        // The loading dialog is captured right after the click, before any later dialog could
        // become the latest. Its closing marks the end of the request.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(TestBackend.waitUntil(() -> !loading.isShowing()));
        assertTrue(shownMessageDialog() == null);
    }

    @Test
    public void forcedUpgradeAtStartHasOnlyTheUpgradeButtonAndStaysOpen() {
        systemConfig().put("android_version", 12);
        // Setting android_force_upgrade to the same code as the newest version makes this upgrade
        // mandatory.
        systemConfig().put("android_force_upgrade", 12);
        Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(TestBackend.waitUntil(() -> shownMessageDialog() != null));
        ViewGroup buttons = (ViewGroup) shownMessageDialog().findViewById(R.id.message_buttons);
        assertEquals(1, buttons.getChildCount());
        buttons.getChildAt(0).performClick();
        // The dialog still shows after the single button is clicked, while the upgrade service has
        // been started, so a forced upgrade cannot be dismissed.
        assertTrue(shownMessageDialog() != null);
        assertTrue(shadowOf(mApp).getNextStartedService() != null);
    }

    @Test
    public void customUrlFromTheEnvChooserSignsOutAndSendsTheNextRequestThere() throws Exception {
        // Clears the custom URL and its switch that setUp turned on, so afterwards only the
        // chooser can point requests at this server.
        SystemFunction.setBackStageTestUrl(null);
        AppSharedPreferencesHelper.setEnableBackStageTestUrl(mApp, false);
        // A saved user token puts the app in a signed-in state, which the chooser must end.
        mApp.getSharedPreferences("app_shared_preferences", 0).edit()
                .putString(AppSharedPreferencesHelper.KEY_CURRENT_USER_TOKEN, "token").commit();
        // The .hack file is created in the app's folder so that the logo taps open the chooser. It
        // is deleted in finally so later tests do not find it.
        File hack = new File(SystemFunction.getEvtarioPath(), ".hack");
        hack.createNewFile();
        try {
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
            // Three taps on the logo open the chooser dialog.
            for (int i = 0; i < 3; i++) {
                about.findViewById(R.id.about_logo).performClick();
            }
            Dialog chooser = ShadowDialog.getLatestDialog();
            // btn_2 picks the option with a typed address, the address field takes this server's
            // URL, and btn_left confirms the choice.
            chooser.findViewById(R.id.btn_2).performClick();
            ((EditText) chooser.findViewById(R.id.address)).setText(mServer.getUrl());
            chooser.findViewById(R.id.btn_left).performClick();

            // Confirming signs the user out, leaving an empty token, and restarts MainActivity.
            assertEquals("", AppSharedPreferencesHelper.getCurrentUserToken());
            assertEquals(MainActivity.class.getName(),
                    shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
            String[] content = new String[1];
            // A fresh system-config request gets a body back from this server, which shows that
            // requests now go to the chosen URL.
            new EvtarioHttpRequestUtil(mApp).doSystemConfig(false, new HttpRequestListener() {
                @Override
                public void onSuccess(String body) {
                    content[0] = body;
                }
            });
            assertTrue(TestBackend.waitUntil(() -> content[0] != null));
        } finally {
            hack.delete();
        }
    }

    private JSONObject systemConfig() {
        // The backend's live state, not a copy, so a value put here changes the server's next
        // answers.
        return mServer.state().getJSONObject("system_config");
    }

    private static MessageDialog shownMessageDialog() {
        // Returns null while no MessageDialog is the latest showing dialog, so callers can poll
        // until one appears.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof MessageDialog && dialog.isShowing() ? (MessageDialog) dialog : null;
    }
}
