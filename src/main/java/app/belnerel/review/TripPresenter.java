/*
 * Presents the current trip's delivery tasks on a review screen. loadTrip fetches the trip through
 * the interactor's repository, stores it in trip and calls renderTasks, which picks one outcome
 * for the view: go back, open the trip report, or show the pending stops. Every list item built
 * there gets the same two PublishSubjects, so task events flow out through them to their
 * subscribers. Subscriptions are registered with addDisposable from DisposableHolder. renderTasks
 * can only run after a trip has been stored.
 */
package app.belnerel.review;

import app.home.items.TripHeaderItem;
import app.belnerel.triplist.TripListItem;
import app.support.NetworkStatus;
import app.util.AppUtilsKt;
import app.util2.DisposableHolder;
import com.miroro.sparkdriver.R;
import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.model.TripType;
import com.miroro.swift.belnerel.model.TripTypeWithTaskPair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TripPresenter extends DisposableHolder<ReviewStopsView> {
    public final TripPresenterInteractor interactor;
    public final NetworkStatus networkUtils;
    /**
     * Set only by a successful loadTrip; until then it is null, and renderTasks throws on it.
     */
    public BelnerelTrip trip;
    /**
     * Handed to every TripListItem that renderTasks builds; as a PublishSubject it emits only to
     * current subscribers, so events sent before anyone subscribes are lost.
     */
    public final io.reactivex.subjects.PublishSubject<TripTypeWithTaskPair<TripType, BelnerelTask>> taskClickSubject;
    /**
     * Second subject passed to every list item beside taskClickSubject, carrying the same pair
     * type.
     */
    public final io.reactivex.subjects.PublishSubject<TripTypeWithTaskPair<TripType, BelnerelTask>> taskUpdateSubject;

    /**
     * The forceRefresh flag goes straight to fetchCurrentTrip; TaskSelectConsumer calls this with
     * true when the device is offline.
     */
    public final void loadTrip(boolean forceRefresh) {
        // The subscription is registered with addDisposable, so the holder can dispose it together
        // with the presenter.
        addDisposable(this.interactor.tripRepository.fetchCurrentTrip(forceRefresh).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                // The trip must be stored before renderTasks runs, because renderTasks reads only
                // the field, not the emitted value.
                TripPresenter.this.trip = (BelnerelTrip) o;
                TripPresenter.renderTasks(TripPresenter.this);
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                Throwable throwable = (Throwable) o;
                // On failure the loading indicator is hidden and a network error is shown before
                // the throwable is logged with a fixed message.
                TripPresenter.this.value.hideLoading();
                TripPresenter.this.value.showNetworkError();
                AppUtilsKt.logError(AppUtilsKt.getTagName(TripPresenter.this), throwable, "Error on load current trip");
            }
        }));
    }

    /**
     * Kotlin intrinsics reject a null interactor or network status; both subjects are created once
     * here, so every item built later shares the same two instances.
     */
    public TripPresenter(TripPresenterInteractor tripPresenterInteractor, NetworkStatus networkStatus) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripPresenterInteractor, "interactor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(networkStatus, "networkUtils");
        this.interactor = tripPresenterInteractor;
        this.networkUtils = networkStatus;
        this.taskClickSubject = io.reactivex.subjects.PublishSubject.create();
        this.taskUpdateSubject = io.reactivex.subjects.PublishSubject.create();
    }

    // Goes back when every pickup of a DDU/SC trip is done, opens the report when every stop
    // is completed, otherwise lists the pending tasks.
    public static final void renderTasks(TripPresenter tripPresenter) {
        boolean allPickedUp;
        boolean allStopsCompleted;
        BelnerelTrip belnerelTrip = tripPresenter.trip;
        // throwUninitializedPropertyAccessException always throws, so the following throw null is
        // never reached.
        if (belnerelTrip == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        }
        // For a DDU/SC trip, allPickedUp is true only if every delivery task reports pickup
        // complete, and also when the list is empty. Example: tasks A picked up, B not; the loop
        // stops at B with false. Any other trip gets false.
        if (AppUtilsKt.isDDUSCTrip(belnerelTrip)) {
            Iterator<BelnerelTask> iterator = belnerelTrip.getDeliveryTasks().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    allPickedUp = true;
                    break;
                } else if (!iterator.next().isPickupComplete()) {
                    allPickedUp = false;
                    break;
                }
            }
        } else {
            allPickedUp = false;
        }
        if (allPickedUp) {
            tripPresenter.value.goBack();
            return;
        }
        // Starts as true, so a null or empty task list counts as all stops completed and opens the
        // trip report.
        allStopsCompleted = true;
        List<BelnerelTask> deliveryTasks = belnerelTrip.getDeliveryTasks();
        if (deliveryTasks != null) {
            Iterator<BelnerelTask> iterator = deliveryTasks.iterator();
            while (iterator.hasNext()) {
                BelnerelTask task = iterator.next();
                // isStopCompleted receives the task itself as its argument; the first incomplete
                // stop ends the scan.
                if (!task.isStopCompleted(task)) {
                    allStopsCompleted = false;
                    break;
                }
            }
        }
        ReviewStopsView reviewStopsView = tripPresenter.value;
        if (allStopsCompleted) {
            reviewStopsView.openTripReport(belnerelTrip);
            return;
        }
        TripType type = belnerelTrip.getType();
        List<BelnerelTask> tasks = belnerelTrip.getDeliveryTasks();
        ArrayList items = new ArrayList<>();
        // One header instance is built and shared by every item in the list.
        TripHeaderItem header = new TripHeaderItem(R.string.incomplete, R.layout.belnerel_trip_in_progress_header);
        if (tasks != null) {
            for (BelnerelTask task : tasks) {
                // A trip of type DDU_SC lists tasks not yet picked up; any other type lists tasks
                // whose stop is not completed. Example: type DDU_SC with A picked up and B not
                // lists only B.
                if (TripType.DDU_SC == type ? !task.isPickupComplete() : !task.isStopCompleted(task)) {
                    // Each item gets the shared header, both subjects, the trip type and true.
                    items.add(new TripListItem(task, header, tripPresenter.taskClickSubject, tripPresenter.taskUpdateSubject, type, true));
                }
            }
        }
        reviewStopsView.showStops(items);
    }
}
