/*
 * Tests of app start: Robolectric creates SparkDriverApplication from the manifest before each
 * test. The tests then start the launcher intent from PackageManager and read the activity it
 * asked for, or its lifecycle side effects. The launch helper is also used by SplashRoutingTest
 * and StartApp.
 */
package com.miroro.sparkdriver.features.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.work.WorkManager;

import com.miroro.sparkdriver.features.login.login.LoginActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import app.di2.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInTest;

/** The app starts as Android starts it: the manifest's Application, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends StandInTest {

    @Test
    public void startLandsOnLoginWhenNobodyIsSignedIn() throws Exception {
        SparkDriverApplication application = (SparkDriverApplication) RuntimeEnvironment.getApplication();
        // onCreate ran whole: the encrypted database is open and WorkManager is initialized
        assertTrue(application.getDatabasePath("SPADE.db").exists());
        // getInstance throws IllegalStateException when WorkManager was never initialized, so
        // reaching the next line is the check.
        WorkManager.getInstance(application);

        Activity launcher = launch(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        // getNextStartedActivity gives the intent passed to startActivity; if none was started it
        // is null, and the next line fails.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theAppIsMarkedInTheForegroundWhileTheLauncherShowsAndInTheBackgroundOnceItStops() {
        SparkDriverApplication application = (SparkDriverApplication) RuntimeEnvironment.getApplication();
        SharedPreferences appStatus = ((AppComponent) application.appComponent).sharedPreferencesProvider.get();
        ActivityController<SplashActivity> launcher = Robolectric.buildActivity(SplashActivity.class,
                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup();
        assertFalse(appStatus.getBoolean("AppStatusRepository.APP_BACKGROUND", true));
        launcher.pause().stop();
        assertTrue(appStatus.getBoolean("AppStatusRepository.APP_BACKGROUND", false));
    }

    /** Creates, starts and resumes the activity that the intent names, as the system would. */
    static Activity launch(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work that onCreate or onResume posted to the main looper, so a start the activity
        // posts is already recorded when the caller reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }
}
