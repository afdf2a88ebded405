/*
 * Picks how the thank-customer chain gets its trip, from the boolean sent by ContinueClickAction.
 * True thanks the customer with the presenter's stored trip; false loads the current trip first
 * and continues through ThanksTripMapper.
 */
package app.trip.thanks;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class TripInitCheck<T, R> implements Function {
    public final UserThanksPresenter presenter;

    public TripInitCheck(UserThanksPresenter userThanksPresenter) {
        this.presenter = userThanksPresenter;
    }

    @Override
    public Object apply(Object obj) {
        Single single;
        Boolean hasTrip = (Boolean) obj;
        if (hasTrip.booleanValue()) {
            return this.presenter.interactor.thankCustomer(this.presenter.trip);
        }
        single = this.presenter.interactor.tripUseCase.currentTrip().flatMap(new ThanksTripMapper<>(this));
        return single;
    }
}
