/*
 * Error handler that sends the view to login and then logs the throwable under the SplashPresenter
 * tag with a null message. It differs from LogoutFailureConsumer only in that message.
 */
package app.splash;

import com.miroro.sparkdriver.features.splash.SplashPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateToLoginErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public final SplashPresenter presenter;

    public NavigateToLoginErrorConsumer(SplashPresenter presenter) {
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
        app.util.AppUtilsKt.logError("SplashPresenter", it, null);
    }
}
