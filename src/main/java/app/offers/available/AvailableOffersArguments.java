/*
 * Fills a Bundle with the driver and the push-origin flag given at construction. It works as a
 * one-argument function that returns Unit.
 */
package app.offers.available;

import android.os.Bundle;

import com.miroro.sparkdriver.data.model.Driver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AvailableOffersArguments extends Lambda implements Function1 {
    public final Driver receiver;
    public final boolean fromPush;

    public AvailableOffersArguments(Driver driver, boolean isFromPush) {
        // The 1 is the function's arity.
        super(1);
        receiver = driver;
        fromPush = isFromPush;
    }

    @Override
    public final Object invoke(Object obj) {
        Bundle bundle = (Bundle) obj;
        // A null Bundle throws before anything is written.
        Intrinsics.checkNotNullParameter(bundle, "$receiver");
        // The driver is stored as a Serializable value under its own key, and the flag goes under
        // a separate key.
        bundle.putSerializable("AvailableOffersFragment.DRIVER", receiver);
        bundle.putBoolean("OffersFragment.IS_ORIGIN_FRM_PUSH", fromPush);
        return Unit.INSTANCE;
    }
}
