/*
 * Handles a selected trip type and task pair. When the device is online it shows that task's
 * details. When offline it shows a network error and calls loadTrip with true instead, which on
 * success re-renders the task list rather than opening details.
 */
package app.belnerel.review;

import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.TripTypeWithTaskPair;

public final class TaskSelectConsumer<T> implements io.reactivex.functions.Consumer {
    public final TripPresenter this$0;

    public TaskSelectConsumer(TripPresenter tripPresenter) {
        this.this$0 = tripPresenter;
    }

    @Override
    public void accept(Object o) {
        TripTypeWithTaskPair tripTypeWithTaskPair = (TripTypeWithTaskPair) o;
        BelnerelTask belnerelTask = (BelnerelTask) tripTypeWithTaskPair.getBelnerelTask();
        TripPresenter tripPresenter = this.this$0;
        if (!tripPresenter.networkUtils.isOnline()) {
            tripPresenter.value.showNetworkError();
            tripPresenter.loadTrip(true);
            return;
        }
        tripPresenter.value.showTaskDetails(belnerelTask);
    }
}
