/*
 * Wraps the analytics reporter, which the container update mapper and its success and error
 * callbacks read directly to build and send their events.
 */
package app.container.update;

import app.analytics.events.AnalyticsReporter;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final class ContainerAnalytics {
    public final AnalyticsReporter analytics;

    public ContainerAnalytics(AnalyticsReporter analytics) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.analytics = analytics;
    }
}
