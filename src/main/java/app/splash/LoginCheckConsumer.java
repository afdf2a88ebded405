/*
 * Acts on a Boolean login check. False sends the view to login. True loads the driver through the
 * interactor's driverUseCase and hands it to OnboardingRouter; if the load fails,
 * LoadDriverErrorConsumer logs it and sends the view to login.
 */
package app.splash;

import com.miroro.sparkdriver.features.splash.SplashPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class LoginCheckConsumer<T> implements io.reactivex.functions.Consumer<Boolean> {
    public final SplashPresenter presenter;

    public LoginCheckConsumer(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Boolean it) {
        SplashPresenter splashPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        if (it.booleanValue()) {
            io.reactivex.disposables.Disposable disposable = splashPresenter.interactor.driverUseCase.getDriver().subscribe(new OnboardingRouter<>(splashPresenter), new LoadDriverErrorConsumer<>(splashPresenter));
            Intrinsics.checkNotNullExpressionValue(disposable, "interactor.driver\n      …eToLogin()\n            })");
            // The driver subscription is registered with the presenter through addDisposable, and
            // the method returns so the login navigation below is skipped.
            splashPresenter.addDisposable(disposable);
            return;
        }
        SplashView splashView = splashPresenter.view;
        if (splashView != null) {
            splashView.navigateToLogin();
        }
    }
}
