package app.location;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import t1.m.b.l;
import t1.m.c.k;

/**
 * Adapts a one-argument function to a success listener. The location, which may be null, is passed
 * through unchecked.
 */
public final class FunctionSuccessListener implements OnSuccessListener<Location> {
    public final l function;

    public FunctionSuccessListener(l function) {
        this.function = function;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Location location) {
        k.d(this.function.invoke(location), "invoke(...)");
    }
}
