package app.location;

import com.google.android.gms.tasks.OnFailureListener;
import com.miroro.sparkdriver.tracking.DeviceLocationException;

import app.util.AppUtilsKt;
import r1.b.t;
import t1.m.c.k;

/**
 * Every task failure goes to the emitter as UnknownPlayServiceErrorException, with the cause kept.
 * The exception's type is never inspected.
 */
public final class LocationFailureListener implements OnFailureListener {
    public final t emitter;

    public LocationFailureListener(t emitter) {
        this.emitter = emitter;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        k.e(exception, "it");
        AppUtilsKt.logError("LocationProvider", exception, "Error on getting last know location");
        this.emitter.a(new DeviceLocationException.UnknownPlayServiceErrorException(exception));
    }
}
