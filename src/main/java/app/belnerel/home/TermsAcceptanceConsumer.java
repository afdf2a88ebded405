/*
 * Decides the next step once NDA acceptance is known. When not accepted, it reports
 * onTripsLoaded(driver, true, true). When accepted, it calls onRetry. With no view, nothing
 * happens.
 */
package app.belnerel.home;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.swift.belnerel.home.BelnerelHomePresenter;

import io.reactivex.functions.Consumer;

public final class TermsAcceptanceConsumer<T> implements Consumer<Boolean> {
    public final Driver driver;
    public final BelnerelHomePresenter presenter;

    public TermsAcceptanceConsumer(BelnerelHomePresenter belnerelHomePresenter, Driver driver) {
        this.presenter = belnerelHomePresenter;
        this.driver = driver;
    }

    @Override
    public void accept(Boolean accepted) {
        // The second flag here is true, unlike the false that DriverTermsCheckConsumer passes when
        // its own check fails. That lets the view tell which check failed.
        boolean notAccepted = !accepted.booleanValue();
        if (notAccepted) {
            TripLoadListener tripLoadListener = this.presenter.view;
            if (tripLoadListener != null) {
                tripLoadListener.onTripsLoaded(this.driver, true, true);
                return;
            }
            return;
        }
        TripLoadListener tripLoadListener2 = this.presenter.view;
        if (tripLoadListener2 != null) {
            tripLoadListener2.onRetry();
        }
    }
}
