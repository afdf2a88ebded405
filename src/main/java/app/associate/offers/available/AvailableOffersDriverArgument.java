package app.associate.offers.available;

import android.os.Bundle;

import com.miroro.sparkdriver.data.model.Driver;

import t1.Unit;
import t1.m.b.Function1;
import t1.m.c.Intrinsics;
import t1.m.c.Lambda;

/**
 * Builds a fragment argument bundle holding the driver as a Serializable; whoever reads it must
 * use the same key string.
 */
public final class AvailableOffersDriverArgument extends Lambda implements Function1<Bundle, Unit> {
    public final Driver driver;

    public AvailableOffersDriverArgument(Driver driver) {
        super(1);
        this.driver = driver;
    }

    @Override
    public Unit invoke(Bundle bundle) {
        Intrinsics.e(bundle, "$receiver");
        bundle.putSerializable("AvailableOffersFragment.DRIVER", this.driver);
        return Unit.a;
    }
}
