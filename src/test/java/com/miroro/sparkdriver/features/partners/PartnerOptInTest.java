/*
 * Exercises partner opt-in end to end. Each test signs in through the inherited helpers and lets
 * the home screen start the know-more screen. It then follows on to the opt-in screen and checks
 * both the screen reached and the driver's record in the server store. The helpers chain in a
 * fixed order: knowMoreScreenOf, then optInScreenOf. Each builds the next activity from the intent
 * the previous one started, then idles before returning it. fieldAgentOf reads the driver's first
 * task provider, which is where the opt-in status and the pop-up flag are checked. The last two
 * tests open the SDK's password screen directly and compare what it writes to the fieldAgent store
 * with what it hands back as its result.
 */
package com.miroro.sparkdriver.features.partners;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.taskproviders.AssociationType;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.partners.congratulations.PartnerCongratulationsActivity;
import com.miroro.sparkdriver.features.partners.knowmore.KnowMoreActivity;
import com.miroro.sparkdriver.features.partners.optin.PartnersOptInActivity;

import net.brivovex.ui.login.PasswordRequiredActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandInTest;
import standin.server.StubStore;

/** Opting in to the field agent's partner tasks, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PartnerOptInTest extends StandInTest {

    @Test
    public void optingInFromKnowMoreJoinsThePartnerAndShowsCongratulations() {
        PartnersOptInActivity optIn = optInScreenOf(knowMoreScreenOf("sam.ortiz@example.com", "Tasks#3344"));
        ((CheckBox) optIn.findViewById(R.id.checkBox)).setChecked(true);
        // performClick calls the listener even on a disabled view, so the terms box is checked
        // first to keep this test on the path a real user takes.
        optIn.findViewById(R.id.btnPartnerState).performClick();
        Intent next = waitForNextActivity(optIn);
        assertEquals(PartnerCongratulationsActivity.class.getName(), next.getComponent().getClassName());
        // The opt-in is read back from the server store, not from the screen. That proves the
        // request reached the server and changed this driver's first task provider.
        assertEquals("OPT_IN", fieldAgentOf("drv-1006").get("status").getAsString());
        // the home no longer opens know-more for her
        assertFalse(fieldAgentOf("drv-1006").get("showOnboardingPopUp").getAsBoolean());
    }

    @Test
    public void letsGetStartedOnCongratulationsGoesHomeWithNoLoadingLeftOnTheScreen() {
        // lee, whom the partner asks to onboard as it asks sam before she opts in
        JsonObject lee = StubStore.fromSeed().driver("sam.ortiz@example.com");
        // The seeded driver record gets a new login id and driver user id and is added to the live
        // store's drivers section. The new account then signs in with the same partner setup and
        // password.
        lee.addProperty("loginId", "lee.park@example.com");
        lee.getAsJsonObject("profile").addProperty("driverUserId", "drv-1008");
        server.store().section("drivers").add(lee);
        PartnersOptInActivity optIn = optInScreenOf(knowMoreScreenOf("lee.park@example.com", "Tasks#3344"));
        ((CheckBox) optIn.findViewById(R.id.checkBox)).setChecked(true);
        optIn.findViewById(R.id.btnPartnerState).performClick();
        PartnerCongratulationsActivity congratulations = Robolectric.buildActivity(PartnerCongratulationsActivity.class, waitForNextActivity(optIn)).setup().get();
        // The pause gives the congratulations screen time to settle, so the loading check below
        // reflects the button's own work and not startup.
        idle(1000);
        congratulations.findViewById(R.id.letsGetStartedButton).performClick();
        assertEquals(HomeActivity.class.getName(), waitForNextActivity(congratulations).getComponent().getClassName());
        // By the time home has been started, the progress bar on the congratulations screen must
        // be hidden, not left showing.
        assertEquals(View.GONE, congratulations.findViewById(R.id.loadingProgressBar).getVisibility());
    }

    @Test
    public void notNowOnTheKnowMoreScreenDeclinesThePartnerAndGoesHome() {
        KnowMoreActivity knowMore = knowMoreScreenOf("rita.gomez@example.com", "Tasks#5566");
        knowMore.findViewById(R.id.notNowTextView).performClick();
        assertEquals(HomeActivity.class.getName(), waitForNextActivity(knowMore).getComponent().getClassName());
        // The decline is checked on the server side: this driver's first task provider must now
        // hold NOT_NOW.
        assertEquals("NOT_NOW", fieldAgentOf("drv-1007").get("status").getAsString());
    }

    @Test
    public void notNowShowsTheLoadingWhileTheDeclineIsSentAndHidesItOnceItIsDone() {
        KnowMoreActivity knowMore = knowMoreScreenOf("rita.gomez@example.com", "Tasks#5566");
        View loading = knowMore.findViewById(R.id.loadingProgressBar);
        knowMore.findViewById(R.id.notNowTextView).performClick();
        // Visibility is checked right after the click, before the next activity is awaited, so it
        // catches the bar while the decline is still pending. The idle after the wait gives the
        // hide time to run.
        assertEquals(View.VISIBLE, loading.getVisibility());
        waitForNextActivity(knowMore);
        idle(500);
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void aDriverWithoutThePartnerGetsTheErrorScreenAndCloseTakesHerHome() {
        // her home screen opens no know-more screen: it is opened for her as the home screen would
        HomeActivity home = signInHome("dana.reyes@example.com", "Spark#2026");
        // This driver's home starts no know-more screen, so it is built directly from an intent
        // created by home, as home would start it.
        PartnersOptInActivity optIn = optInScreenOf(Robolectric.buildActivity(KnowMoreActivity.class, new Intent(home, KnowMoreActivity.class)).setup().get());
        ((CheckBox) optIn.findViewById(R.id.checkBox)).setChecked(true);
        optIn.findViewById(R.id.btnPartnerState).performClick();
        // For a driver without the partner, opting in fails and the failure appears as a dialog
        // fragment. The test waits until the fragment manager holds one and takes the first.
        waitFor(() -> !optIn.getSupportFragmentManager().getFragments().isEmpty());
        DialogFragment error = (DialogFragment) optIn.getSupportFragmentManager().getFragments().get(0);
        idle(1000);
        // The close label is looked up inside the fragment's own view. Its text must equal the
        // app's close string before clicking it is expected to go home.
        TextView close = error.getView().findViewById(R.id.txtBack);
        assertEquals(optIn.getString(R.string.close), close.getText().toString());
        close.performClick();
        assertEquals(HomeActivity.class.getName(), waitForNextActivity(optIn).getComponent().getClassName());
    }

    @Test
    public void theOptInButtonTakesATapOnlyWhileTheTermsAreAgreedTo() {
        PartnersOptInActivity optIn = optInScreenOf(knowMoreScreenOf("i17.ana@example.com", "Tasks#1718"));
        View button = optIn.findViewById(R.id.btnPartnerState);
        CheckBox terms = optIn.findViewById(R.id.checkBox);
        // tap sends real touch events, which a disabled or unclickable view ignores, unlike
        // performClick. With the terms unchecked, the stored status must stay KNOW_MORE.
        tap(button);
        assertEquals("KNOW_MORE", fieldAgentOf("drv-1702").get("status").getAsString());
        // Checking and then unchecking the box must disable the button again, so the second tap
        // also changes nothing.
        terms.setChecked(true);
        terms.setChecked(false);
        tap(button);
        assertEquals("KNOW_MORE", fieldAgentOf("drv-1702").get("status").getAsString());
        terms.setChecked(true);
        tap(button);
        // Only with the box checked does the tap get through. The status change is awaited because
        // the request runs after the click returns.
        waitFor(() -> "OPT_IN".equals(fieldAgentOf("drv-1702").get("status").getAsString()));
    }

    @Test
    public void signingInOnTheFieldAgentScreenLinksTheAgentAndHandsBackItsToken() {
        PasswordRequiredActivity signIn = fieldAgentSignIn();
        ((EditText) signIn.findViewById(R.id.passwordField)).setText("Agent#1718");
        signIn.findViewById(R.id.loginButton).performClick();
        waitFor(signIn::isFinishing);
        // The second entry of the fieldAgent store's agents section is the agent record. A
        // successful sign-in links it by setting accountId to the driver id passed in the opening
        // intent.
        JsonObject agent = fieldAgent.section("agents").get(1).getAsJsonObject();
        assertEquals("drv-1702", agent.get("accountId").getAsString());
        // The result code, and the token and driver id in the result intent, are what the opening
        // screen receives. The token must equal the one the store holds for the linked agent.
        assertEquals(11, shadowOf(signIn).getResultCode());
        assertEquals(agent.get("accessToken").getAsString(), shadowOf(signIn).getResultIntent().getStringExtra("accessToken"));
        assertEquals("drv-1702", shadowOf(signIn).getResultIntent().getStringExtra("driverId"));
    }

    @Test
    public void aWrongFieldAgentPasswordShowsTheServersMessageAndLinksNothing() {
        PasswordRequiredActivity signIn = fieldAgentSignIn();
        // The agent record is saved as JSON text so the final check can show a failed sign-in left
        // it exactly as it was.
        String agentBefore = fieldAgent.section("agents").get(1).toString();
        ((EditText) signIn.findViewById(R.id.passwordField)).setText("not-her-password");
        // The latest dialog from before the click is kept, so the wait below can tell a new dialog
        // apart from one already shown.
        AlertDialog earlier = ShadowAlertDialog.getLatestAlertDialog();
        signIn.findViewById(R.id.loginButton).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != earlier);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog must carry the error message returned for the wrong password, and the sign-in
        // screen must stay open.
        assertEquals("The email or password is not correct.", shadowOf(dialog).getMessage().toString());
        assertFalse(signIn.isFinishing());
        assertEquals(agentBefore, fieldAgent.section("agents").get(1).toString());
    }

    /**
     * The field-agent SDK's sign-in screen as its UIManager.showUserAuthenticationScreen opens it from
     * the opt-in screen for ana, who has no field-agent token (her driver id and email).
     */
    private static PasswordRequiredActivity fieldAgentSignIn() {
        // The opt-in screen is built after a fresh sign-in only to give the sign-in intent a real
        // activity to come from. Its association type is OPT_IN.
        Activity optIn = Robolectric.buildActivity(PartnersOptInActivity.class,
                PartnersOptInActivity.newIntent(signInHome("i17.ana@example.com", "Tasks#1718"), AssociationType.OPT_IN)).setup().get();
        Intent open = new Intent(optIn, PasswordRequiredActivity.class).putExtra("driver_id", "drv-1702").putExtra("email", "i17.ana@example.com")
                .putExtra("transition_from_bottom_of_screen", true);
        PasswordRequiredActivity signIn = Robolectric.buildActivity(PasswordRequiredActivity.class, open).setup().get();
        // The half-second idle lets the sign-in screen finish setting up before the caller types a
        // password.
        idle(500);
        return signIn;
    }

    /** A finger's tap: a disabled or unclickable button takes none. */
    private static void tap(View view) {
        // Both events share the same down time and land at point (1, 1) inside the view, with the
        // up 50 ms after the down. An enabled, clickable view treats that pair as a click.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // The idle lets the click's work, and any request it starts, run before the caller checks
        // the store.
        idle(1000);
    }

    /** Signs in; the home screen opens the know-more screen for a driver its partner asks to onboard. */
    private static KnowMoreActivity knowMoreScreenOf(String email, String password) {
        HomeActivity home = signInHome(email, password);
        // The first intent home starts after sign-in is used as is to build the know-more screen.
        // This helper therefore only suits drivers whose home opens that screen first.
        KnowMoreActivity knowMore = Robolectric.buildActivity(KnowMoreActivity.class, waitForNextActivity(home)).setup().get();
        idle(1000);
        return knowMore;
    }

    /** The opt-in screen that "know more" opens. */
    private static PartnersOptInActivity optInScreenOf(KnowMoreActivity knowMore) {
        // Know more starts the opt-in screen, and the opt-in screen is built from that intent, so
        // any extras the know-more screen sets reach it.
        knowMore.findViewById(R.id.btnKnowMore).performClick();
        PartnersOptInActivity optIn = Robolectric.buildActivity(PartnersOptInActivity.class, waitForNextActivity(knowMore)).setup().get();
        idle(1000);
        return optIn;
    }

    /**
     * Returns the first entry of the driver's profile.associatedTaskProviders.taskProviders array
     * in the server store. A missing driver or missing level on that path ends in an exception
     * rather than a null result.
     */
    private static JsonObject fieldAgentOf(String driverUserId) {
        return server.store().driver(driverUserId).getAsJsonObject("profile").getAsJsonObject("associatedTaskProviders")
                .getAsJsonArray("taskProviders").get(0).getAsJsonObject();
    }
}
