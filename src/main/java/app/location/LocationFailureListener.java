package app.location;

import com.google.android.gms.tasks.OnFailureListener;
import com.miroro.sparkdriver.tracking.DeviceLocationException;

import r1.b.t;

import t1.m.c.k;

public final class LocationFailureListener implements OnFailureListener {
    public LocationFailureListener(LocationRequestConfig provider, t emitter) {
        this.provider = provider;
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(Exception it) {
        // Removes the callback stored on the shared config, so LocationSingleSource must set it
        // before this can fire; the cause is wrapped in UnknownPlayServiceErrorException.
        k.e(it, "it");
        m1.c0.b.H1("LocationProvider",it,"Failed to fetch location from location request update.");
        this.provider.fusedClient.removeLocationUpdates(this.provider.locationCallback);
        this.emitter.a(new DeviceLocationException.UnknownPlayServiceErrorException(it));
    }

    public final LocationRequestConfig provider;
    public final t emitter;
}
