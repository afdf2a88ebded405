/*
 * Decides from the driver's trips whether a partner task can be offered. With no trips the task is
 * shown as unavailable. Otherwise the trip with the earliest display shift start is picked, or the
 * next one if that trip is active. The picked trip must start between 0 and 15 whole minutes from
 * now for the view to show a confirmation that reports to the presenter's refresh subject. Every
 * other outcome shows the task as unavailable, and each view call is skipped when the presenter
 * has no view.
 */
package app.partners.tasks.callbacks;

import com.miroro.sparkdriver.data.model.partners.PartnerTask;
import com.miroro.sparkdriver.data.model.trip.HomeTripResponse;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.partners.tasks.PartnerTasksPresenter;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

/**
 * Callback to handle next upcoming trip of a delivery
 */
public final class UpcomingTripConsumer<T> implements Consumer<HomeTripResponse> {

    public final PartnerTasksPresenter presenter;

    public final PartnerTask task;

    public UpcomingTripConsumer(PartnerTasksPresenter partnerTasksPresenter, PartnerTask partnerTask) {
        this.presenter = partnerTasksPresenter;
        this.task = partnerTask;
    }

    @Override
    public void accept(HomeTripResponse homeTripResponse) {
        PartnerTasksPresenter presenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(homeTripResponse, "it");
        PartnerTask task = this.task;
        Collection trips = homeTripResponse.getTrips();
        if (trips == null || trips.isEmpty()) {
            PartnerTasksView view = presenter.view;
            if (view != null) {
                view.showUnavailableTask(task);
            }
        } else {
            List tripList = homeTripResponse.getTrips();
            Intrinsics.checkNotNullExpressionValue(tripList, "trips");
            // The comparator sorts latest first and reversed flips that, so the list runs from the
            // earliest start. Trips with a null start, which the comparator puts last, therefore
            // come first here and then fail the start check below.
            List sortedTrips = kotlin.collections.CollectionsKt.reversed(kotlin.collections.CollectionsKt.sortedWith(tripList, new TripStartComparator<>()));
            Trip upcomingTrip = (Trip) kotlin.collections.CollectionsKt.first(sortedTrips);
            // The first trip is already under way, so the next one decides
            if (upcomingTrip.isStatusActive()) {
                // If the active trip is the only one, there is no next trip, so the task is
                // unavailable and the method returns.
                if (sortedTrips.size() <= 1) {
                    PartnerTasksView view = presenter.view;
                    if (view != null) {
                        view.showUnavailableTask(task);
                    }
                    return;
                }
                // Only the second trip is used here, and it is not itself tested for being active.
                upcomingTrip = (Trip) sortedTrips.get(1);
            }
            Intrinsics.checkNotNullExpressionValue(upcomingTrip, "upcomingTrip");
            Date displayShiftStart = upcomingTrip.getDisplayShiftStart();
            Intrinsics.checkNotNullExpressionValue(displayShiftStart, "displayShiftStart");
            // Integer division truncates toward zero. A start 15 min 59 s ahead gives 15, and a
            // start 30 s in the past gives 0.
            long minutesToStart = (displayShiftStart.getTime() - System.currentTimeMillis()) / 60000;
            AppUtilsKt.logInfo(AppUtilsKt.getTagName(homeTripResponse), "Next spark delivery in " + minutesToStart + " minutes");
            // The accepted window is 0 to 15 inclusive, so 16 minutes ahead, or -1 (a start at
            // least a full minute past), shows the task as unavailable.
            if (0L > minutesToStart || 15 < minutesToStart) {
                PartnerTasksView view = presenter.view;
                if (view != null) {
                    view.showUnavailableTask(task);
                }
            } else {
                PartnerTasksView view = presenter.view;
                if (view != null) {
                    // The presenter's refresh subject is passed as the Observer that the
                    // confirmation reports the task to.
                    view.showTaskConfirmation(task, presenter.refreshSubject);
                }
            }
        }
    }
}
