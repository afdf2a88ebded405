/*
 * Holds the report's trip together with the interactor and network status that the start-trip
 * action uses. It also turns trip and task state into display choices. It builds the header status
 * item for the row list, and picks a connector line style for each task from the ordinal of its
 * parsed delivery status. The attached view and the subscriptions live in the DisposableHolder
 * base.
 */
package app.tripreport;

import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.BelnerelTrip;

import java.util.List;

import app.support.NetworkStatus;
import app.trip.details.LineType;
import app.trip.report.items.StatusItem;
import app.util2.DisposableHolder;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

public final class TripReportPresenter extends DisposableHolder<TripReportView> {
    public final TripInteractor interactor;
    public final NetworkStatus networkUtils;
    public BelnerelTrip trip;
    /**
     * Set from outside; when true it overrides the trip's own state in addTripItem.
     */
    public boolean tripCompleted;

    public TripReportPresenter(TripInteractor tripInteractor, NetworkStatus networkStatus) {
        this.interactor = tripInteractor;
        this.networkUtils = networkStatus;
    }

    /**
     * Appends one StatusItem with the trip type. The state is COMPLETED if tripCompleted is set,
     * STARTED if the trip reports completed, and NOT_STARTED otherwise.
     */
    public final void addTripItem(BelnerelTrip belnerelTrip, List<AbstractFlexibleItem<?>> list) {
        StatusItem.TripState tripState;
        if (this.tripCompleted) {
            tripState = StatusItem.TripState.COMPLETED;
        } else if (belnerelTrip.isCompleted()) {
            tripState = StatusItem.TripState.STARTED;
        } else {
            tripState = StatusItem.TripState.NOT_STARTED;
        }
        list.add(new StatusItem(tripState, belnerelTrip.getType()));
    }

    /**
     * Ordinals 5, 6 and 7 give a solid line; any other ordinal or an unparsed status gives a
     * dashed one.
     */
    public final LineType getLineStyle(BelnerelTask belnerelTask) {
        boolean solidLine;
        TaskStatusType fromName = TaskStatusType.fromName(belnerelTask.getDeliveryStatus());
        if (fromName != null) {
            int i = fromName.ordinal();
            if (i == 5 || i == 6 || i == 7) {
                solidLine = true;
                return solidLine ? LineType.SOLID : LineType.DASHED;
            }
        }
        solidLine = false;
        return solidLine ? LineType.SOLID : LineType.DASHED;
    }
}
