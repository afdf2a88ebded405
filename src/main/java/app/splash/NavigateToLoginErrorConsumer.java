package app.splash;

import com.miroro.sparkdriver.features.splash.SplashPresenter;

import t1.m.c.k;

public final class NavigateToLoginErrorConsumer<T> implements r1.b.a0.d<Throwable> {
    public final SplashPresenter presenter;

    public NavigateToLoginErrorConsumer(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // r1.b.a0.d
    public void accept(Throwable it) {
        SplashPresenter splashPresenter = this.presenter;
        k.d(it, "it");
        // Any error sends the user to login first. The throwable is then logged with no message.
        SplashView splashView = (SplashView) splashPresenter.view;
        if (splashView != null) {
            splashView.navigateToLogin();
        }
        m1.c0.b.H1("SplashPresenter", it, null);
    }
}
