/*
 * Sends one fixed analytics event each time a task list response arrives. The response is never
 * read, so an empty list is tracked exactly like a full one. The event is built and sent through
 * the analytics manager's base event methods.
 */
package app.partners.tasks.callbacks;

import com.miroro.sparkdriver.data.model.partners.TaskListResponse;

import app.analytics.events.BaseAnalyticsEvents;

import io.reactivex.functions.Consumer;

/**
 * Callback to send event on getting list of tasks successfully
 */
public final class TaskListSuccessConsumer<T> implements Consumer<TaskListResponse> {

    public final PartnerTasksDependencies dependencies;

    public TaskListSuccessConsumer(PartnerTasksDependencies partnerTasksDependencies) {
        this.dependencies = partnerTasksDependencies;
    }

    @Override
    public void accept(TaskListResponse taskListResponse) {
        BaseAnalyticsEvents baseAnalyticsEvents = this.dependencies.taasAnalyticsManager;
        baseAnalyticsEvents.sendEvent(baseAnalyticsEvents.buildTaasEvent("taas", "TAASClickedPartnersPage", "FieldAgent", "availableTasks"));
    }
}
