/*
 * Runs each test against a freshly started test backend and builds MainActivity from the manifest.
 * It checks two things: that the application class in use is PatientApplication and the tab bar
 * exists, and that the unread badge follows the unread count of a saved recent chat. For each
 * badge case, a chat is saved first and a new activity is built after it, so the badge shows the
 * count as it stood when the activity was created.
 */
package com.health.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.galberex.center.R;
import com.xbcx.im.RecentChat;
import com.xbcx.im.RecentChatManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private BackendServer mServer;

    /** MainActivity checks for a new version at start. */
    @Before
    public void setUp() throws Exception {
        // TestBackend.start also points the app at this server's URL, so every test begins from
        // the backend's seed state.
        mServer = TestBackend.start();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void appStartsFromManifestWithTabBar() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PatientApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.findViewById(android.R.id.tabs));
    }

    @Test
    public void unreadBadgeFollowsRecentChats() {
        // An unread count of zero hides the badge completely instead of showing a 0.
        assertEquals(View.GONE, badgeFor(0).getVisibility());

        TextView badge = badgeFor(5);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());

        // A count of 100 is shown as 99+, so the badge text is capped rather than growing to three
        // digits.
        assertEquals("99+", badgeFor(100).getText().toString());
    }

    /**
     * Saves one chat under a fixed id with the given unread count. It then builds a new
     * MainActivity, so the badge is read from a screen created after the save, and returns that
     * badge view.
     */
    private static TextView badgeFor(int unread) {
        RecentChat chat = new RecentChat("badge_test_chat");
        chat.setUnreadMessageCount(unread);
        RecentChatManager.getInstance().saveRecentChat(chat);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (TextView) activity.findViewById(R.id.unread_number);
    }
}
