/*
 * Routes an emitted trip-type/task pair either to a stop details screen or to a task status update
 * on the presenter. For DDU_SC trips, details open while the task is at the store or loading. For
 * other trip types, details open only at the customer's location. Every other status is passed to
 * updateTaskStatus.
 */
package app.trip.progress.ui;

import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.TripType;
import com.miroro.swift.belnerel.model.TripTypeWithTaskPair;
import com.miroro.swift.belnerel.trips.tripInProgress.TripProgressPresenter;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TripTaskPairConsumer<T> implements Consumer<TripTypeWithTaskPair> {
    public final TripProgressPresenter presenter;

    public TripTaskPairConsumer(TripProgressPresenter tripProgressPresenter) {
        this.presenter = tripProgressPresenter;
    }

    @Override
    public final void accept(TripTypeWithTaskPair tripTypeWithTaskPair) {
        String str = "it";
        // The trip type carried in the pair, not the presenter's trip, picks the branch.
        if (((TripType) tripTypeWithTaskPair.getTripType()) == TripType.DDU_SC) {
            BelnerelTask belnerelTask = (BelnerelTask) tripTypeWithTaskPair.getBelnerelTask();
            Intrinsics.checkNotNullParameter(belnerelTask, "$this$isLoadingOrArrivedAtStoreStatus");
            TaskStatusType[] types = {TaskStatusType.ARRIVED_AT_STORE, TaskStatusType.LOADING};
            // fromName parses the status text. For example, a DDU_SC task in LOADING shows the
            // details for its id, while a task in any other status is passed on for a status
            // update.
            if (CollectionsKt.arrayListOf(types).contains(TaskStatusType.fromName(belnerelTask.getDeliveryStatus()))) {
                String id = ((BelnerelTask) tripTypeWithTaskPair.getBelnerelTask()).getId();
                TripProgressView view = this.presenter.view;
                // With no view attached, the method returns without updating the status either.
                if (view != null) {
                    view.showStopDetails(id);
                    return;
                }
                return;
            }
            TripProgressPresenter tripProgressPresenter = this.presenter;
            Intrinsics.checkNotNullExpressionValue(tripTypeWithTaskPair, str);
            tripProgressPresenter.updateTaskStatus(tripTypeWithTaskPair);
            return;
        }
        ((BelnerelTask) tripTypeWithTaskPair.getBelnerelTask()).getOrderLines();
        // For non-DDU_SC trips the test is inverted: any status other than
        // ARRIVED_AT_CUSTOMERS_LOCATION triggers an update, and only that status opens
        // showStopDetailsScreen.
        if (TaskStatusType.fromName(((BelnerelTask) tripTypeWithTaskPair.getBelnerelTask()).getDeliveryStatus()) != TaskStatusType.ARRIVED_AT_CUSTOMERS_LOCATION) {
            TripProgressPresenter tripProgressPresenter2 = this.presenter;
            Intrinsics.checkNotNullExpressionValue(tripTypeWithTaskPair, str);
            tripProgressPresenter2.updateTaskStatus(tripTypeWithTaskPair);
            return;
        }
        String id2 = ((BelnerelTask) tripTypeWithTaskPair.getBelnerelTask()).getId();
        TripProgressView view2 = this.presenter.view;
        if (view2 != null) {
            view2.showStopDetailsScreen(id2);
        }
    }
}
