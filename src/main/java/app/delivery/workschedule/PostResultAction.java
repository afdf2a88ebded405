/*
 * Sends the result analytics event once the upload chain completes.
 */
package app.delivery.workschedule;

import com.miroro.sparkdriver.data.model.DeliveryStatus;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class PostResultAction implements Action {
    public final DeliveryStatus deliveryStatus;
    public final PostDeliveryStatusFunction parent;

    public PostResultAction(PostDeliveryStatusFunction postDeliveryStatusFunction, DeliveryStatus deliveryStatus2) {
        this.parent = postDeliveryStatusFunction;
        this.deliveryStatus = deliveryStatus2;
    }

    @Override
    public final void run() {
        // Runs as the doOnComplete hook, so it fires only after the server accepted the status and
        // the stored copy was removed. A failure in either step goes to PostErrorConsumer instead.
        PostDeliveryStatusFunction postDeliveryStatusFunction = this.parent;
        DeliveryStatusAnalytics deliveryStatusAnalytics = postDeliveryStatusFunction.dependencies.analytics;
        List<String> orderIds = postDeliveryStatusFunction.orderIds;
        DeliveryStatus deliveryStatus2 = this.deliveryStatus;
        Intrinsics.checkNotNullExpressionValue(deliveryStatus2, "deliveryStatus");
        Objects.requireNonNull(deliveryStatusAnalytics);
        Intrinsics.checkNotNullParameter(orderIds, "orderIds");
        Intrinsics.checkNotNullParameter(deliveryStatus2, "deliveryStatus");
        // Uses the same builder as the requested event, passing the result action, so both events
        // carry identical status fields and order ids and differ only in their action.
        deliveryStatusAnalytics.analytics.sendEvent(deliveryStatusAnalytics.buildPostDeliveryStatusEvent(orderIds, deliveryStatus2, "result"));
    }
}
