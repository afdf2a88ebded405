/*
 * Holds the payload for a fraud report and copies it into a Bundle when invoked with that Bundle
 * as its single argument. It carries the same entries and keys as FraudDialogBundle except the
 * title and description, so a reader of this Bundle finds only the trip, task, checkpoint,
 * validation source and location.
 */
package app.fraud.sheets;

import android.location.Location;
import android.os.Bundle;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeValidationSource;
import com.miroro.sparkdriver.data.model.trip.Trip;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FraudReportBundle extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final Trip trip;

    public final Task task;

    public final FraudCheckSource fraudCheckSource;

    public final EstimatedArrivalTimeValidationSource validationSource;

    public final Location location;

    public FraudReportBundle(Trip trip, Task task, FraudCheckSource fraudCheckSource, EstimatedArrivalTimeValidationSource validationSource, Location location) {
        super(1);
        this.trip = trip;
        this.task = task;
        this.fraudCheckSource = fraudCheckSource;
        this.validationSource = validationSource;
        this.location = location;
    }

    @Override
    public Object invoke(Object obj) {
        Bundle bundle = (Bundle) obj;
        // A non-Bundle or null argument throws here, before any key is written.
        Intrinsics.checkNotNullParameter(bundle, "$receiver");
        bundle.putSerializable("TRIP", this.trip);
        bundle.putSerializable("TASK", this.task);
        bundle.putSerializable("FRAUD_CHECK_SOURCE", this.fraudCheckSource);
        bundle.putSerializable("VALIDATION_SOURCE", this.validationSource);
        // The location is the only Parcelable entry; the others are Serializable, so readers must
        // use the matching getter with the same key.
        bundle.putParcelable("LOCATION", this.location);
        return Unit.INSTANCE;
    }
}
