/*
 * Consumer of a Disposable that logs the location a LocationSendTask is about to send; the
 * Disposable itself is ignored.
 */
package app.location;

import com.miroro.sparkdriver.tracking.LocationSendTask;
import com.miroro.sparkdriver.tracking.TrackingLocationReceiver;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public final class SendLocationLogger<T> implements Consumer<Disposable> {
    public final LocationSendTask source;

    public SendLocationLogger(LocationSendTask locationSendTask) {
        this.source = locationSendTask;
    }

    @Override // Consumer
    public final void accept(Disposable disposable) {
        LocationSendTask task = this.source;
        // Receiver and location are read from the task on each call, so the log shows their values
        // at that moment, formatted by TrackingLocationReceiver.formatLocation.
        AppUtilsKt.logInfo("TrackingLocationReceiver", new StringBuilder("Trying to send location -> ")
                .append(TrackingLocationReceiver.formatLocation(task.receiver, task.location)).toString());
    }
}
