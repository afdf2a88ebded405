/*
 * Holds the splash screen's dependencies in public fields that the activity and its RxJava
 * consumers read directly. Its one step, checkNdaStatus, looks up whether the NDA document has
 * been accepted and hands the answer, with the driver, to DriverNavigationConsumer. Each
 * subscription it starts is registered through addDisposable from the LifecyclePresenter base.
 */
package com.miroro.sparkdriver.features.splash;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.DocumentType;
import com.miroro.sparkdriver.data.model.Driver;

import app.onboarding.declinetnc.TermsConditionsUseCase;
import app.featureflags.FeatureFlagSync;
import app.featureflags.FeatureFlags;
import app.splash.DriverNavigationConsumer;
import app.splash.SplashDependencies;
import app.splash.SplashView;
import app.util.AppUtilsKt;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import kotlin.jvm.internal.Intrinsics;

public final class SplashPresenter extends LifecyclePresenter<SplashView> {
    public final SplashDependencies interactor;
    public final FeatureFlagSync featureFlagManager;
    public final TermsConditionsUseCase termsConditionsInteractor;
    public final FeatureFlags featureFlagProvider;

    public SplashPresenter(final SplashDependencies interactor,
                           final FeatureFlagSync featureFlagManager,
                           final TermsConditionsUseCase termsConditionsInteractor,
                           final FeatureFlags featureFlagProvider) {
        super();

        // A missing dependency fails here, at construction, rather than at its first use.
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        Intrinsics.checkNotNullParameter(featureFlagManager, "featureFlagManager");
        Intrinsics.checkNotNullParameter(termsConditionsInteractor, "termsConditionsInteractor");
        Intrinsics.checkNotNullParameter(featureFlagProvider, "featureFlagProvider");

        this.interactor = interactor;
        this.featureFlagManager = featureFlagManager;
        this.termsConditionsInteractor = termsConditionsInteractor;
        this.featureFlagProvider = featureFlagProvider;
    }

    /**
     * It is static and takes the presenter explicitly. The acceptance lookup goes through the
     * shared scheduler helper, and its errors go to RxJava's missing-error handler, which passes
     * them to the global error hook.
     */
    public static final void checkNdaStatus(final SplashPresenter presenter, final Driver driver) {
        Disposable disposable = AppUtilsKt.applySchedulersSingle(
                        presenter.termsConditionsInteractor.observeAcceptance(DocumentType.NDA))
                .subscribe(new DriverNavigationConsumer<>(presenter, driver), Functions.ON_ERROR_MISSING);
        Intrinsics.checkNotNullExpressionValue(disposable, "termsConditionsInteracto\u2026          }\n            }");
        presenter.addDisposable(disposable);
    }
}
