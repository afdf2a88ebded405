package app.trip.details.offer.detail;

import java.util.List;

/**
 * List elements may be any eu.davidea.flexibleadapter.items.AbstractFlexibleItem subtype, including TripStopItem.
 */
public interface TaskListView {
    void showTaskList(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> taskList);
}
