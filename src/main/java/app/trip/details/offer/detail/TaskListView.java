package app.trip.details.offer.detail;

import java.util.List;

/**
 * List elements may be any q1.a.b.k.a subtype, including TripStopItem.
 */
public interface TaskListView {
    void showTaskList(List<? extends q1.a.b.k.a<?>> taskList);
}
