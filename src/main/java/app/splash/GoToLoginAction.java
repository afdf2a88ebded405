/*
 * Rx Action that sends the splash view to login when it runs, and does nothing if the presenter
 * has no view attached at that moment.
 */
package app.splash;

import com.miroro.sparkdriver.features.splash.SplashPresenter;

public final class GoToLoginAction implements io.reactivex.functions.Action {
    public final SplashPresenter presenter;

    public GoToLoginAction(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        SplashView splashView = this.presenter.view;
        if (splashView != null) {
            splashView.navigateToLogin();
        }
    }
}
