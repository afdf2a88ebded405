/*
 * Copies a ContactInfo, setting its tenant name from the trip's delivery start point.
 */
package app.delivery.summary.freelancer;

import com.miroro.sparkdriver.data.model.comms.ContactInfo;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class TripLocationMerger<T, R> implements Function<Trip, ContactInfo> {

  public final ContactInfo contactInfo;

  public TripLocationMerger(ContactInfo contactInfo) {
    this.contactInfo = contactInfo;
  }

  @Override
  public final ContactInfo apply(Trip trip) {
    Intrinsics.checkNotNullParameter(trip, "trip");
    DeliveryStartPoint deliveryStartPoint = trip.getDeliveryStartPoint();
    // A trip without a delivery start point throws here; ContactInfoInteractor's onErrorReturn
    // turns that into the ContactInfo without the tenant name.
    Intrinsics.checkNotNullExpressionValue(deliveryStartPoint, "trip.deliveryStartPoint");
    return ContactInfo.copy(contactInfo, null, null, null, null,
        deliveryStartPoint.getTenantDetails().getName(), 15);
  }
}
