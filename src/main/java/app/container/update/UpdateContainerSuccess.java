/*
 * Completion callback that the request mapper attaches to the API update call; when the update
 * completes, it sends a "result" analytics event carrying the request, reached through the
 * mapper's interactor.
 */
package app.container.update;

import com.miroro.sparkdriver.data.model.tote.ContainerRequest;

import java.util.Objects;

import app.analytics.events.AnalyticsReporter;
import anivia.tracker.core.AnalyticsEvent;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

/** Reports a successful container update. */
public final class UpdateContainerSuccess implements Action {
    public final UpdateContainerRequestMapper this$0;
    public final ContainerRequest $containerRequest;

    @Override
    public final void run() {
        ContainerAnalytics analytics = this.this$0.$interactor.analytics;
        ContainerRequest request = this.$containerRequest;
        // The captured request must be non-null, or the check throws before the event is built.
        Intrinsics.checkNotNullExpressionValue(request, "containerRequest");
        Objects.requireNonNull(analytics);
        Intrinsics.checkNotNullParameter(request, "containerRequest");
        AnalyticsReporter reporter = analytics.analytics;
        // The event uses the same "updateContainerWork" name as the request and error events, so
        // all three share a name and differ only by outcome.
        AnalyticsEvent event = reporter.buildEvent("updateContainerWork", "result");
        event.putValue("containerRequest", request);
        Intrinsics.checkNotNullExpressionValue(event, "buildEvent(EVENT_UPDATE_\u2026EQUEST, containerRequest)");
        reporter.sendEvent(event);
    }

    public UpdateContainerSuccess(UpdateContainerRequestMapper mapper, ContainerRequest containerRequest) {
        this.this$0 = mapper;
        this.$containerRequest = containerRequest;
    }
}
