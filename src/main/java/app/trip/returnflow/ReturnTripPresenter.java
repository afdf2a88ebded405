/*
 * Holds the state that the return-flow stream callbacks in this package share. That state is the
 * loaded trip, the tasks split off for return, and two subjects that carry button and selection
 * events out of list items. The callbacks read and write these public fields directly and reach
 * the view through the inherited value field.
 */
package app.trip.returnflow;

import app.util2.DisposableHolder;
import app.featureflags.FeatureFlags;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import io.reactivex.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnTripPresenter extends DisposableHolder<TripReturnView> {
    public static final String TAG;
    /**
     * Null until TripTaskSplitter assigns it; callbacks that read it throw while it is still null.
     */
    public Trip trip;
    public final TripReturnPresenter interactor;
    public final FeatureFlags featureFlagProvider;
    /**
     * TripTaskSplitter appends rejected tasks here and does not clear the list, so each processed
     * trip adds to the same list.
     */
    public List<Task> tasks;
    /**
     * ReturnableTaskItem buttons push their task into this subject through ReturnTaskClickAction.
     */
    public final PublishSubject<Task> returnToStoreSubject;
    public PublishSubject<Task> taskSelectedSubject;

    static {
        // The simple class name serves as the log tag for all three error loggers in this package.
        String simpleName = ReturnTripPresenter.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "TripToReturnPresenter::class.java.simpleName");
        TAG = simpleName;
    }

    public ReturnTripPresenter(TripReturnPresenter interactor, FeatureFlags featureFlagProvider) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        Intrinsics.checkNotNullParameter(featureFlagProvider, "featureFlagProvider");
        this.interactor = interactor;
        this.featureFlagProvider = featureFlagProvider;
        this.tasks = new ArrayList<>();
        PublishSubject<Task> returnSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(returnSubject, "PublishSubject.create<Task>()");
        this.returnToStoreSubject = returnSubject;
        PublishSubject<Task> selectSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(selectSubject, "PublishSubject.create()");
        this.taskSelectedSubject = selectSubject;
    }
}
