package app.location;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.miroro.sparkdriver.tracking.DeviceLocationException;

import java.util.Objects;

import app.util.AppUtilsKt;
import r1.b.t;
import r1.b.v;
import t1.m.c.k;

/**
 * Emits the fused client's last known location once. A null location is reported as an error,
 * never as an empty result.
 */
public final class LastLocationSource<T> implements v<Location> {
    public final LocationRequestConfig source;

    public LastLocationSource(LocationRequestConfig locationRequestConfig) {
        this.source = locationRequestConfig;
    }

    @Override // r1.b.v
    public final void a(final t<Location> emitter) {
        k.e(emitter, "emitter");
        this.source.fusedClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override // com.google.android.gms.tasks.OnSuccessListener
            public final void onSuccess(Location location) {
                // The task can succeed with a null location when no fix is cached, so success
                // alone doesn't prove a location exists.
                if (location != null) {
                    AppUtilsKt.logInfo("LocationProvider", "SUCCESS -> getLastKnownLocation");
                    emitter.onSuccess(location);
                    return;
                }
                LocationRequestConfig locationRequestConfig = LastLocationSource.this.source;
                t errorEmitter = emitter;
                k.d(errorEmitter, "emitter");
                Objects.requireNonNull(locationRequestConfig);
                Exception exception = new Exception("Null Location");
                AppUtilsKt.logError("LocationProvider", exception, "Got success but location is null");
                // The distinct exception type lets callers tell a missing fix from a task failure,
                // which LocationFailureListener reports differently.
                errorEmitter.a(new DeviceLocationException.LastKnownLocationNullException(exception));
            }
        }).addOnFailureListener(new LocationFailureListener(emitter));
    }
}
