package com.miroro.sparkdriver.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.login.enter_code.EnterCodeActivity;
import com.miroro.sparkdriver.features.login.login.LoginActivity;
import com.miroro.sparkdriver.features.login.recovery_password.RecoveryPasswordActivity;
import com.miroro.sparkdriver.features.login.reset_password_using_code.ResetPasswordUsingCodeActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import app.di2.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInTest;

/**
 * The login and password screens as a user uses them, against the server stand-in: a good login,
 * refused logins, the password reset through its three screens, and the fields those screens refuse.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest extends StandInTest {

    @Test
    public void seededDriverLogsInAndIsRoutedHome() {
        LoginActivity login = launchToLogin();
        signIn(login, "dana.reyes@example.com", "Spark#2026");
        // The intent the login started is where the router sent the driver.
        Intent next = waitForNextActivity(login);
        // dana has finished onboarding: the router picks the home screen
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // the session is stored the way the code stores it (LocalUserStore in the user prefs)
        AppComponent component = (AppComponent) SparkDriverApplication.getInstance().appComponent;
        // Reads the session through the app's dependency component instead of the screen, so the
        // stored login state is what's tested.
        assertTrue(component.getAuthenticationRepository().get().isLoggedIn());
    }

    @Test
    public void refusedLoginsShowTheirErrors() {
        LoginActivity login = launchToLogin();
        signIn(login, "dana.reyes@example.com", "not-it-123");
        // Waits for the asynchronous refusal before reading the snackbar.
        waitFor(() -> snackbarText(login) != null);
        assertEquals(login.getString(R.string.wrong_email_or_password), snackbarText(login));
        // A null next activity means the refused login navigated nowhere.
        assertNull(shadowOf(login).getNextStartedActivity());
        // a locked account (AuthenticationRepository: LOCKED -> DriverDataException)
        LoginActivity locked = launchToLogin();
        signIn(locked, "lena.park@example.com", "Locked#1234");
        waitFor(() -> snackbarText(locked) != null);
        // The locked account gets its own message, not the wrong-password one.
        assertEquals(locked.getString(R.string.error_user_locked), snackbarText(locked));
    }

    @Test
    public void passwordResetThroughTheScreensThenTheNewPasswordLogsIn() {
        String email = "omar.lee@example.com";
        // Built without an intent, since the recovery screen is entered with only an email.
        RecoveryPasswordActivity recovery = Robolectric.buildActivity(RecoveryPasswordActivity.class).setup().get();
        ((EditText) recovery.findViewById(R.id.et_email)).setText(email);
        recovery.findViewById(R.id.btn_continue).performClick();
        // once the email is sent, showEmail opens the code screen a second later
        Intent toCode = waitForNextActivity(recovery);
        String code = server.store().resetCode(email);
        EnterCodeActivity enterCode = Robolectric.buildActivity(EnterCodeActivity.class, toCode).setup().get();
        ((EditText) enterCode.findViewById(R.id.et_code)).setText(code);
        enterCode.findViewById(R.id.btn_continue).performClick();
        // Read at once: by the time the click returns, the code screen has already started the
        // reset screen.
        Intent toReset = shadowOf(enterCode).getNextStartedActivity();
        ResetPasswordUsingCodeActivity reset = Robolectric.buildActivity(ResetPasswordUsingCodeActivity.class, toReset).setup().get();
        ((EditText) reset.findViewById(R.id.et_password)).setText("Fresh#2027");
        reset.findViewById(R.id.btn_save_password).performClick();
        waitFor(reset::isFinishing);
        // The store must hold the new password once the reset screen closes.
        assertTrue(server.store().checkPassword(email, "Fresh#2027"));

        LoginActivity login = launchToLogin();
        signIn(login, email, "Fresh#2027");
        // Any next activity means the new password was accepted.
        assertNotNull(waitForNextActivity(login));
    }

    @Test
    public void recoveryAndResetRefuseEmptyOrMalformedFields() {
        RecoveryPasswordActivity recovery = Robolectric.buildActivity(RecoveryPasswordActivity.class).setup().get();
        recovery.findViewById(R.id.btn_continue).performClick();
        // An empty email and a malformed one each get their own message.
        assertEquals(recovery.getString(R.string.empty_email), snackbarText(recovery));
        ((EditText) recovery.findViewById(R.id.et_email)).setText("not-an-email");
        recovery.findViewById(R.id.btn_continue).performClick();
        assertEquals(recovery.getString(R.string.enter_valid_email), snackbarText(recovery));

        // One intent carrying email_key serves both the code screen and the reset screen.
        Intent codeIntent = new Intent().putExtra("email_key", "omar.lee@example.com");
        EnterCodeActivity enterCode = Robolectric.buildActivity(EnterCodeActivity.class, codeIntent).setup().get();
        enterCode.findViewById(R.id.btn_continue).performClick();
        // An empty code is refused as invalid.
        assertEquals(enterCode.getString(R.string.enter_valid_code), snackbarText(enterCode));

        ResetPasswordUsingCodeActivity reset = Robolectric.buildActivity(ResetPasswordUsingCodeActivity.class, codeIntent).setup().get();
        reset.findViewById(R.id.btn_save_password).performClick();
        assertEquals(reset.getString(R.string.empty_password), snackbarText(reset));
        ((EditText) reset.findViewById(R.id.et_password)).setText("has space");
        reset.findViewById(R.id.btn_save_password).performClick();
        // A non-empty password with a space is refused as invalid, not as empty.
        assertEquals(reset.getString(R.string.password_invalid), snackbarText(reset));

        LoginActivity login = launchToLogin();
        // With empty fields, the login's continue button starts disabled.
        assertFalse(login.findViewById(R.id.continueButton).isEnabled());
    }
}
