/*
 * Bundle-building function that writes the captured driver into the given bundle as a serializable
 * argument under a fixed key; whatever reads it back must use the same key string.
 */
package app.availability.fragment;

import android.os.Bundle;

import com.miroro.sparkdriver.data.model.Driver;

public final class DriverArgumentBundler
extends kotlin.jvm.internal.Lambda
implements kotlin.jvm.functions.Function1 {
    public final Driver $driver;

    public DriverArgumentBundler(Driver driver) {
        super(1);
        this.$driver = driver;
    }

    @Override
    public Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "$receiver");
        bundle.putSerializable("AvailabilityFragment.ARGUMENT_DRIVER", this.$driver);
        return kotlin.Unit.INSTANCE;
    }
}
