/*
 * Drives the location-permission screen through Robolectric along two paths. In the first, a real
 * sign-in sends the account to this screen, and the screen is built from the intent that login
 * started. The test checks the permission request the screen makes, that a denial keeps the enable
 * button showing, and that a later grant moves on to the home screen. In the second, the
 * permission is granted first and the screen is built directly with a driver extra, so it skips
 * the prompt and starts home setup instead. Both paths use the inherited waitForNextActivity to
 * get the next started intent.
 */
package com.miroro.sparkdriver.features.onboarding.locationService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.version.AppOnBoardingStatus;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.login.login.LoginActivity;
import com.miroro.sparkdriver.features.onboarding.setup.HomeSetupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.server.StandInTest;

/** The location step a not-yet-onboarded associate reaches after login: it asks for location, then hands on. */
@RunWith(RobolectricTestRunner.class)
public class EnableLocationServiceTest extends StandInTest {

    @Test
    public void asksForLocationAndHandsAnAssociateHomeOnceGranted() {
        LoginActivity login = launchToLogin();
        signIn(login, "A1234567", "Assoc#7788");
        // Login routes this account to the location screen, and that screen is built from the very
        // intent login started, so any extras login passed reach it.
        Intent next = waitForNextActivity(login);
        assertEquals(EnableLocationServiceActivity.class.getName(), next.getComponent().getClassName());
        EnableLocationServiceActivity screen = Robolectric.buildActivity(EnableLocationServiceActivity.class, next).setup().get();

        // location off: the screen asks for fine location, and a refusal leaves the prompt showing
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // The denial and the grant below are sent back with this same request code, so the screen
        // handles them as answers to this request.
        assertEquals(199, request.requestCode);
        // Robolectric records a permission request as a started activity with this action. Popping
        // it here means later lookups of the next started activity see the screen that follows,
        // not this request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // -1 is PackageManager.PERMISSION_DENIED. After a refusal, the enable button has to stay
        // visible so the driver can ask again.
        screen.onRequestPermissionsResult(199, request.requestedPermissions, new int[] {-1});
        assertEquals(View.VISIBLE, screen.findViewById(R.id.enableLocationButton).getVisibility());

        // granted on a second try: the presenter sends the associate home
        screen.onRequestPermissionsResult(199, request.requestedPermissions, new int[] {0});
        // The grant is 0, PackageManager.PERMISSION_GRANTED, delivered for the same request
        // without a new prompt. After it, the next started activity for this account must be home.
        assertEquals(HomeActivity.class.getName(), waitForNextActivity(screen).getComponent().getClassName());
    }

    @Test
    public void withLocationAlreadyGrantedADriverNotAnAssociateGoesOnToSetup() {
        // Granting before the screen is built means the screen already holds the permission during
        // setup, so it moves on without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The driver is built by hand with onboarding status NONE and passed under the extra key
        // the screen reads, so this test needs no sign-in.
        Driver driver = new Driver("drv-1002", "Omar", "Lee", "NORTHGATE", false, null, null, null, null, null,
                "omar.lee@example.com", null, AppOnBoardingStatus.NONE, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnableLocationServiceActivity.class)
                .putExtra("EnableLocationServiceActivity.ARGUMENT_DRIVER", driver);
        EnableLocationServiceActivity screen = Robolectric.buildActivity(EnableLocationServiceActivity.class, intent).setup().get();
        assertEquals(HomeSetupActivity.class.getName(), waitForNextActivity(screen).getComponent().getClassName());
    }
}
