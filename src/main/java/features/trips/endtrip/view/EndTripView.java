package features.trips.endtrip.view;

import java.util.List;

import app.home.TaskListCallback;
import app.trips.complete.AlneZaView;

/**
 * Lets the end-trip presenter show the order list and reveal the done button.
 */
public interface EndTripView extends TaskListCallback, AlneZaView {
    void bindDoneButton();

    void showTasks(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list);
}
