/*
 * Builds the detail list from a loaded trip snapshot and hands it to the view through the
 * presenter's stored value. The list holds a header, the pick-up row, one row per delivered task
 * and, when the trip has a returned task, a returned-items row at the end. Each task row gets its
 * 1-based position among delivered tasks and a line type for its connecting line.
 */
package app.earnings.tripdetails.presenter;

import app.delivery.util.DeliveryExtensionsKt;
import app.delivery.util.TripUtilsKt;
import app.earnings.tripdetails.items.TripEarningHeaderTitleItem;
import app.earnings.tripdetails.items.TripPickUpItem;
import app.trip.details.LineType;
import app.trip.details.TaskOsnItem;
import app.util2.DisposableHolder;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TripDetailsLoadConsumer<T> implements Consumer<Trip> {
    public final EarningTripDetailsPresenter presenter;

    public TripDetailsLoadConsumer(EarningTripDetailsPresenter earningTripDetailsPresenter) {
        this.presenter = earningTripDetailsPresenter;
    }

    @Override
    public void accept(Trip trip) {
        DisposableHolder disposableHolder = this.presenter;
        Intrinsics.checkNotNullExpressionValue((Object) trip, "it");
        // The header and pick-up rows always come first, even when no task is delivered.
        List items = kotlin.collections.CollectionsKt.mutableListOf(new AbstractFlexibleItem[]{new TripEarningHeaderTitleItem(), new TripPickUpItem(trip)});
        List<Task> deliveryTasks = trip.getDeliveryTasks();
        // Tasks that are not delivered are dropped, so positions count delivered tasks only.
        ArrayList shownTasks = new ArrayList();
        Iterator<Task> iterator = deliveryTasks.iterator();
        while (iterator.hasNext()) {
            Task task = iterator.next();
            if (DeliveryExtensionsKt.isDelivered(task)) {
                shownTasks.add(task);
            }
        }
        int index = 0;
        for (Object element : shownTasks) {
            // Example: three delivered tasks and no returned task give positions 1, 2, 3 with
            // lines SOLID, SOLID, NONE; with a returned task, all three are SOLID.
            int position = index + 1;
            Task task = (Task) element;
            boolean isLast = kotlin.collections.CollectionsKt.getLastIndex(shownTasks) == index;
            boolean hasReturnedTask = TripUtilsKt.hasReturnedTask(trip);
            // The last task draws no connecting line unless a returned-items row follows it
            LineType lineType = LineType.SOLID;
            if (isLast && !hasReturnedTask) {
                lineType = LineType.NONE;
            }
            items.add(new TaskOsnItem(task, lineType, position));
            index = position;
        }
        ItemCollector itemCollector = new ItemCollector(items);
        // ItemCollector appends the returned-items row after every task row.
        if (TripUtilsKt.hasReturnedTask(trip)) {
            itemCollector.invoke(trip);
        }
        ((EarningTripDetailsView) disposableHolder.value).showItems(items);
    }
}
