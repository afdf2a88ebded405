/*
 * Holds the current driver for the home screen and decides what its view is asked to do next.
 * setDriver stores the driver and lets the view update its header. If the driver has accepted
 * documents, it subscribes to the TNC acceptance check and keeps that subscription among the
 * presenter's disposables. Otherwise it asks the view to retry straight away. The check's results
 * go to DriverTermsCheckConsumer and TermsErrorConsumer, which receive this presenter.
 */
package com.miroro.swift.belnerel.home;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.DocumentType;
import com.miroro.sparkdriver.data.model.Driver;

import app.onboarding.declinetnc.TermsConditionsUseCase;
import app.belnerel.home.DriverTermsCheckConsumer;
import app.belnerel.home.HomeUseCases;
import app.belnerel.home.TermsErrorConsumer;
import app.belnerel.home.TripLoadListener;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BelnerelHomePresenter extends LifecyclePresenter<TripLoadListener> {
    /**
     * Null until setDriver runs, and readers such as the activity's showHomeFragment throw while
     * it is unset.
     */
    public Driver driver;
    public final HomeUseCases interactor;
    public final TermsConditionsUseCase termsConditionsInteractor;

    public BelnerelHomePresenter(@NotNull HomeUseCases interactor, @NotNull TermsConditionsUseCase termsConditionsInteractor) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        Intrinsics.checkNotNullParameter(termsConditionsInteractor, "termsConditionsInteractor");
        this.interactor = interactor;
        this.termsConditionsInteractor = termsConditionsInteractor;
    }

    public final void setDriver(@NotNull Driver driver) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        this.driver = driver;
        // When no view is attached, the header update is skipped but the driver is still stored.
        TripLoadListener tripLoadListener = this.view;
        if (tripLoadListener != null) {
            tripLoadListener.onDriverLoaded(driver);
        }
        Driver savedDriver = this.driver;
        if (savedDriver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("driver");
            throw null;
        } else if (!savedDriver.getAcceptedDocuments().isEmpty()) {
            Disposable checkTermTC = app.util.AppUtilsKt.applySchedulersSingle(this.termsConditionsInteractor.observeAcceptance(DocumentType.TNC)).subscribe(new DriverTermsCheckConsumer<>(this, savedDriver), new TermsErrorConsumer<>(this));
            Intrinsics.checkNotNullExpressionValue(checkTermTC, "termsConditionsInteracto\u2026     )\n                })");
            addDisposable(checkTermTC);
        } else {
            tripLoadListener = this.view;
            if (tripLoadListener != null) {
                tripLoadListener.onRetry();
            }
        }
    }
}
