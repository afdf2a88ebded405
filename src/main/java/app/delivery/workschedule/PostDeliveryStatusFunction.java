/*
 * Posts one delivery status to the server and tracks the attempt in analytics. apply sends a
 * requested event at once, then returns a Completable that uploads the status, deletes the local
 * copy only after the upload completes, and reports the outcome through PostResultAction or
 * PostErrorConsumer. Those helpers and the clear step read dependencies, orderIds and taskId from
 * this instance, so these fields are shared state for the whole chain.
 */
package app.delivery.workschedule;

import app.analytics.events.AnalyticsReporter;

import com.miroro.sparkdriver.data.model.DeliveryStatus;

import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableDefer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class PostDeliveryStatusFunction<T, R> implements Function {
    public final DeliveryStatusDependencies dependencies;
    public final List orderIds;
    public final String taskId;

    public PostDeliveryStatusFunction(DeliveryStatusDependencies deliveryStatusDependencies, List orderIds, String taskId) {
        this.dependencies = deliveryStatusDependencies;
        this.orderIds = orderIds;
        this.taskId = taskId;
    }

    @Override
    public Object apply(Object obj) {
        DeliveryStatus deliveryStatus = (DeliveryStatus) obj;
        Intrinsics.checkNotNullParameter(deliveryStatus, "deliveryStatus");
        DeliveryStatusAnalytics deliveryStatusAnalytics = this.dependencies.analytics;
        List<String> orderIds = this.orderIds;
        Objects.requireNonNull(deliveryStatusAnalytics);
        Intrinsics.checkNotNullParameter(orderIds, "orderIds");
        Intrinsics.checkNotNullParameter(deliveryStatus, "deliveryStatus");
        // The requested event is sent when apply runs, before the returned Completable is
        // subscribed, so it is reported even if the upload never starts.
        deliveryStatusAnalytics.analytics.sendEvent(deliveryStatusAnalytics.buildPostDeliveryStatusEvent(orderIds, deliveryStatus, "requested"));
        Completable completable = this.dependencies.apiService.updateDeliveryStatus(deliveryStatus.getUsername(), deliveryStatus);
        ClearDeliveryStatusCallable clearCallable = new ClearDeliveryStatusCallable<>(this);
        // andThen skips the removal when the upload fails, so the stored status stays in place.
        // doOnError also sees a failure of the removal itself, and doOnComplete fires only after
        // both steps succeed.
        return completable.andThen(new CompletableDefer(clearCallable)).doOnComplete(new PostResultAction(this, deliveryStatus)).doOnError(new PostErrorConsumer<>(this, deliveryStatus));
    }
}
