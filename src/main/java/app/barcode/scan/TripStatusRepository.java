/*
 * Uploads task status changes for a trip through DriverApi and mirrors them into the stored trip
 * and into analytics. postAllTaskStatuses turns each delivery task not yet at a given status into
 * a TaskEventStatus and sends them in one updateTasks call; subscription, success and failure are
 * handed to the Post* consumers. postTaskStatus sends one task's status with updateTaskStatus and
 * does the same three steps inline. Both send a "requested" event on subscribe, and on success
 * they write the new status name into the stored trip and send "result" events. Nothing runs until
 * the returned Single or Completable is subscribed.
 */
package app.barcode.scan;

import com.miroro.sparkdriver.data.model.TaskEventStatus;
import com.miroro.sparkdriver.data.model.TaskEventStatusType;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.BelnerelTrip;

import java.util.List;
import java.util.Objects;

import app.analytics.events.BelnerelTaskEventTracker;
import app.network.DriverApi;

import app.util2.RxSchedulers;
import app.util2.RxTransformers;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class TripStatusRepository {
    /**
     * Network client; this class calls updateTasks and updateTaskStatus on it.
     */
    public final DriverApi apiService;
    public final BelnerelTaskEventTracker jobAnalyticsManager;
    /**
     * Holds the repository whose stored trip is read and saved after a successful upload.
     */
    public final TripRepositoryHolder tripUseCase;

    public TripStatusRepository(DriverApi driverApi, TripRepositoryHolder tripRepositoryHolder, BelnerelTaskEventTracker belnerelTaskEventTracker) {
        Intrinsics.checkNotNullParameter(driverApi, "apiService");
        Intrinsics.checkNotNullParameter(tripRepositoryHolder, "tripUseCase");
        Intrinsics.checkNotNullParameter(belnerelTaskEventTracker, "jobAnalyticsManager");
        this.apiService = driverApi;
        this.tripUseCase = tripRepositoryHolder;
        this.jobAnalyticsManager = belnerelTaskEventTracker;
    }

    public final Single<String> postAllTaskStatuses(BelnerelTrip belnerelTrip, TaskEventStatusType taskEventStatusType, TaskStatusType taskStatusType) {
        Intrinsics.checkNotNullParameter(belnerelTrip, "trip");
        Intrinsics.checkNotNullParameter(taskEventStatusType, "eventStatus");
        // Tasks whose delivery status already matches taskStatusType, ignoring case, are dropped
        // before any status is built. For example, with three tasks of which one already matches,
        // two statuses are sent.
        Single single = Observable.fromIterable(belnerelTrip.getDeliveryTasks()).filter(new TaskStatusFilter<>(taskStatusType)).map(new Function() {
            @Override
            public Object apply(Object obj) {
                BelnerelTask belnerelTask = (BelnerelTask) obj;
                Intrinsics.checkNotNullParameter(belnerelTask, "it");
                Objects.requireNonNull(TripStatusRepository.this);
                // The timestamp is taken per task as the stream runs, that is, at subscription and
                // not when this method is called.
                return new TaskEventStatus(belnerelTask.getId(), taskEventStatusType, System.currentTimeMillis(), null, null, null, null, 120);
            }
        }).toList().flatMap(new Function() {
            @Override
            public Object apply(Object obj) {
                // toList gathers all statuses into one list, so a single updateTasks request
                // carries the whole batch. If every task was filtered out, the list is empty and
                // the request is still made.
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "it");
                TripStatusRepository repository = TripStatusRepository.this;
                // doOnSubscribe sends the "requested" events, doOnSuccess updates the stored trip
                // and sends "result" events, and doOnError logs the failure and reports it. All
                // three receive the same list instance.
                Single posted = RxSchedulers.applySingleSchedulers(repository.apiService.updateTasks(list)).doOnSubscribe(new PostTaskStatusesConsumer<>(repository, belnerelTrip, list)).doOnSuccess(new PostResultStatusConsumer<>(repository, belnerelTrip, list))
                        .doOnError(new PostTripErrorConsumer<>(repository, belnerelTrip, list));
                Intrinsics.checkNotNullExpressionValue(posted, "DefaultSingle.create(api…          )\n            }");
                return posted;
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "Observable.fromIterable(…AllTaskStatus(trip, it) }");
        return single;
    }

    public final Completable postTaskStatus(BelnerelTrip belnerelTrip, BelnerelTask belnerelTask, TaskEventStatusType taskEventStatusType) {
        Intrinsics.checkNotNullParameter(belnerelTrip, "trip");
        Intrinsics.checkNotNullParameter(belnerelTask, "task");
        Intrinsics.checkNotNullParameter(taskEventStatusType, "eventStatus");
        // Unlike the batch path, the status and its timestamp are built when the method is called,
        // so every retry and any late subscription send the same timestamp.
        TaskEventStatus taskEventStatus = new TaskEventStatus(belnerelTask.getId(), taskEventStatusType, System.currentTimeMillis(), null, null, null, null, 120);
        // retry(2) resubscribes to the request up to twice, for at most three attempts. The
        // callbacks sit after the retry, so "requested" is sent once per subscription. The error
        // handler sees only the last failure, once all three attempts have failed.
        Completable completable = RxTransformers.applyCompletableSchedulers(this.apiService.updateTaskStatus(taskEventStatus)).retry(2L).doOnSubscribe(new Consumer() {
            @Override
            public void accept(Object obj) {
                Disposable disposable = (Disposable) obj;
                BelnerelTaskEventTracker belnerelTaskEventTracker = TripStatusRepository.this.jobAnalyticsManager;
                Objects.requireNonNull(belnerelTaskEventTracker);
                Intrinsics.checkNotNullParameter(belnerelTrip, "trip");
                Intrinsics.checkNotNullParameter(taskEventStatus, "taskEventStatus");
                belnerelTaskEventTracker.sendEvent(belnerelTaskEventTracker.buildTaskEvent(belnerelTrip, taskEventStatus, "requested"));
            }
        }).doOnComplete(new Action() {
            @Override
            public final void run() {
                TripRepositoryHolder tripRepositoryHolder = TripStatusRepository.this.tripUseCase;
                // The stored status is the TaskEventStatusType name, applied to tasks matched by
                // id.
                String name = taskEventStatusType.name();
                Objects.requireNonNull(tripRepositoryHolder);
                Intrinsics.checkNotNullParameter(belnerelTask, "task");
                Intrinsics.checkNotNullParameter(name, "status");
                BelnerelTrip storedTrip = tripRepositoryHolder.repository.getTrip();
                // With no stored trip, nothing is saved, but the "result" event below is still
                // sent.
                if (storedTrip != null) {
                    for (BelnerelTask deliveryTask : storedTrip.getDeliveryTasks()) {
                        // Every task with a matching id is updated, not just the first one.
                        if (Intrinsics.areEqual(deliveryTask.getId(), belnerelTask.getId())) {
                            deliveryTask.setDeliveryStatus(name);
                        }
                    }
                    tripRepositoryHolder.repository.saveTrip(storedTrip);
                }
                BelnerelTaskEventTracker belnerelTaskEventTracker = TripStatusRepository.this.jobAnalyticsManager;
                Objects.requireNonNull(belnerelTaskEventTracker);
                Intrinsics.checkNotNullParameter(belnerelTrip, "trip");
                Intrinsics.checkNotNullParameter(taskEventStatus, "taskEventStatus");
                belnerelTaskEventTracker.sendEvent(belnerelTaskEventTracker.buildTaskEvent(belnerelTrip, taskEventStatus, "result"));
            }
        }).doOnError(new Consumer() {
            @Override
            public void accept(Object obj) {
                Throwable throwable = (Throwable) obj;
                app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(TripStatusRepository.this), throwable, "Error posting task status");
                BelnerelTaskEventTracker belnerelTaskEventTracker = TripStatusRepository.this.jobAnalyticsManager;
                Intrinsics.checkNotNullExpressionValue(throwable, "it");
                belnerelTaskEventTracker.trackTaskError(belnerelTrip, taskEventStatus, throwable, "Error posting trip status");
            }
        });
        Intrinsics.checkNotNullExpressionValue(completable, "DefaultCompletable.creat…          )\n            }");
        return completable;
    }
}
