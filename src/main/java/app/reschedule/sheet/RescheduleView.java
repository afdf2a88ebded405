/*
 * Callbacks the reschedule presenter calls on its sheet: finishing either flow, offering postpone
 * times, enabling the postpone button and refreshing the list.
 */
package app.reschedule.sheet;

import java.util.List;

import app.callbacks.BooleanCallback;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

public interface RescheduleView extends BooleanCallback {
    void onRescheduleDone();

    void showRescheduleTimes();

    void resetPostponeButton();

    void onPostponeDone();

    void setRescheduleItems(List<? extends AbstractFlexibleItem<?>> rescheduleListItem);

    void notifyAdapterChanged();
}
