package app.location;

import com.google.android.gms.tasks.OnFailureListener;
import com.miroro.sparkdriver.tracking.DeviceLocationException;

import app.util.AppUtilsKt;
import io.reactivex.SingleEmitter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every task failure goes to the emitter as UnknownPlayServiceErrorException, with the cause kept.
 * The exception's type is never inspected.
 */
public final class LocationFailureListener implements OnFailureListener {
    public final SingleEmitter emitter;

    public LocationFailureListener(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "it");
        AppUtilsKt.logError("LocationProvider", exception, "Error on getting last know location");
        this.emitter.onError(new DeviceLocationException.UnknownPlayServiceErrorException(exception));
    }
}
