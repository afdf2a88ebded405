/*
 * Routing tests for the launcher. Each test calls route, which saves a user with an auth token and
 * a driver of the given type through AppComponent's repositories, stores the onboarding step
 * unless it is UNKNOWN, and launches the launcher intent. It then returns the class name of the
 * activity the launcher started. The step tests all use REGULAR, while the last two store no step
 * and vary only the driver type.
 */
package com.miroro.sparkdriver.features.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.miroro.sparkdriver.data.model.version.AppOnBoardingStatus;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.DriverType;
import com.miroro.sparkdriver.data.model.User;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.onboarding.create_password.CreatePasswordActivity;
import com.miroro.sparkdriver.features.onboarding.locationService.EnableLocationServiceActivity;
import com.miroro.sparkdriver.features.onboarding.setup.HomeSetupActivity;
import com.miroro.sparkdriver.features.onboarding.termsConditions.TermsConditionsActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.swift.belnerel.home.BelnerelHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import app.di2.AppComponent;
import app.prefs.OnboardingScreen;
import standin.server.StandInTest;

/** Where the launcher sends a signed-in driver: by the stored onboarding step, then by driver type. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest extends StandInTest {

    @Test
    public void createPasswordStepOpensCreatePassword() throws Exception {
        assertEquals(CreatePasswordActivity.class.getName(), route(OnboardingScreen.ONBOARDING_CREATE_PASSWORD, DriverType.REGULAR));
    }

    @Test
    public void termsStepOpensTermsAndConditions() throws Exception {
        assertEquals(TermsConditionsActivity.class.getName(), route(OnboardingScreen.ONBOARDING_TERMS_CONDITIONS, DriverType.REGULAR));
    }

    @Test
    public void locationStepOpensEnableLocationService() throws Exception {
        assertEquals(EnableLocationServiceActivity.class.getName(), route(OnboardingScreen.ONBOARDING_LOCATION_SERVICE, DriverType.REGULAR));
    }

    @Test
    public void setupStepOpensHomeSetup() throws Exception {
        assertEquals(HomeSetupActivity.class.getName(), route(OnboardingScreen.ONBOARDING_SETUP, DriverType.REGULAR));
    }

    @Test
    public void onboardedRegularDriverOpensHome() throws Exception {
        // With UNKNOWN, route stores no onboarding step, so only the driver type is left to choose
        // the screen.
        assertEquals(HomeActivity.class.getName(), route(OnboardingScreen.UNKNOWN, DriverType.REGULAR));
    }

    @Test
    public void onboardedSortationDriverOpensSortationHome() throws Exception {
        // This differs from the previous test only in driver type, so the type alone picks the
        // sortation home.
        assertEquals(BelnerelHomeActivity.class.getName(), route(OnboardingScreen.UNKNOWN, DriverType.BELNEREL));
    }

    /** Signs a driver in through the app's own stores, launches the launcher and names the screen it opens. */
    private static String route(OnboardingScreen step, DriverType driverType) throws Exception {
        SparkDriverApplication application = (SparkDriverApplication) RuntimeEnvironment.getApplication();
        AppComponent component = (AppComponent) application.appComponent;
        User user = new User("dana.reyes@example.com", null);
        // AppStartTest shows that with no user saved, the launcher opens login; here a user with a
        // token is saved first.
        user.setAuthToken("token-of-a-signed-in-driver");
        component.authenticationRepositoryProvider.get().saveUser(user);
        Driver driver = new Driver("drv-1001", "Dana", "Reyes", "NORTHGATE", false, null, null, null, null, null,
                "dana.reyes@example.com", null, AppOnBoardingStatus.NONE, 0);
        // The type is set after construction and saved with the driver on the next line.
        driver.setDriverType(driverType);
        component.getDriverUseCase().saveDriver(driver);
        // For UNKNOWN nothing is written, so the preference keeps the value of a fresh install.
        if (step != OnboardingScreen.UNKNOWN) {
            component.getAppStatePreferences().setOnboardingScreen(step);
        }

        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // launch builds, resumes and idles the launcher, so its started intent is recorded; if it
        // started none, the next line throws NullPointerException.
        Intent next = shadowOf(AppStartTest.launch(launch)).getNextStartedActivity();
        return next.getComponent().getClassName();
    }
}
