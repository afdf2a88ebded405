/*
 * Continues onboarding routing once the terms acceptance lookup started by OnboardingRouter
 * succeeds, using the presenter and driver it was built with.
 */
package app.splash;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.splash.SplashPresenter;

public final class TermsCheckConsumer<T> implements io.reactivex.functions.Consumer<Boolean> {
    public final Driver driver;
    public final SplashPresenter presenter;

    public TermsCheckConsumer(SplashPresenter presenter, Driver driver) {
        this.presenter = presenter;
        this.driver = driver;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Boolean isAccepted) {
        // Terms not accepted go through AppUtilsKt.setDriverFlagOrDefault with the driver. Accepted terms move on to the
        // NDA status check.
        if (!isAccepted.booleanValue()) {
            SplashView splashView = this.presenter.view;
            // With no view attached, a not-accepted result ends without any navigation.
            if (splashView != null) {
                app.util.AppUtilsKt.setDriverFlagOrDefault(splashView, this.driver);
                return;
            }
            return;
        }
        // Through this static SplashPresenter helper, the accepted path goes on with the same
        // presenter and driver.
        SplashPresenter.checkNdaStatus(this.presenter, this.driver);
    }
}
