/*
 * On a logout error, still sends the view to login, then logs the throwable under the
 * SplashPresenter tag. Navigation runs before the log call; with no view attached, only the log is
 * written.
 */
package app.splash;

import com.miroro.sparkdriver.features.splash.SplashPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutFailureConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public final SplashPresenter presenter;

    public LogoutFailureConsumer(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Throwable it) {
        SplashPresenter splashPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        SplashView splashView = splashPresenter.view;
        if (splashView != null) {
            splashView.navigateToLogin();
        }
        app.util.AppUtilsKt.logError("SplashPresenter", it, "Something went wrong on logout user, going to login anyway");
    }
}
