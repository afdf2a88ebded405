/*
 * Reports a failure to read a delivery status as an analytics error event tagged with the task id.
 * It acts as an RxJava error consumer: accept receives the Throwable, builds an error event under
 * the getDeliveryStatus category and sends it at once.
 */
package app.delivery.workschedule;

import app.analytics.events.AnalyticsReporter;

import anivia.tracker.core.AnalyticsEvent;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class ErrorTrackingConsumer<T> implements Consumer {
    public final DeliveryStatusDependencies dependencies;
    public final String taskId;

    @Override
    public void accept(Object obj) {
        // The cast throws ClassCastException if the stream passes anything other than a Throwable.
        Throwable it = (Throwable) obj;
        DeliveryStatusAnalytics deliveryStatusAnalytics = this.dependencies.analytics;
        String taskId = this.taskId;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        Objects.requireNonNull(deliveryStatusAnalytics);
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(it, "throwable");
        AnalyticsReporter reporter = deliveryStatusAnalytics.analytics;
        AnalyticsEvent event = reporter.buildErrorEvent(it, "getDeliveryStatus", "error");
        // The task id is written straight into params and is the only extra field, so this event
        // carries neither status fields nor order ids.
        event.params.put("taskId", taskId);
        Intrinsics.checkNotNullExpressionValue(event, "buildErrorEvent(throwabl…ticsKeys.TASK_ID, taskId)");
        reporter.sendEvent(event);
    }

    public ErrorTrackingConsumer(DeliveryStatusDependencies dependencies2, String taskId) {
        this.dependencies = dependencies2;
        this.taskId = taskId;
    }
}
