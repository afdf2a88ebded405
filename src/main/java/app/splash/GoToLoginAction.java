package app.splash;

import com.miroro.sparkdriver.features.splash.SplashPresenter;

public final class GoToLoginAction implements r1.b.a0.a {
    public final SplashPresenter presenter;

    public GoToLoginAction(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // r1.b.a0.a
    public final void run() {
        // Does nothing when the presenter has no view attached.
        SplashView splashView = (SplashView) this.presenter.view;
        if (splashView != null) {
            splashView.navigateToLogin();
        }
    }
}
