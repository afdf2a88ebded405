package associate.feature.offer.completed;

import android.os.Bundle;

import com.miroro.sparkdriver.data.model.Driver;

import t1.Unit;
import t1.m.b.Function1;
import t1.m.c.Intrinsics;
import t1.m.c.Lambda;

/**
 * Builds a fragment argument bundle holding the driver as a Serializable; readers must use this
 * exact key string.
 */
public final class CompletedTripsDriverArgument extends Lambda implements Function1<Bundle, Unit> {
    public final Driver driver;

    public CompletedTripsDriverArgument(Driver driver) {
        super(1);
        this.driver = driver;
    }

    @Override
    public Unit invoke(Bundle bundle) {
        Intrinsics.e(bundle, "$receiver");
        bundle.putSerializable("CompletedTripsFragment.DRIVER", this.driver);
        return Unit.a;
    }
}
