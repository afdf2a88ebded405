/*
 * Fetches partner tasks near a device location and moves a PartnerTasksView through its progress,
 * empty, error and list states. onLocationReceived screens each fix and passes a usable one to
 * loadPartnerTasks. That method chains a driver lookup into a task request using the current
 * radius, runs it through the app's scheduler helper and registers the subscription with the
 * lifecycle presenter through addDisposable. Each task in a non-empty response becomes a list
 * item, and every item shares taskSubject. Every view call is null-checked, because the view may
 * be detached when a callback arrives.
 */
package com.miroro.sparkdriver.features.partners.tasks;

import android.location.Location;

import app.home.HomeTripsInteractor;
import app.home.ProgressView;
import app.partners.settings.PartnerTaskItem;
import app.partners.tasks.callbacks.DriverInfoMapper;
import app.partners.tasks.callbacks.PageDataErrorConsumer;
import app.partners.tasks.callbacks.PartnerTasksDependencies;
import app.partners.tasks.callbacks.PartnerTasksView;
import app.partners.tasks.callbacks.TaskListSuccessConsumer;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.partners.PartnerTask;
import com.miroro.sparkdriver.data.model.partners.TaskListResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

public final class PartnerTasksPresenter extends LifecyclePresenter<PartnerTasksView> {

    /**
     * Supplies the driver use case, and is also handed to the mapper and to both side-effect
     * consumers of the task request.
     */
    public final PartnerTasksDependencies interactor;
    public final HomeTripsInteractor homeTripsInteractor;

    /**
     * Every PartnerTaskItem built in loadPartnerTasks gets this same subject. A PublishSubject
     * delivers only the events emitted after a subscriber joins.
     */
    public final PublishSubject<PartnerTask> taskSubject;
    public final PublishSubject<PartnerTask> refreshSubject;

    /**
     * Read when the request chain is built, so a later change affects only later loads. It stays 0
     * until something assigns it.
     */
    public int radius;
    public Driver currentDriver;

    public PartnerTasksPresenter(PartnerTasksDependencies interactor,
                                 HomeTripsInteractor homeTripsInteractor) {
        this.interactor = interactor;
        this.homeTripsInteractor = homeTripsInteractor;
        this.taskSubject = PublishSubject.create();
        this.refreshSubject = PublishSubject.create();
    }

    public final void onLocationReceived(Location location) {
        // A fix is usable only if it reports an accuracy and neither coordinate is exactly 0.0, so
        // a point on the equator or prime meridian is rejected too. A rejected fix makes no
        // request and only shows the no-location message.
        boolean isAccurateLocation = location != null && location.hasAccuracy() &&
                location.getLatitude() != 0.0 && location.getLongitude() != 0.0;
        if (isAccurateLocation) {
            loadPartnerTasks(location);
        } else {
            // The view is copied to a local so the null check and the call use the same reference.
            PartnerTasksView view = this.view;
            if (view != null) {
                view.showNoLocation();
            }
        }
    }

    public final void loadPartnerTasks(Location location) {
        if (location != null) {
            // Resolves the driver first, then requests the tasks around the location
            Single tasksSingle = interactor.driverUseCase.getDriver()
                    .flatMap(new DriverInfoMapper<>(interactor, location, radius))
                    .doOnSuccess(new TaskListSuccessConsumer<>(interactor))
                    .doOnError(new PageDataErrorConsumer<>(interactor));
            Single request = app.util.AppUtilsKt.applySchedulersSingle(tasksSingle)
                    .doOnSubscribe(disposable -> {
                        ProgressView view = this.view;
                        if (view != null) {
                            view.showProgress();
                        }
                    })
                    .doAfterTerminate(() -> {
                        ProgressView view = this.view;
                        if (view != null) {
                            view.hideProgress();
                        }
                    });
            // The first callback handles a failed request by offering a retry. The second
            // handles the response.
            addDisposable(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(request, throwable -> {
                PartnerTasksView view = this.view;
                if (view != null) {
                    view.showLoadError();
                }
                return Unit.INSTANCE;
            }, result -> {
                TaskListResponse response = (TaskListResponse) result;
                Collection<PartnerTask> tasks = response.getTasks();
                // A null collection and an empty one both show the empty state. For example, a
                // response with zero tasks never reaches the list branch.
                if (tasks == null || tasks.isEmpty()) {
                    PartnerTasksView view = this.view;
                    if (view != null) {
                        view.showEmptyState();
                    }
                } else {
                    PartnerTasksView view = this.view;
                    if (view != null) {
                        List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> partnerTaskItems = new ArrayList<>();
                        for (PartnerTask partnerTask : response.getTasks()) {
                            // Items follow the response's iteration order, so the list order
                            // matches the order the tasks came back in.
                            partnerTaskItems.add(new PartnerTaskItem(partnerTask, taskSubject));
                        }
                        view.showTasks(partnerTaskItems);
                    }
                }
                return Unit.INSTANCE;
            }));
        } else {
            // With no location, no request is made. A retry is offered and the condition
            // is logged.
            PartnerTasksView view = this.view;
            if (view != null) {
                view.showLoadError();
            }
            // Logs under this class's tag with no throwable attached.
            app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this), null, "location info is null");
        }
    }
}
