/*
 * Handles a failed driver load by logging the throwable under the SplashPresenter tag and sending
 * the view to login; LoginCheckConsumer uses it as the error path of its driver subscription.
 */
package app.splash;

import com.miroro.sparkdriver.features.splash.SplashPresenter;

public final class LoadDriverErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public final SplashPresenter presenter;

    public LoadDriverErrorConsumer(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Throwable throwable) {
        app.util.AppUtilsKt.logError("SplashPresenter", throwable, "Error on loading driver, going to login");
        SplashView splashView = this.presenter.view;
        if (splashView != null) {
            splashView.navigateToLogin();
        }
    }
}
