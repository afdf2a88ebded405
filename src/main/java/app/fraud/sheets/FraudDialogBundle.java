/*
 * Holds the inputs for a fraud dialog and writes them into a Bundle when it is invoked with that
 * Bundle as its argument. It is a one-argument function object, so it can be handed to anything
 * that applies a Bundle initializer. Whatever reads the Bundle must use these exact keys. Title
 * and description are stored as strings, the trip, task, checkpoint and validation source as
 * Serializable values, and the location as a Parcelable.
 */
package app.fraud.sheets;

import android.location.Location;
import android.os.Bundle;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeValidationSource;
import com.miroro.sparkdriver.data.model.trip.Trip;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FraudDialogBundle extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final String title;

    public final String description;

    public final Trip trip;

    public final Task task;

    public final FraudCheckSource fraudCheckSource;

    public final EstimatedArrivalTimeValidationSource validationSource;

    public final Location location;

    public FraudDialogBundle(String title, String description, Trip trip, Task task, FraudCheckSource fraudCheckSource, EstimatedArrivalTimeValidationSource validationSource, Location location) {
        // super(1) declares an arity of one, the Bundle being filled.
        super(1);
        this.title = title;
        this.description = description;
        this.trip = trip;
        this.task = task;
        this.fraudCheckSource = fraudCheckSource;
        this.validationSource = validationSource;
        this.location = location;
    }

    @Override
    public Object invoke(Object obj) {
        Bundle bundle = (Bundle) obj;
        // A non-Bundle argument fails the cast, and a null one fails this check, so nothing is
        // written unless the argument is a real Bundle.
        Intrinsics.checkNotNullParameter(bundle, "$receiver");
        bundle.putString("TITLE", this.title);
        bundle.putString("DESCRIPTION", this.description);
        bundle.putSerializable("TRIP", this.trip);
        bundle.putSerializable("TASK", this.task);
        bundle.putSerializable("FRAUD_CHECK_SOURCE", this.fraudCheckSource);
        bundle.putSerializable("VALIDATION_SOURCE", this.validationSource);
        bundle.putParcelable("LOCATION", this.location);
        // Returns Unit because the function exists only for its effect on the Bundle.
        return Unit.INSTANCE;
    }
}
