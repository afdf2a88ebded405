/*
 * Kotlin one-argument function that stores the given Driver in a Bundle as a Serializable under
 * "CompletedTripsFragment.DRIVER" and returns Unit.
 */
package associate.feature.offer.completed;

import android.os.Bundle;

import com.miroro.sparkdriver.data.model.Driver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CompletedTripsDriverArgument extends Lambda<Unit> implements Function1<Bundle, Unit> {
    public final Driver driver;

    public CompletedTripsDriverArgument(Driver driver) {
        // super(1) gives the Kotlin Lambda base its arity of one, for the single Bundle argument.
        super(1);
        this.driver = driver;
    }

    @Override
    public Unit invoke(Bundle bundle) {
        // A null Bundle throws before the driver is stored.
        Intrinsics.checkNotNullParameter(bundle, "$receiver");
        bundle.putSerializable("CompletedTripsFragment.DRIVER", this.driver);
        return Unit.INSTANCE;
    }
}
