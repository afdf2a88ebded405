/*
 * Tests that drive the settings screen under Robolectric against the server that StandInTest runs.
 * Each test signs a driver in with signInHome and opens SettingsHostActivity, either with an
 * intent built from the home or through the drawer. It waits for the settings RecyclerView to
 * bind, finds a row by its visible label through rowLabelled, and clicks it. It then checks where
 * control went: to splash and login with the login state cleared, to a fragment in the nav host,
 * or to new entries in the server store.
 */
package com.miroro.sparkdriver.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.login.login.LoginActivity;
import com.miroro.sparkdriver.features.splash.SplashActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.di2.AppComponent;
import standin.server.StandInTest;

/** The settings screen that the home menu opens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest extends StandInTest {

    @Test
    public void loggingOutFromSettingsReturnsToTheLoginScreen() {
        HomeActivity home = signInHome("dana.reyes@example.com", "Spark#2026");
        SettingsHostActivity settings = Robolectric.buildActivity(SettingsHostActivity.class,
                new Intent(home, SettingsHostActivity.class)).setup().get();
        RecyclerView list = settings.findViewById(R.id.recyclerView);
        String logout = settings.getString(R.string.logout);
        // A one-element array lets the lambda handed to waitFor store the row it finds, because a
        // captured local must be effectively final.
        View[] row = new View[1];
        // the last row, which the user scrolls down to
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The logout row is last, so the list scrolls to it; rowLabelled only sees rows that are
        // laid out as children.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The assignment inside the condition both polls for the row and keeps it for the click.
        waitFor(() -> (row[0] = rowLabelled(list, logout)) != null);
        idle(1000);
        row[0].performClick();

        // Robolectric does not start the next activity by itself, so the splash is built from the
        // recorded intent, and its own next intent is read in turn.
        Intent splash = waitForNextActivity(settings);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        assertEquals(LoginActivity.class.getName(), waitForNextActivity(splashActivity).getComponent().getClassName());
        AppComponent component = (AppComponent) SparkDriverApplication.instance.appComponent;
        // The logout has to clear the stored authentication, not only move to the login screen.
        assertFalse(component.authenticationRepositoryProvider.get().isLoggedIn());
    }

    @Test
    public void theBatteryOptimizationRowOpensItsScreenInTheSettingsHost() {
        HomeActivity home = signInHome("dana.reyes@example.com", "Spark#2026");
        SettingsHostActivity settings = Robolectric.buildActivity(SettingsHostActivity.class,
                new Intent(home, SettingsHostActivity.class)).setup().get();
        RecyclerView list = settings.findViewById(R.id.recyclerView);
        String battery = settings.getString(R.string.turn_off_battery_optimization);
        View[] row = new View[1];
        waitFor(() -> (row[0] = rowLabelled(list, battery)) != null);
        idle(1000);
        row[0].performClick();
        // Runs the navigation that the click posted before the fragment manager is read.
        idle(0);

        Fragment host = settings.getSupportFragmentManager().findFragmentById(R.id.settings_nav_host_fragment);
        // The nav host's primary navigation fragment is its current destination.
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof BatteryOptimizationFragment);
    }

    @Test
    public void theNotificationDiagnosticsSendATestPushThroughTheServer() {
        // the server's flags, which the splash syncs, have the push diagnostics on
        HomeActivity home = signInHome("i20.jo.baker@example.com", "Screens#2020");
        // The drawer path is used here, not a direct intent; the assertion fails if the settings
        // item could not be tapped.
        assertTrue(tapDrawerItem(home, R.id.settings));
        SettingsHostActivity settings = Robolectric.buildActivity(SettingsHostActivity.class, waitForNextActivity(home)).setup().get();
        RecyclerView list = settings.findViewById(R.id.recyclerView);
        String diagnostics = settings.getString(R.string.notification_diagnostics);
        View[] row = new View[1];
        waitFor(() -> (row[0] = rowLabelled(list, diagnostics)) != null);
        idle(1000);
        row[0].performClick();
        idle(0);

        // the stand-in makes the section with the first test it keeps
        waitFor(() -> server.store().section("testNotifications").size() == 1);
        JsonArray tests = server.store().section("testNotifications");
        assertEquals("drv-2020", tests.get(0).getAsJsonObject().get("driverId").getAsString());
        idle(1000);
        settings.findViewById(R.id.runTestsButton).performClick();
        // This waits on the array read after the first test; the run button's push must arrive as
        // a second entry whose uuid differs from the first.
        waitFor(() -> tests.size() == 2);
        assertNotEquals(tests.get(0).getAsJsonObject().get("uuid"), tests.get(1).getAsJsonObject().get("uuid"));
    }

    /** The row of the settings list whose label reads so, once it is bound. */
    private static View rowLabelled(RecyclerView list, String label) {
        // Only attached children are walked, so a row that is not laid out yields null, and
        // waitFor retries.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.settingLabel);
            // contentEquals compares against the CharSequence without converting it, and the null
            // check skips children that have no label view.
            if (text != null && label.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
