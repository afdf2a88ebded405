/*
 * Takes a (trip, mileage) pair, records the mileage on the presenter and feeds the view both the
 * mileage and display items built from the trip.
 */
package app.mileage.ui;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.ArrayList;
import java.util.Objects;

import app.trip.details.TripReturnedItem;
import app.trip.details.mileage.MileageDropOffItem;
import app.trip.details.mileage.MileagePickUpItem;
import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/** Shows the trip mileage and builds the list of trip items: the trip, each task numbered from 1, then the returns. */
public final class TripLoadedConsumer<T> implements Consumer {
    public final MileagePresenter $presenter;

    @Override
    public void accept(Object o) {
        Pair pair = (Pair) o;
        MileagePresenter presenter = this.$presenter;
        Intrinsics.checkNotNullExpressionValue(pair, "it");
        Objects.requireNonNull(presenter);
        Trip trip = (Trip) pair.getFirst();
        // The second element must be a non-null Number; it is stored before the view is updated,
        // so presenter.mileage matches what is shown.
        presenter.mileage = ((Number) pair.getSecond()).doubleValue();
        presenter.value.showTripMileage(trip, ((Number) pair.getSecond()).doubleValue());
        Iterable tasks = trip.getDeliveryTasks();
        ArrayList items = new ArrayList<>();
        items.add(new MileagePickUpItem(trip));
        Intrinsics.checkNotNullExpressionValue(tasks, "tasks");
        int index = 0;
        // For tasks A, B and C, the list becomes pick-up, drop-off A as 1, B as 2, C as 3, then
        // returned, five items in all; with no tasks, only pick-up and returned remain.
        for (Object element : tasks) {
            int position = index + 1;
            // index turns negative only after passing Integer.MAX_VALUE, and then the overflow
            // error is thrown instead of letting the numbering wrap.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Task task = (Task) element;
            Intrinsics.checkNotNullExpressionValue(task, "task");
            items.add(new MileageDropOffItem(task, position));
            index = position;
        }
        items.add(new TripReturnedItem(trip));
        presenter.value.showTripItems(items);
    }

    public TripLoadedConsumer(MileagePresenter presenter) {
        this.$presenter = presenter;
    }
}
