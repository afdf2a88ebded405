/*
 * Reports a failed status upload, or a failed removal of the stored copy, as an analytics error
 * event. It serves as the doOnError hook of the chain built by PostDeliveryStatusFunction. It
 * takes the order ids from that parent and the status captured when the chain was built.
 */
package app.delivery.workschedule;

import app.analytics.events.AnalyticsReporter;

import anivia.tracker.core.AnalyticsEvent;

import com.miroro.sparkdriver.data.model.DeliveryStatus;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class PostErrorConsumer<T> implements Consumer {
    public final DeliveryStatus deliveryStatus;
    public final PostDeliveryStatusFunction parent;

    public PostErrorConsumer(PostDeliveryStatusFunction postDeliveryStatusFunction, DeliveryStatus deliveryStatus2) {
        this.parent = postDeliveryStatusFunction;
        this.deliveryStatus = deliveryStatus2;
    }

    @Override
    public void accept(Object obj) {
        // The Throwable is only observed, not consumed: doOnError passes the error on to the
        // subscriber after this runs.
        Throwable it = (Throwable) obj;
        PostDeliveryStatusFunction postDeliveryStatusFunction = this.parent;
        DeliveryStatusAnalytics deliveryStatusAnalytics = postDeliveryStatusFunction.dependencies.analytics;
        List<String> orderIds = postDeliveryStatusFunction.orderIds;
        DeliveryStatus deliveryStatus2 = this.deliveryStatus;
        Intrinsics.checkNotNullExpressionValue(deliveryStatus2, "deliveryStatus");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        Objects.requireNonNull(deliveryStatusAnalytics);
        Intrinsics.checkNotNullParameter(orderIds, "orderIds");
        Intrinsics.checkNotNullParameter(deliveryStatus2, "deliveryStatus");
        Intrinsics.checkNotNullParameter(it, "exception");
        AnalyticsReporter reporter = deliveryStatusAnalytics.analytics;
        // The event uses the same postDeliveryStatus category as the requested and result events,
        // with the fixed error action. It carries the full status parameters and order ids, so
        // failure events hold the same fields as those events.
        AnalyticsEvent event = reporter.buildErrorEvent(it, "postDeliveryStatus", "error");
        event.putValue("deliveryStatus", deliveryStatusAnalytics.buildStatusParams(deliveryStatus2));
        event.putValue("orderIds", orderIds);
        Intrinsics.checkNotNullExpressionValue(event, "buildErrorEvent(\n       …Keys.ORDER_IDS, orderIds)");
        reporter.sendEvent(event);
    }
}
