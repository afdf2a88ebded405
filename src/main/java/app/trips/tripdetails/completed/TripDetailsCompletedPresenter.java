package app.trips.tripdetails.completed;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.Offer;

import app.util2.DisposableHolder;

/**
 * Holds the offer, driver and completion flag for a completed trip. The fields are public and
 * start as null and false.
 */
public final class TripDetailsCompletedPresenter extends DisposableHolder<TripDetailsCompletedView> {

    public Offer offer;
    public Driver driver;
    public boolean isCompleted;

    private static final String TAG = TripDetailsCompletedPresenter.class.getSimpleName();
}
