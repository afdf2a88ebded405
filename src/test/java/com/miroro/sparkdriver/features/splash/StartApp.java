package com.miroro.sparkdriver.features.splash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miroro.sparkdriver.features.login.login.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandInTest;

/**
 * The start command (README): runs the app under Robolectric as Android starts it, the manifest's
 * Application, its content providers (created by the test base, as Android creates them at start:
 * the field-agent SDK's init and the scanner SDK's) and then the launcher, with the server
 * stand-in and the field-agent SDK's server stand-in up; follows the screens that the
 * launcher opens and prints the one it lands on, the texts on it, and a PNG of it in target/.
 * With -Dlogin=email:password it signs in on the login screen and follows the screens from there.
 * The host's part comes from StandInTest (the raw scan sound known to Robolectric's MediaPlayer).
 * Not one of the tests (its name does not end in Test): mvn -B -o test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends StandInTest {

    @Test
    public void start() throws Exception {
        android.app.Application application = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + application.getClass().getName());
        System.out.println("Field-agent SDK initialized: " + net.brivovex.sdk.FieldAgentClient.isInitialized()
                + " (its object store loads ObjectBox's native library, served for x86-64 only), its server stand-in at "
                + fieldAgent.baseUrl() + "; scanner SDK started: " + (com.talbemex.dms.internal.SdkInitProvider.instance != null));
        Activity activity = follow(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        String login = System.getProperty("login");
        if (login != null && activity instanceof LoginActivity) {
            System.out.println("Signing in as " + login.substring(0, login.indexOf(':')));
            activity = follow(signInFrom((LoginActivity) activity, login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1)));
        }
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 40; i++) {
            idle(50);   // the screen's own loads from the server come in
        }
        System.out.println("Texts on the screen:");
        printTexts(root);
        writePng(root, new File("target/start-screen.png"));
    }

    /** Launches the intent's screen and every screen it hands on to, until one stays. */
    private static Activity follow(Intent intent) throws ClassNotFoundException {
        Activity activity = null;
        // a permission request (the location step's) is no screen of the app: the screen that asks stays
        for (int i = 0; intent != null && intent.getComponent() != null && i < 10; i++) {
            activity = AppStartTest.launch(intent);
            System.out.println("Activity: " + activity.getClass().getName());
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Landed on: " + activity.getClass().getName());
        return activity;
    }

    /** Signs in as a user does; the screen that the login opens. */
    private static Intent signInFrom(LoginActivity login, String email, String password) {
        signIn(login, email, password);
        return waitForNextActivity(login);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("  (hint) " + hint);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void writePng(View root, File file) {
        try {
            if (root.getWidth() == 0 || root.getHeight() == 0) {
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + file.getPath());
        } catch (Throwable e) {
            System.out.println("No PNG: Robolectric's native graphics cannot draw here (" + e + ")");
        }
    }
}
