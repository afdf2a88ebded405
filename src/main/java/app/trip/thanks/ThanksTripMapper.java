/*
 * FlatMap step used when no trip was loaded yet. It stores the loaded trip on the presenter, so a
 * later click takes the stored-trip path, then runs thankCustomer for it.
 */
package app.trip.thanks;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Function;

public final class ThanksTripMapper<T, R> implements Function {
    public final TripInitCheck tripInitCheck;

    public ThanksTripMapper(TripInitCheck tripInitCheck) {
        this.tripInitCheck = tripInitCheck;
    }

    @Override
    public Object apply(Object obj) {
        Trip trip = (Trip) obj;
        UserThanksPresenter presenter = this.tripInitCheck.presenter;
        presenter.trip = trip;
        return presenter.interactor.thankCustomer(trip);
    }
}
