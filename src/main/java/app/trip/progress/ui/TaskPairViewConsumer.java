/*
 * Forwards each emitted trip-type/task pair to the presenter's view so that the view can show
 * navigation for that task.
 */
package app.trip.progress.ui;

import com.miroro.swift.belnerel.model.TripTypeWithTaskPair;
import com.miroro.swift.belnerel.trips.tripInProgress.TripProgressPresenter;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TaskPairViewConsumer<T> implements Consumer<TripTypeWithTaskPair> {
    public final TripProgressPresenter presenter;

    public TaskPairViewConsumer(TripProgressPresenter tripProgressPresenter) {
        this.presenter = tripProgressPresenter;
    }

    @Override
    public final void accept(TripTypeWithTaskPair tripTypeWithTaskPair) {
        TripProgressView view = this.presenter.view;
        // The null check on the pair runs only when a view is attached. With no view, a pair is
        // dropped without any check.
        if (view != null) {
            Intrinsics.checkNotNullExpressionValue(tripTypeWithTaskPair, "it");
            view.showTaskNavigation(tripTypeWithTaskPair);
        }
    }
}
