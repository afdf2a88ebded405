/*
 * Function that fills an Android Bundle with fragment arguments. It is invoked with the Bundle as
 * its only argument, stores the captured driver as a Serializable under the key
 * "AcceptedOffersFragment.DRIVER", and returns Unit.
 */
package app.offers.accepted2;

import android.os.Bundle;

import com.miroro.sparkdriver.data.model.Driver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AcceptedOffersArgs extends Lambda implements Function1 {
    public final Driver $driver;

    public AcceptedOffersArgs(Driver driver) {
        super(1);
        this.$driver = driver;
    }

    @Override
    public Object invoke(Object receiver) {
        Bundle $receiver = (Bundle) receiver;
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        $receiver.putSerializable("AcceptedOffersFragment.DRIVER", this.$driver);
        return Unit.INSTANCE;
    }
}
