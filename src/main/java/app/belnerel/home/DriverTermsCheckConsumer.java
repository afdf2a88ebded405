/*
 * Handles the first check of the terms flow for a driver. A false result tells the view
 * onTripsLoaded(driver, false, true) at once. A true result goes on to observe NDA acceptance, and
 * the outcome is handed to TermsAcceptanceConsumer for the same driver.
 */
package app.belnerel.home;

import com.miroro.sparkdriver.data.model.DocumentType;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.swift.belnerel.home.BelnerelHomePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public final class DriverTermsCheckConsumer<T> implements Consumer<Boolean> {
    public final Driver driver;
    public final BelnerelHomePresenter presenter;

    public DriverTermsCheckConsumer(BelnerelHomePresenter belnerelHomePresenter, Driver driver) {
        this.presenter = belnerelHomePresenter;
        this.driver = driver;
    }

    @Override
    public void accept(Boolean bool) {
        boolean value = bool.booleanValue();
        // When the presenter has no view, neither branch does anything and no request is made.
        if (!value) {
            TripLoadListener tripLoadListener = this.presenter.view;
            if (tripLoadListener != null) {
                tripLoadListener.onTripsLoaded(this.driver, false, true);
                return;
            }
            return;
        }
        BelnerelHomePresenter belnerelHomePresenter = this.presenter;
        Driver driver = this.driver;
        // The subscription is added to the presenter, so disposing the presenter cancels a pending
        // acceptance check.
        Disposable disposable = app.util.AppUtilsKt.applySchedulersSingle(belnerelHomePresenter.termsConditionsInteractor.observeAcceptance(DocumentType.NDA)).subscribe(new TermsAcceptanceConsumer<>(belnerelHomePresenter, driver), Functions.ON_ERROR_MISSING);
        belnerelHomePresenter.addDisposable(disposable);
    }
}
