/*
 * Handles a failed terms acceptance lookup by falling back on the driver's own accepted documents:
 * a non-empty list goes through AppUtilsKt.setDriverFlagOrDefault, and an empty one goes on to the
 * NDA status check.
 */
package app.splash;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.splash.SplashPresenter;

import app.ui.helpers.Helpers;

public final class TermsErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public final Driver driver;
    public final SplashPresenter presenter;

    public TermsErrorConsumer(SplashPresenter presenter, Driver driver) {
        this.presenter = presenter;
        this.driver = driver;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Throwable throwable) {
        // getAcceptedDocuments() must return a list here, since isEmpty is called on it with no
        // null check.
        if (!this.driver.getAcceptedDocuments().isEmpty()) {
            SplashView splashView = this.presenter.view;
            if (splashView != null) {
                app.util.AppUtilsKt.setDriverFlagOrDefault(splashView, this.driver);
            }
        } else {
            // An empty list leads to checkNdaStatus, the same call that TermsCheckConsumer makes
            // when terms are accepted.
            SplashPresenter.checkNdaStatus(this.presenter, this.driver);
        }
        // Logged in both branches, with the driver type in the message and the throwable.
        app.util.AppUtilsKt.logError("SplashPresenter", throwable, Helpers.createBuilderFrom("Error navigating to terms and conditions for driverType ").append(this.driver.getDriverType()).toString());
    }
}
