package app.availability.fragment;

import android.os.Bundle;

import com.miroro.sparkdriver.data.model.Driver;

public final class DriverArgumentBundler
extends t1.m.c.l
implements t1.m.b.l {
    /**
     * Writes the captured driver into a bundle under the AvailabilityFragment driver key.
     */
    public final Driver $driver;

    public DriverArgumentBundler(Driver driver) {
        this.$driver = driver;
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        t1.m.c.k.e(bundle, "$receiver");
        bundle.putSerializable("AvailabilityFragment.ARGUMENT_DRIVER", this.$driver);
        return t1.h.a;
    }
}
