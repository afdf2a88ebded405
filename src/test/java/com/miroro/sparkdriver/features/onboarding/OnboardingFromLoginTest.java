package com.miroro.sparkdriver.features.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.earning.referral.ReferralCodeEntryActivity;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.login.login.LoginActivity;
import com.miroro.sparkdriver.features.onboarding.create_password.CreatePasswordActivity;
import com.miroro.sparkdriver.features.onboarding.locationService.EnableLocationServiceActivity;
import com.miroro.sparkdriver.features.onboarding.setup.HomeSetupActivity;
import com.miroro.sparkdriver.features.onboarding.termsConditions.TermsConditionsActivity;
import com.miroro.sparkdriver.features.splash.SplashActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.swift.belnerel.home.BelnerelHomeActivity;

import app.di2.AppComponent;
import app.onboarding.declinetnc.DeclineTncBottomSheet;
import app.onboarding.declinetnc.WarningBottomSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInTest;

/**
 * A new driver's onboarding as the login hands it on, against the server stand-in: the password
 * the driver must create (also on the screen that the launcher reopens), the terms and the NDA
 * accepted and sent, the referral code of the setup, the location step that the launcher comes
 * back to, an associate's refused login, and a home's updated terms agreed to that lead back to the
 * driver's own home.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingFromLoginTest extends StandInTest {

    @Test
    public void driverWhoMustChangeThePasswordCreatesOneThenSignsInWithIt() {
        LoginActivity login = launchToLogin();
        signIn(login, "i16.pat@example.com", "Start#1616");
        Intent toCreate = waitForNextActivity(login);
        assertEquals(CreatePasswordActivity.class.getName(), toCreate.getComponent().getClassName());

        CreatePasswordActivity create = saveNewPassword(toCreate, "Fresh#1616");
        assertTrue(server.store().checkPassword("i16.pat@example.com", "Fresh#1616"));
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        // back on the login screen with the saved email: the new password signs in and goes on to the terms
        shadowOf(login).receiveResult(toCreate, Activity.RESULT_OK, shadowOf(create).getResultIntent());
        assertEquals("i16.pat@example.com", ((EditText) login.findViewById(R.id.emailEditText)).getText().toString());
        idle(1000);   // the user types the new password (the sign-in button takes one click a second)
        ((EditText) login.findViewById(R.id.passwordEditText)).setText("Fresh#1616");
        login.findViewById(R.id.signInButton).performClick();
        assertEquals(TermsConditionsActivity.class.getName(), waitForNextActivity(login).getComponent().getClassName());
    }

    @Test
    public void driverWhoLeftCreatingThePasswordCreatesOneWhenTheLauncherReopensIt() {
        LoginActivity login = launchToLogin();
        signIn(login, "i29.ren@example.com", "Start#2929");
        Robolectric.buildActivity(CreatePasswordActivity.class, waitForNextActivity(login)).setup();
        // she leaves the app there: the launcher reopens the screen (over the login), with no login id or old password
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent reopened = waitForNextActivity(splash);
        Intent underneath = waitForNextActivity(splash);
        assertEquals(CreatePasswordActivity.class.getName(), reopened.getComponent().getClassName());
        saveNewPassword(reopened, "Fresh#2929");
        assertTrue(server.store().checkPassword("i29.ren@example.com", "Fresh#2929"));
        assertFalse(server.store().checkPassword("i29.ren@example.com", "Start#2929"));
        // the screen closes onto the login, where she goes on with the new password
        login = Robolectric.buildActivity(LoginActivity.class, underneath).setup().get();
        signIn(login, "i29.ren@example.com", "Fresh#2929");
        assertEquals(TermsConditionsActivity.class.getName(), waitForNextActivity(login).getComponent().getClassName());
    }

    /** On the create-password screen that intent opens, types the new password and saves it: the screen, once it closes. */
    private static CreatePasswordActivity saveNewPassword(Intent createPassword, String password) {
        CreatePasswordActivity create = Robolectric.buildActivity(CreatePasswordActivity.class, createPassword).setup().get();
        ((EditText) create.findViewById(R.id.et_password)).setText(password);
        create.findViewById(R.id.btn_save_password).performClick();
        waitFor(create::isFinishing);
        return create;
    }

    @Test
    public void newDriverAcceptsTermsAndNdaThenEntersAReferralCodeInTheSetup() {
        LoginActivity login = launchToLogin();
        signIn(login, "i16.nia@example.com", "Terms#1616");
        Intent toTerms = waitForNextActivity(login);
        // the login syncs the flags of the driver's market (documents' acceptance and referral on)
        AppComponent component = (AppComponent) SparkDriverApplication.getInstance().appComponent;
        waitFor(() -> component.featureFlagsProvider.get().isDocAcceptanceEnabled());

        TermsConditionsActivity terms = Robolectric.buildActivity(TermsConditionsActivity.class, toTerms).setup().get();
        idle(600);
        assertEquals("file:///android_asset/html/terms_conditions.html", shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());
        terms.onBottomReached();
        terms.findViewById(R.id.agreeBtn).performClick();
        waitFor(() -> decisions("i16.nia@example.com").size() == 1);
        // the NDA is not accepted yet: the same screen opens again for it
        Intent toNda = waitForNextActivity(terms);
        assertTrue(toNda.getBooleanExtra(TermsConditionsActivity.CONTRACT_MODE, false));
        TermsConditionsActivity nda = Robolectric.buildActivity(TermsConditionsActivity.class, toNda).setup().get();
        nda.onBottomReached();
        nda.findViewById(R.id.agreeBtn).performClick();
        waitFor(() -> decisions("i16.nia@example.com").size() == 2);
        JsonObject tnc = decisions("i16.nia@example.com").get(0).getAsJsonObject();
        assertEquals("TNC", tnc.get("docType").getAsString());
        assertEquals("ACCEPTED", tnc.get("status").getAsString());
        assertEquals("NDA", decisions("i16.nia@example.com").get(1).getAsJsonObject().get("docType").getAsString());
        JsonArray documents = server.store().driver("i16.nia@example.com").getAsJsonObject("profile").getAsJsonArray("acceptedDocuments");
        assertEquals("3", documents.get(0).getAsJsonObject().get("driverAcceptedVersion").getAsString());
        assertEquals("1", documents.get(1).getAsJsonObject().get("driverAcceptedVersion").getAsString());

        // then the location step, and the setup with its referral page
        Intent toLocation = waitForNextActivity(nda);
        assertEquals(EnableLocationServiceActivity.class.getName(), toLocation.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        EnableLocationServiceActivity location = Robolectric.buildActivity(EnableLocationServiceActivity.class, toLocation).setup().get();
        HomeSetupActivity setup = Robolectric.buildActivity(HomeSetupActivity.class, waitForNextActivity(location)).setup().get();
        // the delivery area chosen on its own screen: the setup moves on to the referral page
        setup.findViewById(R.id.selectLocationButton).performClick();
        Intent toArea = shadowOf(setup).getNextStartedActivity();
        shadowOf(setup).receiveResult(toArea, Activity.RESULT_OK, null);
        idle(1600);
        setup.findViewById(R.id.enterCodeButton).performClick();
        Intent toReferral = shadowOf(setup).getNextStartedActivity();
        ReferralCodeEntryActivity referral = Robolectric.buildActivity(ReferralCodeEntryActivity.class, toReferral).setup().get();

        // a code that nobody holds is refused; the code of another driver is taken
        idle(1000);
        ((EditText) referral.findViewById(R.id.referralEditText)).setText("NOPE1616");
        referral.findViewById(R.id.submitButton).performClick();
        waitFor(() -> warningTitle(referral) != null);
        assertEquals(referral.getString(R.string.referral_client_error_title), warningTitle(referral));
        assertFalse(referral.isFinishing());
        assertFalse(server.store().driver("i16.nia@example.com").has("referrerCode"));
        idle(1000);
        ((EditText) referral.findViewById(R.id.referralEditText)).setText("PAT16REF");
        referral.findViewById(R.id.submitButton).performClick();
        waitFor(referral::isFinishing);
        assertEquals("PAT16REF", server.store().driver("i16.nia@example.com").get("referrerCode").getAsString());
    }

    @Test
    public void declinedTermsAreSentAndSignTheDriverOut() {
        LoginActivity login = launchToLogin();
        signIn(login, "i16.rex@example.com", "Terms#1617");
        Intent toTerms = waitForNextActivity(login);
        AppComponent component = (AppComponent) SparkDriverApplication.getInstance().appComponent;
        waitFor(() -> component.featureFlagsProvider.get().isDocAcceptanceEnabled());
        TermsConditionsActivity terms = Robolectric.buildActivity(TermsConditionsActivity.class, toTerms).setup().get();
        idle(1000);
        terms.findViewById(R.id.disagreeBtn).performClick();
        idle(1000);
        DialogFragment decline = null;
        for (Fragment fragment : terms.getSupportFragmentManager().getFragments()) {
            decline = fragment instanceof DeclineTncBottomSheet ? (DialogFragment) fragment : decline;
        }
        decline.getDialog().findViewById(R.id.logout).performClick();

        waitFor(() -> decisions("i16.rex@example.com").size() == 1);
        assertEquals("REJECTED", decisions("i16.rex@example.com").get(0).getAsJsonObject().get("status").getAsString());
        JsonObject tnc = server.store().driver("i16.rex@example.com").getAsJsonObject("profile").getAsJsonArray("acceptedDocuments").get(0).getAsJsonObject();
        assertTrue(tnc.get("driverAcceptedVersion").isJsonNull());
        Intent signOut = waitForNextActivity(terms);
        assertEquals(SplashActivity.class.getName(), signOut.getComponent().getClassName());
        assertTrue(signOut.getBooleanExtra("SIGN-OUT", false));
    }

    @Test
    public void theLocationStepIsWhereTheLauncherBringsTheDriverBack() throws Exception {
        LoginActivity login = launchToLogin();
        signIn(login, "A1600016", "Assoc#1616");
        Intent toLocation = waitForNextActivity(login);
        Robolectric.buildActivity(EnableLocationServiceActivity.class, toLocation).setup().get();

        // the driver leaves the app at this step; the launcher opens it again
        assertEquals(EnableLocationServiceActivity.class.getName(), screenTheLauncherOpens());
    }

    @Test
    public void anAssociatesRefusedLoginAsksForTheIdNotTheEmail() {
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class, waitForNextActivity(Robolectric.buildActivity(SplashActivity.class).setup().get())).setup();
        signIn(first.get(), "A1600016", "Assoc#1616");
        assertNotNull(waitForNextActivity(first.get()));
        // the login screen comes back with its saved state (the contract type the sign-in learnt)
        Bundle state = new Bundle();
        first.saveInstanceState(state);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup(state).get();
        idle(1000);
        ((EditText) login.findViewById(R.id.emailEditText)).setText("A1600016");
        ((EditText) login.findViewById(R.id.passwordEditText)).setText("not-it-1616");
        login.findViewById(R.id.signInButton).performClick();
        waitFor(() -> snackbarText(login) != null);
        assertEquals(login.getString(R.string.wrong_id_or_password), snackbarText(login));
    }

    @Test
    public void aDriverWhoFinishedOnboardingAgreesToUpdatedTermsAndIsHomeAgain() {
        // kai accepted the NDA; his market's terms moved from version 5 to 6: the home's terms check asks for them
        HomeActivity home = signInHome("kai.berg@example.com", "Terms#4801");
        Intent back = agreeToUpdatedTerms(waitForNextActivity(home), "kai.berg@example.com");
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, back).setup().get();
        waitFor(() -> "Kai Berg".contentEquals(again.getSupportActionBar().getTitle()));

        // he leaves the app on his home; the launcher opens it again, straight to the home
        assertEquals(HomeActivity.class.getName(), screenTheLauncherOpens());
    }

    @Test
    public void aSortationDriverAgreesToUpdatedTermsAndIsOnTheSortationHomeAgain() {
        // sol's market's terms moved on too: the sortation home's terms check asks for them
        BelnerelHomeActivity home = Robolectric.buildActivity(BelnerelHomeActivity.class, signInFromLauncher("sol.ames@example.com", "Sort#4802")).setup().get();
        Intent back = agreeToUpdatedTerms(waitForNextActivity(home), "sol.ames@example.com");
        assertEquals(BelnerelHomeActivity.class.getName(), back.getComponent().getClassName());
    }

    /** On the terms screen that intent opens, once it shows the terms updated, agrees: the screen it goes on to, with version 6 accepted at the server. */
    private static Intent agreeToUpdatedTerms(Intent toTerms, String loginId) {
        TermsConditionsActivity terms = Robolectric.buildActivity(TermsConditionsActivity.class, toTerms).setup().get();
        waitFor(() -> terms.getString(R.string.terms_and_condition_update).equals(warningTitle(terms)));
        idle(600);
        terms.onBottomReached();
        terms.findViewById(R.id.agreeBtn).performClick();
        waitFor(() -> decisions(loginId).size() == 1);
        assertEquals("ACCEPTED", decisions(loginId).get(0).getAsJsonObject().get("status").getAsString());
        JsonObject tnc = server.store().driver(loginId).getAsJsonObject("profile").getAsJsonArray("acceptedDocuments").get(0).getAsJsonObject();
        assertEquals("6", tnc.get("driverAcceptedVersion").getAsString());
        return waitForNextActivity(terms);
    }

    /** The app's launcher, opened again: the class of the screen it goes on to. */
    private static String screenTheLauncherOpens() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        return waitForNextActivity(splash).getComponent().getClassName();
    }

    private static JsonArray decisions(String loginId) {
        JsonObject driver = server.store().driver(loginId);
        return driver.has("documentDecisions") ? driver.getAsJsonArray("documentDecisions") : new JsonArray();
    }

    /** The title of the warning sheet the screen shows, or null. */
    private static String warningTitle(AppCompatActivity activity) {
        idle(0);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WarningBottomSheet && fragment.getArguments() != null) {
                return fragment.getArguments().getString("WarningBottomSheet.TITLE_EXTRA");
            }
        }
        return null;
    }
}
