/*
 * Receives the Disposable of a subscription as it starts and reacts by starting a fresh sync of
 * all flags on the presenter's featureFlagManager.
 */
package app.splash;

import com.miroro.sparkdriver.features.splash.SplashPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureFlagRetryConsumer<T> implements io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {
    public final SplashPresenter presenter;

    public FeatureFlagRetryConsumer(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(io.reactivex.disposables.Disposable disposable) {
        SplashPresenter splashPresenter = this.presenter;
        // Errors are logged through LogErrorConsumer and then swallowed by onErrorComplete, so a
        // failed sync ends quietly; the new subscription is registered with the presenter through
        // addDisposable.
        io.reactivex.disposables.Disposable disposable2 = splashPresenter.featureFlagManager.syncAllFlags().doOnError(LogErrorConsumer.INSTANCE).onErrorComplete().subscribe();
        Intrinsics.checkNotNullExpressionValue(disposable2, "featureFlagManager.retri…\n            .subscribe()");
        splashPresenter.addDisposable(disposable2);
    }
}
