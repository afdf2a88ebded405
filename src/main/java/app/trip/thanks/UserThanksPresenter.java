/*
 * State shared by the thanks screen's callbacks: the interactor, the analytics logger and the
 * current trip. The trip stays null until the initial load or the continue chain sets it. The
 * bound view and the disposable bookkeeping come from DisposableHolder.
 */
package app.trip.thanks;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import app.util2.DisposableHolder;

public final class UserThanksPresenter extends DisposableHolder<UserThanksView> {
    /**
     * The presenter's simple class name, used as the log tag by both thanks error loggers.
     */
    public static final String TAG;
    public final ThankCustomerInteractor interactor;
    public Trip trip;
    public final TripEventLogger tripAnalyticsManager;

    static {
        String simpleName = UserThanksPresenter.class.getSimpleName();
        TAG = simpleName;
    }

    public UserThanksPresenter(ThankCustomerInteractor thankCustomerInteractor, TripEventLogger tripEventLogger) {
        this.interactor = thankCustomerInteractor;
        this.tripAnalyticsManager = tripEventLogger;
    }

}
