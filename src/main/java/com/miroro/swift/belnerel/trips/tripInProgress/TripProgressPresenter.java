/*
 * Loads the current trip, turns its delivery tasks into pending and completed list rows for the
 * view, and posts an arrival status when a task is acted on. loadTrip fetches through the trip
 * repository, stores the snapshot in trip, picks the complete-button title and hands off to
 * renderTrip. updateTaskStatus and allTasksCompleted read that stored trip through getTrip, so
 * they throw until a load has succeeded. Both subjects are passed into every pending row, and
 * every call on the view is skipped while the view is null.
 */
package com.miroro.swift.belnerel.trips.tripInProgress;

import app.support.NetworkStatus;
import app.home.items.TripHeaderItem;
import app.trip.progress.ui.ArrivedAtCustomersAction;
import app.trip.progress.ui.ArrivedAtCustomersErrorConsumer;
import app.trip.progress.ui.TripProgressDependencies;
import app.trip.progress.ui.TripProgressView;
import app.belnerel.triplist.CompletedStopItem;
import app.belnerel.triplist.TripListItem;

import com.google.android.gms.maps.model.LatLng;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.TaskEventStatusType;
import com.miroro.swift.belnerel.model.DefaultNavComponentInfo;
import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.model.TripType;
import com.miroro.swift.belnerel.model.TripTypeWithTaskPair;

import java.util.ArrayList;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/** Presenter for Trip progress screen */
public final class TripProgressPresenter extends LifecyclePresenter<TripProgressView> {

  /**
   * Null until the first successful loadTrip; read it through getTrip, which throws while it is
   * unset.
   */
  public BelnerelTrip trip;
  public final TripProgressDependencies interactor;
  public final NetworkStatus networkUtils;
  /**
   * Shared by every pending TripListItem built in renderTrip; this presenter only creates these
   * subjects and passes them on.
   */
  public final PublishSubject<TripTypeWithTaskPair<TripType, BelnerelTask>> pendingTaskSubject;
  public final PublishSubject<TripTypeWithTaskPair<TripType, BelnerelTask>> completedTaskSubject;

  public TripProgressPresenter(
      TripProgressDependencies interactor, NetworkStatus networkUtils) {
    this.interactor = interactor;
    this.networkUtils = networkUtils;
    this.pendingTaskSubject =
        PublishSubject.create();
    this.completedTaskSubject =
        PublishSubject.create();
  }

