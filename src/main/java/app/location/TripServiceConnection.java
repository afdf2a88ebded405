/*
 * One-shot binding callback for the trip tracking service: on connect it asks the service to start
 * trip tracking, then unbinds itself through the controller's context.
 */
package app.location;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.miroro.sparkdriver.tracking.TripTrackingService;

import kotlin.jvm.internal.Intrinsics;

public final class TripServiceConnection implements ServiceConnection {
    public final TrackingServiceController controller;

    public TripServiceConnection(TrackingServiceController trackingServiceController) {
        this.controller = trackingServiceController;
    }

    @Override // android.content.ServiceConnection
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Intrinsics.checkNotNullParameter(componentName, "name");
        Intrinsics.checkNotNullParameter(iBinder, "binder");
        // A binder of any other type is skipped, yet the unbind below still runs.
        if (iBinder instanceof TripTrackingService.TrackingBinder) {
            ((TripTrackingService.TrackingBinder) iBinder).getService().startTripTracking();
        }
        // Unbinding at once means this connection keeps no lasting binding to the service.
        this.controller.context.unbindService(this);
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName componentName) {
        Intrinsics.checkNotNullParameter(componentName, "name");
    }
}
