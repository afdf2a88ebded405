/*
 * Routes a loaded driver from a Boolean result: true goes to the home screen, and false goes to
 * navigateToHomeOrTerms with showTerms set to true.
 */
package app.splash;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.splash.SplashPresenter;

public final class DriverNavigationConsumer<T> implements io.reactivex.functions.Consumer<Boolean> {
    public final Driver driver;
    public final SplashPresenter presenter;

    public DriverNavigationConsumer(SplashPresenter presenter, Driver driver) {
        this.presenter = presenter;
        this.driver = driver;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Boolean it) {
        // Both branches read the presenter's view when the value arrives, and do nothing if no
        // view is attached.
        if (!it.booleanValue()) {
            SplashView splashView = this.presenter.view;
            if (splashView != null) {
                splashView.navigateToHomeOrTerms(this.driver, true);
            }
        } else {
            SplashView splashView2 = this.presenter.view;
            if (splashView2 != null) {
                splashView2.navigateToHome(this.driver);
            }
        }
    }
}
