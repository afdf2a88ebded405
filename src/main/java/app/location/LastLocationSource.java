/*
 * Builds a Single that emits the fused provider's last known location, read from the config's
 * client. A non-null location succeeds, a null one fails with LastKnownLocationNullException, and
 * a task failure goes to a LocationFailureListener holding the same emitter. Each subscription
 * starts a fresh lookup.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.miroro.sparkdriver.tracking.DeviceLocationException;

import java.util.Objects;

import app.util.AppUtilsKt;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class LastLocationSource<T> implements SingleOnSubscribe<Location> {
    public final LocationRequestConfig source;

    public LastLocationSource(LocationRequestConfig locationRequestConfig) {
        this.source = locationRequestConfig;
    }

    @Override // SingleOnSubscribe
    public final void subscribe(final SingleEmitter<Location> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        this.source.fusedClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override // com.google.android.gms.tasks.OnSuccessListener
            public final void onSuccess(Location location) {
                // The task can succeed with no location, so success alone does not mean a value.
                if (location != null) {
                    AppUtilsKt.logInfo("LocationProvider", "SUCCESS -> getLastKnownLocation");
                    emitter.onSuccess(location);
                    return;
                }
                LocationRequestConfig locationRequestConfig = LastLocationSource.this.source;
                Intrinsics.checkNotNullExpressionValue(emitter, "emitter");
                Objects.requireNonNull(locationRequestConfig);
                // The plain Exception serves only as the cause: it is both logged and wrapped, so
                // the emitted error carries the "Null Location" message.
                Exception exception = new Exception("Null Location");
                AppUtilsKt.logError("LocationProvider", exception, "Got success but location is null");
                emitter.onError(new DeviceLocationException.LastKnownLocationNullException(exception));
            }
        }).addOnFailureListener(new LocationFailureListener(emitter));
    }
}
