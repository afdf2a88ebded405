/*
 * Fills the attached TripMapView from a trip and a driver. The map is always set up first. After
 * that, picker-flow trips show no route, associate drivers see the item count and mileage, and
 * other drivers get a priced summary plus a route visibility setting.
 */
package app.trip.details;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.delivery.util.TripUtilsKt;
import app.featureflags.FeatureFlags;
import app.util2.DisposableHolder;

public final class TripMapPresenter extends DisposableHolder<TripMapView> {
  public Trip trip;
  public Driver driver;
  public Double distance;
  public String cachedLabel;
  public final FeatureFlags featureFlags;

  public TripMapPresenter(final FeatureFlags featureFlagProvider) {
    featureFlags = featureFlagProvider;
  }

  public void bindTrip(Trip trip, Driver driver) {
    this.trip = trip;
    this.driver = driver;
    // A view must be attached before bindTrip, since setupMap is called on it directly.
    TripMapView view = this.value;
    view.setupMap(trip);
    if (TripUtilsKt.isPickerFlow(trip)) {
      view.showNoRoute();
    } else {
      Double plannedMileage = trip.getTotalPlannedMileage();
      // A missing planned mileage is shown as 0.
      double mileage = 0;
      if (plannedMileage != null) {
        mileage = plannedMileage;
      }
      int qty = trip.getDeliveryTasks().size();

      if (driver.isAssociate()) {
        view.showItemsAndMileage(qty, mileage);
      } else {
        // A non-null cachedLabel replaces the computed currency amount.
        String currencyAmount = cachedLabel != null ? cachedLabel : TripUtilsKt.getCurrencyAmount(this.trip);
        view.showTripSummary(
                trip,
                qty,
                mileage,
                currencyAmount,
                featureFlags.isOffersPriceEnabled());
        view.setRouteVisible(trip.hasCanceledTasks());
      }
    }
  }
}
