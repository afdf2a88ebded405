/*
 * Function that writes a fragment's arguments into the Bundle it is invoked with: the tab index as
 * an int under "tab", and the driver as a Serializable under "OffersFragment.DRIVER". It returns
 * Unit and keeps no other state.
 */
package app.offers.ui;

import android.os.Bundle;

import com.miroro.sparkdriver.data.model.Driver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OffersArgsInitializer extends Lambda implements Function1 {
    public final Driver $driver;
    public final int $index;

    public OffersArgsInitializer(int index, Driver driver) {
        super(1);
        this.$index = index;
        this.$driver = driver;
    }

    @Override
    public Object invoke(Object obj) {
        Bundle bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(bundle, "$receiver");
        bundle.putInt("tab", this.$index);
        bundle.putSerializable("OffersFragment.DRIVER", this.$driver);
        return Unit.INSTANCE;
    }
}
