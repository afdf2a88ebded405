/*
 * After a delivery call for one order line completes, marks that line DELIVERED, tells the view,
 * and refreshes one counter on the view. The status is set before any count is read. Each view
 * access re-reads the presenter's view and skips the call when it is null.
 */
package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.model.OrderLine;
import com.miroro.swift.belnerel.model.OrderLineStatus;
import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

public final class OrderLineDeliveredAction implements io.reactivex.functions.Action {
    public final OrderLine $orderLine;
    public final BelnerelTrip $trip;
    public final ScanDeliverPresenter this$0;

    public OrderLineDeliveredAction(BelnerelTrip belnerelTrip, ScanDeliverPresenter scanDeliverPresenter, OrderLine orderLine) {
        this.$trip = belnerelTrip;
        this.this$0 = scanDeliverPresenter;
        this.$orderLine = orderLine;
    }

    @Override
    public final void run() {
        // Changes the captured OrderLine object itself, so any holder of the same instance sees
        // DELIVERED.
        this.$orderLine.setLineStatus(OrderLineStatus.DELIVERED);
        ScanDeliverView scanDeliverView = this.this$0.view;
        if (scanDeliverView != null) {
            scanDeliverView.showOrderLineDelivered();
        }
        // Trip type with ordinal 3 shows the trip-wide counts, the others the current task's counts
        if (this.$trip.getType().ordinal() != 3) {
            // Both branches end here, whether or not a view is attached.
            ScanDeliverView pendingView = this.this$0.view;
            if (pendingView != null) {
                // Shows countDeliveredLines against countCurrentTaskLines, for example 2 and 5
                // after the second of five lines on the current task.
                pendingView.showPendingCount(this.this$0.countDeliveredLines(), this.this$0.countCurrentTaskLines());
                return;
            }
            return;
        }
        ScanDeliverView completedView = this.this$0.view;
        if (completedView != null) {
            // Shows countAllDelivered against countAllLines for the whole trip.
            completedView.showCompletedCount(this.this$0.countAllDelivered(), this.this$0.countAllLines());
        }
    }
}
