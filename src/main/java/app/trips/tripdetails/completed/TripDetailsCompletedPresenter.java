/*
 * Presenter for a completed trip's detail screen. bind stores the view, offer and driver, marks
 * the trip completed and shows the offer. It then builds the stop list once: a pick-up item, one
 * stop item per delivery task of the offer's first trip, and a returned item.
 */
package app.trips.tripdetails.completed;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.Offer;

import app.util2.DisposableHolder;

public final class TripDetailsCompletedPresenter extends DisposableHolder<TripDetailsCompletedView> {

    public Offer offer;
    public Driver driver;
    public boolean isCompleted;

    private static final String TAG = TripDetailsCompletedPresenter.class.getSimpleName();

    public final void bind(TripDetailsCompletedView view, Offer offer, Driver driver) {
        this.value = view;
        this.offer = offer;
        this.driver = driver;
        this.isCompleted = true;
        view.showOfferForDriver(offer, driver);
        com.miroro.sparkdriver.data.model.trip.Trip trip = offer.getFirstTrip();
        java.util.List<com.miroro.sparkdriver.data.model.Task> tasks = trip.getDeliveryTasks();
        java.util.List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> items = new java.util.ArrayList<>();
        items.add(new app.trip.details.stops.PickUpItem(trip, true));
        for (int index = 0; index < tasks.size(); index++) {
            boolean isLastTask = index == tasks.size() - 1;
            // Because bind sets isCompleted to true, every stop gets a SOLID line. For example,
            // with 3 tasks, indexes 0 and 1 are not last, and index 2 is last and completed. Stop
            // numbers start at 1.
            app.trip.details.LineType lineType = (tasks.size() > 1 && !isLastTask) || (isLastTask && isCompleted) ? app.trip.details.LineType.SOLID : app.trip.details.LineType.NONE;
            items.add(new app.trip.details.offer.detail.stops.TripStopItem(tasks.get(index), lineType, index + 1));
        }
        items.add(new app.trip.details.TripReturnedItem(trip));
        view.showItems(items);
    }
}
