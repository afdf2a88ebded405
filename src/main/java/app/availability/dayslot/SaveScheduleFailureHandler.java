/*
 * Reports a failed week-schedule save as an analytics error event in the "availability" category,
 * through the tracker held in ScheduleDependencies.
 */
package app.availability.dayslot;

import app.analytics.events.BaseAnalyticsEvents;

import io.reactivex.functions.Consumer;

public final class SaveScheduleFailureHandler<T> implements Consumer {
    public final ScheduleDependencies dependencies;

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        BaseAnalyticsEvents analyticsEvents = this.dependencies.analyticsManager;
        // The event is built from the throwable plus a fixed message and sent at once; nothing is
        // shown to the user here.
        analyticsEvents.sendEvent(analyticsEvents.buildErrorEvent2(throwable, "availability", "Error on saving week schedule"));
    }

    public SaveScheduleFailureHandler(ScheduleDependencies scheduleDependencies) {
        this.dependencies = scheduleDependencies;
    }
}
