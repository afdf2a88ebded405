package app.splash;

import com.miroro.sparkdriver.features.splash.SplashPresenter;

import t1.m.c.k;

public final class LogoutFailureConsumer<T> implements r1.b.a0.d<Throwable> {
    public final SplashPresenter presenter;

    public LogoutFailureConsumer(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // r1.b.a0.d
    public void accept(Throwable it) {
        SplashPresenter splashPresenter = this.presenter;
        k.d(it, "it");
        // A logout failure never keeps the user on splash. Login is shown first, then the error is
        // logged.
        SplashView splashView = (SplashView) splashPresenter.view;
        if (splashView != null) {
            splashView.navigateToLogin();
        }
        m1.c0.b.H1("SplashPresenter", it, "Something went wrong on logout user, going to login anyway");
    }
}