  /**
   * Uses isStopCompleted for every trip type, whereas renderTrip uses isPickupComplete for DDU_SC
   * trips. Returns true for a trip with no delivery tasks, and throws through getTrip if no trip
   * is loaded.
   */
  public final boolean allTasksCompleted() {
    for (BelnerelTask task : getTrip().getDeliveryTasks()) {
      if (!task.isStopCompleted(task)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Throws UninitializedPropertyAccessException when trip is unset; the throw null after it is
   * never reached.
   */
  public final BelnerelTrip getTrip() {
    BelnerelTrip trip = this.trip;
    if (trip == null) {
      Intrinsics.throwUninitializedPropertyAccessException("trip");
      throw null;
    }
    return trip;
  }

  /**
   * Opens the configured navigation component when the settings repository returns one, and
   * otherwise falls back to the maps view. Returns Unit.INSTANCE when a view method was called,
   * and null when the view is null, in which case nothing opens.
   */
  public final Unit navigateToLocation(String shortAddress, LatLng latLng) {
    DefaultNavComponentInfo navComponentInfo = interactor.settingsRepository.getDefaultNavComponentInfo();
    if (navComponentInfo != null) {
      TripProgressView tripProgressView = this.view;
      if (tripProgressView != null) {
        tripProgressView.openNavigation(shortAddress, latLng, navComponentInfo);
        return Unit.INSTANCE;
      }
    }
    TripProgressView tripProgressView = this.view;
    if (tripProgressView != null) {
      tripProgressView.openAddressInMaps(shortAddress, latLng);
      return Unit.INSTANCE;
    }
    return null;
  }


  /**
   * forceRefresh is passed straight to fetchCurrentTrip. The loading indicator appears on
   * subscribe, and doFinally clears refresh and loading on success, error or disposal; the
   * subscription is registered through addDisposable.
   */
  public final void loadTrip(boolean forceRefresh) {

    io.reactivex.disposables.Disposable disposable =
        app.util.AppUtilsKt.applySchedulersSingle(interactor.tripRepository.fetchCurrentTrip(forceRefresh))
            .doOnSubscribe(disposable1 -> {
              TripProgressView tripProgressView = this.view;
              if (tripProgressView != null) {
                tripProgressView.showLoading();
              }
            })
            .doFinally(() -> {
              TripProgressView tripProgressView = this.view;
              if (tripProgressView != null) {
                tripProgressView.stopRefreshing();
              }
              TripProgressView tripProgressView2 = this.view;
              if (tripProgressView2 != null) {
                tripProgressView2.hideLoading();
              }
            })
            .subscribe(
                snapshot -> {
                  // Stored before renderTrip runs, because renderTrip calls allTasksCompleted,
                  // which reads this field rather than the snapshot argument.
                  this.trip = snapshot;
                  LifecyclePresenter lifecyclePresenter = this;
                  // DDU_SC trips get the complete_pickups title, and every other type gets
                  // complete_trip.
                  if (snapshot.getType() == TripType.DDU_SC) {
                    TripProgressView tripProgressView3 = (TripProgressView) lifecyclePresenter.view;
                    if (tripProgressView3 != null) {
                      tripProgressView3.setCompleteButtonTitle(R.string.complete_pickups);
                    }
                  } else {
                    TripProgressView tripProgressView4 = (TripProgressView) lifecyclePresenter.view;
                    if (tripProgressView4 != null) {
                      tripProgressView4.setCompleteButtonTitle(R.string.complete_trip);
                    }
                  }
                  renderTrip(this, snapshot);
                },
                error -> {
                  // On failure the previous trip, if any, stays in place and the list is not
                  // re-rendered; stopRefreshing also runs again in doFinally.
                  TripProgressView tripProgressView = this.view;
                  if (tripProgressView != null) {
                    tripProgressView.stopRefreshing();
                  }
                  TripProgressView tripProgressView2 = this.view;
                  if (tripProgressView2 != null) {
                    tripProgressView2.showNetworkError();
                  }
                  app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this), error, "Error on load current trip");
                });
    addDisposable(disposable);

  }

  /**
   * Static, so the presenter is passed in explicitly. A task goes into the completed group when
   * isPickupComplete holds for DDU_SC trips, or isStopCompleted holds for other types. Pending
   * rows keep trip order and completed rows follow them: tasks A done, B and C pending give B, C,
   * A. A null task list shows an empty list.
   */
  public static final void renderTrip(TripProgressPresenter presenter, BelnerelTrip belnerelTrip) {
    TripProgressView tripProgressView = presenter.view;
    if (tripProgressView != null) {
      TripType type = belnerelTrip.getType();
      Iterable deliveryTasks = belnerelTrip.getDeliveryTasks();
      ArrayList orderedList = new ArrayList();
      ArrayList completedTaskList = new ArrayList();
      TripHeaderItem pendingHeader = new TripHeaderItem(
          R.string.pending_stops, R.layout.belnerel_trip_in_progress_header);
      TripHeaderItem completedHeader = new TripHeaderItem(
          R.string.completed, R.layout.belnerel_trip_in_progress_header);
      if (deliveryTasks != null) {
        for (BelnerelTask it : (Iterable<BelnerelTask>) deliveryTasks) {
          if (TripType.DDU_SC == type ? it.isPickupComplete() : it.isStopCompleted(it)) {
            completedTaskList.add(new CompletedStopItem(it, type,
                completedHeader));
          } else {
            orderedList.add(new TripListItem(it, pendingHeader,
                presenter.pendingTaskSubject, presenter.completedTaskSubject, type, false));
          }
        }
      }
      // completed stops are listed after the pending ones
      orderedList.addAll(completedTaskList);
      tripProgressView.showStops(orderedList);
    }
    // Runs even when the view is null and reads presenter.trip, not belnerelTrip, so the
    // presenter's trip must already be set; when every task is done the more-options sheet is
    // hidden.
    if (presenter.allTasksCompleted()) {
      TripProgressView tripProgressView3 = presenter.view;
      if (tripProgressView3 != null) {
        tripProgressView3.hideMoreOptionsSheet();
      }
    }
  }

  /**
   * When offline it shows the network error, forces a reload and posts nothing. Otherwise the
   * status depends on the pair's trip type, not the stored trip's: DDU_SC posts ARRIVED_AT_STORE,
   * and any other type posts ARRIVED_AT_CUSTOMERS_LOCATION.
   */
  public final void updateTaskStatus(
      TripTypeWithTaskPair<? extends TripType, BelnerelTask> tripTypeWithTask) {
    if (!networkUtils.isOnline()) {
      TripProgressView tripProgressView = this.view;
      if (tripProgressView != null) {
        tripProgressView.showNetworkError();
      }
      loadTrip(true);
      return;
    }
    BelnerelTrip trip = getTrip();
    BelnerelTask task = tripTypeWithTask.getBelnerelTask();
    TaskEventStatusType statusToUpdate =
        tripTypeWithTask.getTripType() == TripType.DDU_SC
            ? TaskEventStatusType.ARRIVED_AT_STORE
            : TaskEventStatusType.ARRIVED_AT_CUSTOMERS_LOCATION;
    // The action and error consumer are attached to the post itself, so they run on its completion
    // or failure before the subscriber below is notified.
    io.reactivex.Completable completable = interactor.belnerelTaskStatusUseCase
        .postTaskStatus(trip, task, statusToUpdate)
        .doOnComplete(new ArrivedAtCustomersAction(interactor, trip))
        .doOnError(new ArrivedAtCustomersErrorConsumer<>(interactor, trip));
    io.reactivex.disposables.Disposable disposable = app.util.AppUtilsKt.applySchedulersCompletable(completable)
            .doOnSubscribe(compositeDisposable -> {
              TripProgressView tripProgressView = this.view;
              if (tripProgressView != null) {
                tripProgressView.showLoading();
              }
            })
            .doFinally(() -> {
              TripProgressView tripProgressView = this.view;
              if (tripProgressView != null) {
                tripProgressView.hideLoading();
              }
            })
            .subscribe(() -> {
              // After a successful post, DDU_SC trips open showStopDetails and other types open
              // showStopDetailsScreen, each with the task id.
              if (
                  tripTypeWithTask.getTripType() == TripType.DDU_SC) {
                String taskId = tripTypeWithTask.getBelnerelTask().getId();
                TripProgressView tripProgressView = this.view;
                if (tripProgressView != null) {
                  tripProgressView.showStopDetails(taskId);
                }
              } else {
                String taskId2 = tripTypeWithTask.getBelnerelTask().getId();
                TripProgressView tripProgressView2 = this.view;
                if (tripProgressView2 != null) {
                  tripProgressView2.showStopDetailsScreen(taskId2);
                }
              }
            }, throwable -> {
              TripProgressView tripProgressView = this.view;
              if (tripProgressView != null) {
                tripProgressView.showNetworkError();
              }
              // Re-renders the stored trip so the list is rebuilt from the state held before the
              // failed post.
              renderTrip(this, getTrip());
              app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this),
                  throwable, "Error on update task status");
            });
    addDisposable(disposable);

  }
}
