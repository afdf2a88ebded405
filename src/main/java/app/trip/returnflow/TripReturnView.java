/*
 * Callbacks through which the return presenter drives its screen: set the title, replace the task
 * list, start the return to store, finish the flow and reveal the swipe button.
 */
package app.trip.returnflow;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.List;

import app.trip.actions.ReturnTaskListener;
import eu.davidea.flexibleadapter.items.IFlexible;

public interface TripReturnView extends ReturnTaskListener {
    void showTripReturnTitle(String returnId);
    void showTaskList(List<? extends IFlexible<RecyclerView.ViewHolder>> itemList);
    void onReturnToStoreRequested(Trip trip);
    void onTripReturnComplete();
    void showSwipeButton();
}
