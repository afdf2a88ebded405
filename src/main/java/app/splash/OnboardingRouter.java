/*
 * Decides where the splash screen goes for a loaded driver, using the onboarding screen name
 * stored under CURRENT_ONBOARDING_SCREEN in the settings preferences. The stored name is matched
 * case-insensitively against OnboardingScreen constants, and the match's ordinal then picks
 * welcome, terms handling, home, driver setup or phone verification. In the terms case, when doc
 * acceptance is enabled, the decision moves on asynchronously to TermsCheckConsumer or
 * TermsErrorConsumer, which both get the presenter and the driver.
 */
package app.splash;

import com.miroro.sparkdriver.data.model.DocumentType;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.splash.SplashPresenter;

import app.prefs.OnboardingScreen;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingRouter<T> implements io.reactivex.functions.Consumer<Driver> {
    public final SplashPresenter presenter;

    public OnboardingRouter(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Driver driver) {
        OnboardingScreen onboardingScreen;
        SplashPresenter splashPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(driver, "it");
        // A missing key yields "UNKNOWN", which then goes through the same name match as any
        // stored value.
        String name = splashPresenter.interactor.settingsRepository.sharedPreferences.getString("CURRENT_ONBOARDING_SCREEN", "UNKNOWN");
        OnboardingScreen[] values = OnboardingScreen.values();
        int i = 0;
        // Falls back to UNKNOWN when the stored name matches no screen
        while (true) {
            // The search covers indexes 0 to 4 of values(), using a fixed bound rather than
            // values.length.
            if (i >= 5) {
                onboardingScreen = OnboardingScreen.UNKNOWN;
                break;
            }
            OnboardingScreen screen = values[i];
            // Case is ignored, so a stored name that differs from a constant's name only in letter
            // case still selects that constant.
            if (screen.name().equalsIgnoreCase(name)) {
                onboardingScreen = screen;
                break;
            }
            i++;
        }
        Intrinsics.checkNotNullExpressionValue(onboardingScreen, "settingsRepository.currentOnboardingScreen");
        // Routing goes by ordinal, so it depends on the declaration order of OnboardingScreen: 0
        // welcome, 1 terms handling, 2 home, 3 driver setup, and any other ordinal phone
        // verification.
        int ordinal = onboardingScreen.ordinal();
        if (ordinal == 0) {
            SplashView splashView = splashPresenter.view;
            if (splashView != null) {
                splashView.navigateToWelcome();
            }
        } else if (ordinal == 1) {
            // When doc acceptance is enabled, terms acceptance is looked up before
            // routing. Otherwise AppUtilsKt.setDriverFlagOrDefault is called directly.
            if (((Boolean) splashPresenter.featureFlagProvider.isDocAcceptanceEnabled()).booleanValue()) {
                // observeAcceptance for DocumentType.TNC is wrapped by applySchedulersSingle
                // before subscribing; the return then skips the direct setDriverFlagOrDefault call
                // below.
                io.reactivex.disposables.Disposable disposable = app.util.AppUtilsKt.applySchedulersSingle(splashPresenter.termsConditionsInteractor.observeAcceptance(DocumentType.TNC)).subscribe(new TermsCheckConsumer<>(splashPresenter, driver), new TermsErrorConsumer<>(splashPresenter, driver));
                Intrinsics.checkNotNullExpressionValue(disposable, "termsConditionsInteracto…     )\n                })");
                splashPresenter.addDisposable(disposable);
                return;
            }
            // Every branch checks that a view is attached; with none, the driver is dropped
            // without any navigation.
            SplashView splashView2 = splashPresenter.view;
            if (splashView2 != null) {
                app.util.AppUtilsKt.setDriverFlagOrDefault(splashView2, driver);
            }
        } else if (ordinal == 2) {
            SplashView splashView3 = splashPresenter.view;
            if (splashView3 != null) {
                splashView3.navigateToHome(driver);
            }
        } else if (ordinal != 3) {
            SplashView splashView4 = splashPresenter.view;
            if (splashView4 != null) {
                splashView4.navigateToPhoneVerification(driver);
            }
        } else {
            SplashView splashView5 = splashPresenter.view;
            if (splashView5 != null) {
                splashView5.navigateToDriverSetup(driver);
            }
        }
    }
}
