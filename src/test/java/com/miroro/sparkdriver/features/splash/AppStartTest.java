package com.miroro.sparkdriver.features.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.miroro.sparkdriver.features.login.login.LoginActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.io.IOException;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StubServer;

/** The app starts as Android starts it: the manifest's Application, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void endProcess() throws ReflectiveOperationException {
        resetWorkManager();
    }

    @Test
    public void startLandsOnLoginWhenNobodyIsSignedIn() throws Exception {
        SparkDriverApplication application = (SparkDriverApplication) RuntimeEnvironment.getApplication();
        // onCreate ran whole: the encrypted database is open and WorkManager is initialized
        assertTrue(application.getDatabasePath("SPADE.db").exists());
        WorkManager.getInstance(application);

        Activity launcher = launch(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * WorkManager may be initialized once a process; the tests of a class share one process, so the
     * next test's application may initialize it again.
     */
    public static void resetWorkManager() throws ReflectiveOperationException {
        for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Creates, starts and resumes the activity that the intent names, as the system would. */
    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }
}
