/*
 * Maps each container request to the API update call, first sending a "requested" analytics event,
 * then returning the API stream with callbacks that send "result" or "error" events for the same
 * request.
 */
package app.container.update;

import com.miroro.sparkdriver.data.model.tote.ContainerRequest;

import java.util.Objects;

import app.analytics.events.AnalyticsReporter;
import anivia.tracker.core.AnalyticsEvent;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/** Reports the request, then sends it to the API and reports the outcome. */
public final class UpdateContainerRequestMapper<T, R> implements Function {
    public final UpdateContainerInteractor $interactor;

    @Override
    public Object apply(Object o) {
        ContainerRequest request = (ContainerRequest) o;
        // A null request throws before any event is sent or call is made.
        Intrinsics.checkNotNullParameter(request, "containerRequest");
        ContainerAnalytics analytics = this.$interactor.analytics;
        Objects.requireNonNull(analytics);
        Intrinsics.checkNotNullParameter(request, "containerRequest");
        AnalyticsReporter reporter = analytics.analytics;
        // The event goes out when apply runs, before the returned stream is subscribed, so it is
        // sent even if the call never runs.
        AnalyticsEvent event = reporter.buildEvent("updateContainerWork", "requested");
        event.putValue("containerRequest", request);
        Intrinsics.checkNotNullExpressionValue(event, "buildEvent(EVENT_UPDATE_\u2026EQUEST, containerRequest)");
        reporter.sendEvent(event);
        // Each callback captures this mapper and the request; as doOnComplete and doOnError side
        // effects, they leave the stream's completion or error unchanged.
        return this.$interactor.apiService.updateContainer(request).doOnComplete(new UpdateContainerSuccess(this, request)).doOnError(new UpdateContainerError<>(this, request));
    }

    public UpdateContainerRequestMapper(UpdateContainerInteractor interactor) {
        this.$interactor = interactor;
    }
}
