package app.splash;

import com.miroro.sparkdriver.features.splash.SplashPresenter;

import t1.m.c.k;

public final class LoginCheckConsumer<T> implements r1.b.a0.d<Boolean> {
    public final SplashPresenter presenter;

    public LoginCheckConsumer(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // r1.b.a0.d
    public void accept(Boolean it) {
        SplashPresenter splashPresenter = this.presenter;
        k.d(it, "it");
        // True loads the driver. Success goes to OnboardingRouter; failure goes to
        // LoadDriverErrorConsumer, which falls back to login. False goes straight to login.
        if (it.booleanValue()) {
            r1.b.z.b disposable = splashPresenter.interactor.driverUseCase.getDriver().v(new OnboardingRouter<>(splashPresenter), new LoadDriverErrorConsumer<>(splashPresenter));
            k.d(disposable, "interactor.driver\n      …eToLogin()\n            })");
            splashPresenter.addDisposable(disposable);
            return;
        }
        SplashView splashView = (SplashView) splashPresenter.view;
        if (splashView != null) {
            splashView.navigateToLogin();
        }
    }
}
