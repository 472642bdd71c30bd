package com.health.patient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * The start harness (README): starts the backend stand-in, points the app at it, launches the
 * launcher activity from the manifest, then the activity of its current tab (the home), and prints
 * what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            System.out.println("backend stand-in: " + server.getUrl());
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestBackend.waitUntil(() -> false, 1000);
            print(main);
            // Robolectric's tab host keeps the tabs to itself and leaves the tab bar view empty:
            // the tab bar is read from the host, tab by tab.
            TabHost host = main.getTabHost();
            StringBuilder tabs = new StringBuilder();
            for (int i = 0; ; i++) {
                host.setCurrentTab(i);
                String label;
                try {
                    label = shadowOf(shadowOf(host).getCurrentTabSpec()).getIndicatorLabel();
                } catch (IndexOutOfBoundsException end) {
                    break;
                }
                tabs.append(i == 0 ? "" : " | ").append(label);
            }
            host.setCurrentTab(0);
            System.out.println("tab bar: " + tabs);
            // The tab host runs the current tab's activity inside itself; Robolectric can't, so it
            // is started here from the tab's intent.
            TabHost.TabSpec current = shadowOf(main.getTabHost()).getCurrentTabSpec();
            System.out.println("current tab: " + shadowOf(current).getIndicatorLabel());
            Intent tab = shadowOf(current).getContentAsIntent();
            Activity home = Robolectric.buildActivity(
                    Class.forName(tab.getComponent().getClassName()).asSubclass(Activity.class), tab).setup().get();
            TestBackend.waitUntil(() -> false, 2000);
            print(home);
        } finally {
            server.stop();
        }
    }

    static void print(Activity activity) {
        System.out.println("==== " + activity.getClass().getSimpleName() + " ====");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
