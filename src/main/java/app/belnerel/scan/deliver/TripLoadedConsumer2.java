/*
 * Handles the trip emitted by the reload that TripStartConsumer starts. It stores the trip on the
 * presenter and checks whether every delivery task reports its stop completed. It then either
 * shows the trip or shows the retry button.
 */
package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.BelnerelTrip;

import java.util.Iterator;

import io.reactivex.functions.Consumer;

public final class TripLoadedConsumer2<T> implements Consumer {
    public final TripStartConsumer host;

    public TripLoadedConsumer2(TripStartConsumer tripStartConsumer) {
        this.host = tripStartConsumer;
    }

    @Override
    public void accept(Object o) {
        BelnerelTrip belnerelTrip = (BelnerelTrip) o;
        // Stays true when the trip or its task list is missing
        boolean allStopsCompleted = true;
        // Stored before any check, so a null trip also replaces the presenter's current trip.
        this.host.presenter.trip = belnerelTrip;
        if (belnerelTrip != null) {
            Iterable<BelnerelTask> deliveryTasks = belnerelTrip.getDeliveryTasks();
            if (deliveryTasks != null) {
                Iterator<BelnerelTask> iterator = deliveryTasks.iterator();
                while (iterator.hasNext()) {
                    BelnerelTask task = iterator.next();
                    // The loop stops at the first incomplete task. For example, with tasks A done,
                    // B not done and C done, the flag becomes false at B and the view gets
                    // showRetryButton.
                    if (!task.isStopCompleted(task)) {
                        allStopsCompleted = false;
                        break;
                    }
                }
            }
        }
        if (allStopsCompleted) {
            ScanDeliverView scanDeliverView = this.host.presenter.view;
            if (scanDeliverView != null) {
                // This shows the freshly loaded trip passed to accept.
                scanDeliverView.showTrip(belnerelTrip);
            }
        } else {
            ScanDeliverView scanDeliverView2 = this.host.presenter.view;
            if (scanDeliverView2 != null) {
                scanDeliverView2.showRetryButton();
            }
        }
    }
}
