/*
 * A Bundle function object that stores the captured Driver as a Serializable under
 * "AcceptedOffersFragment.DRIVER"; any reader must use the same key.
 */
package app.offers.accepted;

import android.os.Bundle;

import com.miroro.sparkdriver.data.model.Driver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DriverBundleAction extends Lambda<Unit> implements Function1<Bundle, Unit> {
    public final Driver driver;

    public DriverBundleAction(Driver driver) {
        super(1);
        this.driver = driver;
    }

    @Override
    public Unit invoke(Bundle receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // A null driver is stored as null under the key rather than rejected.
        receiver.putSerializable("AcceptedOffersFragment.DRIVER", this.driver);
        return Unit.INSTANCE;
    }
}
