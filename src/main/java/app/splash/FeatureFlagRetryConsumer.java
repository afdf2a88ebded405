package app.splash;

import com.miroro.sparkdriver.features.splash.SplashPresenter;

import t1.m.c.k;

public final class FeatureFlagRetryConsumer<T> implements r1.b.a0.d<r1.b.z.b> {
    public final SplashPresenter presenter;

    public FeatureFlagRetryConsumer(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // r1.b.a0.d
    public void accept(r1.b.z.b disposable) {
        SplashPresenter splashPresenter = this.presenter;
        // Fetch errors go to LogErrorConsumer, and the subscription is handed to addDisposable.
        r1.b.z.b disposable2 = splashPresenter.featureFlagManager.retrieveFeatureFlags().h(LogErrorConsumer.INSTANCE).m().o();
        k.d(disposable2, "featureFlagManager.retri…\n            .subscribe()");
        splashPresenter.addDisposable(disposable2);
    }
}
