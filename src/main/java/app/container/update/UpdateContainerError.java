/*
 * Error callback that the update request mapper attaches to the API call; it reaches the reporter
 * through the mapper's interactor and sends an error event tagged with the failing request.
 */
package app.container.update;

import com.miroro.sparkdriver.data.model.tote.ContainerRequest;

import java.util.Objects;

import app.analytics.events.AnalyticsReporter;
import anivia.tracker.core.AnalyticsEvent;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/** Reports a failed container update. */
public final class UpdateContainerError<T> implements Consumer {
    public final UpdateContainerRequestMapper this$0;
    public final ContainerRequest $containerRequest;

    @Override
    public void accept(Object o) {
        // Attached through doOnError, this callback only observes the throwable, so the error
        // still reaches downstream subscribers.
        Throwable error = (Throwable) o;
        ContainerAnalytics analytics = this.this$0.$interactor.analytics;
        ContainerRequest request = this.$containerRequest;
        // The captured request and the error must both be non-null; each Intrinsics check throws
        // before any event is built.
        Intrinsics.checkNotNullExpressionValue(request, "containerRequest");
        Intrinsics.checkNotNullExpressionValue(error, "it");
        Objects.requireNonNull(analytics);
        Intrinsics.checkNotNullParameter(request, "containerRequest");
        Intrinsics.checkNotNullParameter(error, "exception");
        AnalyticsReporter reporter = analytics.analytics;
        // The event uses the "updateContainerWork" name shared with the request and success
        // events, with "error" as its outcome.
        AnalyticsEvent event = reporter.buildErrorEvent(error, "updateContainerWork", "error");
        event.putValue("containerRequest", request);
        Intrinsics.checkNotNullExpressionValue(event, "buildErrorEvent(exceptio\u2026EQUEST, containerRequest)");
        reporter.sendEvent(event);
    }

    public UpdateContainerError(UpdateContainerRequestMapper mapper, ContainerRequest containerRequest) {
        this.this$0 = mapper;
        this.$containerRequest = containerRequest;
    }
}
