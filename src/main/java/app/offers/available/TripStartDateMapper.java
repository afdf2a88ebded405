/*
 * Maps an available offer to the start day of its trip, as a Date at local midnight. Offers
 * starting at different times on the same day therefore share one grouping key.
 */
package app.offers.available;

import com.miroro.sparkdriver.data.model.offer.AvailableOffer;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.Calendar;
import java.util.Date;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class TripStartDateMapper<T, R> implements Function<AvailableOffer, Date> {
    public static final TripStartDateMapper INSTANCE = new TripStartDateMapper();

    @Override
    public final Date apply(AvailableOffer availableOffer) {
        Intrinsics.checkNotNullParameter(availableOffer, "it");
        Trip trip = availableOffer.getTrip();
        Intrinsics.checkNotNullParameter(trip, "$this$getTripStartDateWithoutTime");
        // The default time zone decides which day a start time falls on, so the same trip can
        // group under a different day in another zone.
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "cal");
        Long tripStartDateTime = trip.getTripStartDateTime();
        // A null start time throws here rather than producing a key.
        Intrinsics.checkNotNullExpressionValue(tripStartDateTime, "tripStartDateTime");
        instance.setTimeInMillis(tripStartDateTime.longValue());
        // clear hour of day, minute, second and millisecond
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        // Example: trips starting at 06:15 and 18:30 local time on the same day both yield that
        // day at 00:00:00.000.
        Date time = instance.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "cal.time");
        return time;
    }
}
