/*
 * Handles a failed batch upload from postAllTaskStatuses. It logs the throwable under the
 * repository's tag, then reports one task error for the trip on the tracker. Only the first status
 * of the batch is attached to that error, so a failed batch of five tasks yields a single error
 * event. Stored task statuses are left unchanged on this path.
 */
package app.barcode.scan;

import com.miroro.sparkdriver.data.model.TaskEventStatus;
import com.miroro.swift.belnerel.model.BelnerelTrip;

import java.util.List;

import app.analytics.events.BelnerelTaskEventTracker;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class PostTripErrorConsumer<T> implements Consumer {
    public final List $statuses;
    public final TripStatusRepository repository;
    public final BelnerelTrip trip;

    public PostTripErrorConsumer(TripStatusRepository tripStatusRepository, BelnerelTrip belnerelTrip, List statuses) {
        this.repository = tripStatusRepository;
        this.trip = belnerelTrip;
        this.$statuses = statuses;
    }

    @Override
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.repository), throwable, "Error posting task status");
        BelnerelTaskEventTracker belnerelTaskEventTracker = this.repository.jobAnalyticsManager;
        BelnerelTrip belnerelTrip = this.trip;
        TaskEventStatus taskEventStatus = (TaskEventStatus) kotlin.collections.CollectionsKt.first(this.$statuses);
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        belnerelTaskEventTracker.trackTaskError(belnerelTrip, taskEventStatus, throwable, "Error posting trip status");
    }
}
