package app.splash;

import com.miroro.sparkdriver.features.splash.SplashPresenter;

public final class LoadDriverErrorConsumer<T> implements r1.b.a0.d<Throwable> {
    public final SplashPresenter presenter;

    public LoadDriverErrorConsumer(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // r1.b.a0.d
    public void accept(Throwable throwable) {
        // The error is logged before navigating, so it is recorded even when no view is attached.
        m1.c0.b.H1("SplashPresenter", throwable, "Error on loading driver, going to login");
        SplashView splashView = (SplashView) this.presenter.view;
        if (splashView != null) {
            splashView.navigateToLogin();
        }
    }
}
