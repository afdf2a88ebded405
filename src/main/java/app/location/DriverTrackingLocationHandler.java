/*
 * Turns a location-update Intent into a call on the tracking receiver: the last fix in the
 * Intent's LocationResult goes to handleLocation. When the Intent has none, the fused provider's
 * last known location is fetched asynchronously and posted through DriverLocationPoster. That
 * fallback arrives later on the task's success listener, so this method returns before the
 * location is handled.
 */
package app.location;

import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.miroro.sparkdriver.tracking.TrackingLocationReceiver;

import java.util.Objects;

import app.util.AppUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class DriverTrackingLocationHandler extends FunctionReferenceImpl implements Function1 {
    public DriverTrackingLocationHandler(TrackingLocationReceiver trackingLocationReceiver) {
        super(1, trackingLocationReceiver, TrackingLocationReceiver.class, "postDriverTrackingLocation",
                "postDriverTrackingLocation(Landroid/content/Intent;)V", 0);
    }

    @Override // Function1
    public Object invoke(Object intent) {
        postLocation((Intent) intent);
        return kotlin.Unit.INSTANCE;
    }

    public final void postLocation(Intent intent) {
        // A null Intent throws here, before anything is logged.
        Intrinsics.checkNotNullParameter(intent, "p1");
        TrackingLocationReceiver receiver = (TrackingLocationReceiver) this.receiver;
        Objects.requireNonNull(receiver);
        AppUtilsKt.logInfo("TrackingLocationReceiver", "Trying to postLocation for driver");
        // extractResult gives null when the Intent holds no LocationResult; both that case and a
        // result with no last location lead to the fallback.
        LocationResult result = LocationResult.extractResult(intent);
        Location lastLocation;
        if (result != null) {
            lastLocation = result.getLastLocation();
        } else {
            lastLocation = null;
        }
        if (lastLocation != null) {
            receiver.handleLocation(lastLocation);
        } else {
            // The intent carries no location, so fall back to the last known one
            FusedLocationProviderClient client = receiver.fusedLocationClient;
            if (client == null) {
                // The client field must be set before a fallback is needed; otherwise this throws
                // and no location is posted.
                Intrinsics.throwUninitializedPropertyAccessException("locationProviderClient");
                throw null;
            }
            Task lastLocationTask = client.getLastLocation();
            DriverLocationPoster poster = new DriverLocationPoster(receiver);
            // Only success is listened for, so a failed lookup posts nothing, while a successful
            // lookup with a null location still passes that null to handleLocation.
            Intrinsics.checkNotNullExpressionValue(lastLocationTask.addOnSuccessListener(new FunctionSuccessListener(poster)),
                    "locationProviderClient.l\u2026ner(::postDriverLocation)");
        }
    }
}
