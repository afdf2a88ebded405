/*
 * Keeps offer-detail state for a TaskListView: a loaded flag plus the offer and driver, all public
 * and mutable.
 */
package app.trip.details.offer.detail;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.Offer;

import app.util2.DisposableHolder;

public final class AvailableOfferPresenter extends DisposableHolder<TaskListView> {
    public boolean loaded;
    public Offer offer;
    public Driver driver;
}
