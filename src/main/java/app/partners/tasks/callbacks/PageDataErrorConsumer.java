/*
 * Reports a failure to load partner page data to the analytics manager as a tracked exception,
 * under a fixed event name and message. It neither logs locally nor changes the view.
 */
package app.partners.tasks.callbacks;

import app.analytics.events.TaasAnalytics;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

/**
 * Callback to send event on error while getting list of tasks
 */
public final class PageDataErrorConsumer<T> implements Consumer<Throwable> {

    public final PartnerTasksDependencies dependencies;

    public PageDataErrorConsumer(PartnerTasksDependencies partnerTasksDependencies) {
        this.dependencies = partnerTasksDependencies;
    }

    @Override
    public void accept(Throwable throwable) {
        TaasAnalytics taasAnalytics = this.dependencies.taasAnalyticsManager;
        // A null throwable fails this check and throws before anything is tracked.
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        taasAnalytics.trackException(throwable, "TAASClickedPartnersPage", "Error while getting partners page data");
    }
}
