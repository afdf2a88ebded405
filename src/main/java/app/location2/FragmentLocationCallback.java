/*
 * Kotlin function of arity one that forwards a Location to the wrapped success callback and
 * returns Unit; the fragment passes it to the enable-location bottom sheet.
 */
package app.location2;

import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FragmentLocationCallback extends Lambda<Unit> implements Function1<Location, Unit> {

    public final Function1<? super Location, Unit> success;

    public FragmentLocationCallback(Function1<? super Location, Unit> success) {
        super(1);
        this.success = success;
    }

    @Override
    public Unit invoke(Location location) {
        success.invoke(location);
        return Unit.INSTANCE;
    }

}
