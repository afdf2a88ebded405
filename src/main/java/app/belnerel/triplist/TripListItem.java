/*
 * Shows one pending stop of a trip as a FlexibleAdapter row under a trip header, and connects its
 * two buttons to Rx subjects. bindViewHolder fills in the stop number, a scheduled window whose
 * label depends on the trip type, a container count, an address and the swipe button title. It
 * picks each of these from the trip type and the task's delivery status. Taps on the swipe button
 * and the navigate button are debounced, then push a pair of trip type and task into the
 * at-destination subject or the navigation subject. The creator of the item supplies both
 * subjects, and the item only emits to them. Equality and hash depend only on the task.
 */
package app.belnerel.triplist;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.items.TripHeaderItem;
import app.ui.helpers.Helpers;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.ui.view.SwipeButton;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;
import com.miroro.swift.belnerel.model.OrderLine;
import com.miroro.swift.belnerel.model.OrderLineStatus;
import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.TripType;
import com.miroro.swift.belnerel.model.TripTypeWithTaskPair;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import io.reactivex.subjects.Subject;

import kotlin.jvm.internal.Intrinsics;

public final class TripListItem extends eu.davidea.flexibleadapter.items.AbstractSectionableItem {
    public final BelnerelTask task;
    /**
     * This subject receives the trip type and task pair when the swipe button is tapped.
     */
    public final Subject<TripTypeWithTaskPair<TripType, BelnerelTask>> atDestinationButtonObserver;
    /**
     * This subject receives the same pair when the navigate button is tapped.
     */
    public final Subject<TripTypeWithTaskPair<TripType, BelnerelTask>> openNavigationObserver;
    public final TripType tripType;
    /**
     * When true, the swipe button always reads "skip stop", whatever the delivery status is.
     */
    public final boolean showSkipStop;

    public TripListItem(BelnerelTask belnerelTask, TripHeaderItem tripHeaderItem, Subject<TripTypeWithTaskPair<TripType, BelnerelTask>> atDestinationButtonObserver, Subject<TripTypeWithTaskPair<TripType, BelnerelTask>> openNavigationObserver, TripType tripType, boolean showSkipStop) {
        super(tripHeaderItem);
        this.task = belnerelTask;
        this.atDestinationButtonObserver = atDestinationButtonObserver;
        this.openNavigationObserver = openNavigationObserver;
        this.tripType = tripType;
        this.showSkipStop = showSkipStop;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.belnerel_trip_list_item;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TripListItem) {
            // Only the tasks are compared, so two items with the same task but different flags or
            // subjects count as equal.
            return Intrinsics.areEqual(this.task, ((TripListItem) obj).task);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.task.hashCode();
    }

    /**
     * Uses the same lazy id cache as the completed-stop row; a lookup that returned null is tried
     * again on the next call.
     */
    public final class TripStopViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        public HashMap<Integer, View> cachedViews;
        public final View containerView;

        public TripStopViewHolder(View view, FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            this.containerView = view;
        }

        public View getContainerView() {
            return this.containerView;
        }

        // Looks up a child view once and caches it by id.
        public View findViewByIdCached(int id) {
            if (this.cachedViews == null) {
                this.cachedViews = new HashMap<>();
            }
            View view = this.cachedViews.get(id);
            if (view == null) {
                View container = getContainerView();
                if (container == null) {
                    return null;
                }
                view = container.findViewById(id);
                this.cachedViews.put(id, view);
            }
            return view;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        return new TripStopViewHolder(view, flexibleAdapter);
    }

    /**
     * Every view it uses is written on each bind, so a recycled holder shows this item's task and
     * not values from the previous one.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        String countText;
        TripStopViewHolder tripStopViewHolder = (TripStopViewHolder) viewHolder;
        BelnerelTask belnerelTask = this.task;
        Subject<TripTypeWithTaskPair<TripType, BelnerelTask>> atDestinationObserver = this.atDestinationButtonObserver;
        Subject<TripTypeWithTaskPair<TripType, BelnerelTask>> navigationObserver = this.openNavigationObserver;
        TripType tripType = this.tripType;
        boolean skipStop = this.showSkipStop;
        TextView textView = (TextView) tripStopViewHolder.findViewByIdCached(R.id.stopNumberView);
        textView.setText(app.util.AppUtilsKt.getStringFromContentArgs(tripStopViewHolder, R.string.stop_number_view, belnerelTask.getDropNumber()));
        ((TripDetailsBaseItemView) tripStopViewHolder.findViewByIdCached(R.id.injectionWindowInfoView)).setValueText(app.util.AppUtilsKt.getStringFromContentArgs(tripStopViewHolder, R.string.injection_window_time, belnerelTask.getSchedulerStartTime(), belnerelTask.getSchedulerEndTime()));
        // The value always shows the scheduler start and end times. Only the label changes:
        // "pickup window" for DDU_SC and "injection window" for the other trip types.
        if (tripType == TripType.DDU_SC) {
            ((TripDetailsBaseItemView) tripStopViewHolder.findViewByIdCached(R.id.injectionWindowInfoView)).setLabelText(app.util.AppUtilsKt.getStringFromContent(tripStopViewHolder, R.string.pickup_window));
        } else {
            ((TripDetailsBaseItemView) tripStopViewHolder.findViewByIdCached(R.id.injectionWindowInfoView)).setLabelText(app.util.AppUtilsKt.getStringFromContent(tripStopViewHolder, R.string.injection_window));
        }
        if (tripType == TripType.DDU_SC) {
            // For DDU_SC, a task with no order lines shows a dash text in place of a count;
            // otherwise the count is the number of lines.
            if (belnerelTask.getOrderLines().isEmpty()) {
                ((TripDetailsBaseItemView) tripStopViewHolder.findViewByIdCached(R.id.numberOfContainersForStopView)).setValueText(app.util.AppUtilsKt.getStringFromContent(tripStopViewHolder, R.string.dash_container_for_pickup));
            } else {
                ((TripDetailsBaseItemView) tripStopViewHolder.findViewByIdCached(R.id.numberOfContainersForStopView)).setValueText(String.valueOf(belnerelTask.getOrderLines().size()));
            }
        } else {
            View findViewByIdCached = tripStopViewHolder.findViewByIdCached(R.id.numberOfContainersForStopView);
            TaskStatusType fromName = TaskStatusType.fromName(belnerelTask.getDeliveryStatus());
            // The two statuses at enum ordinals 24 and 32 show the plain line count. A null status
            // falls through to the delivered count. The test uses ordinal positions, so reordering
            // the TaskStatusType constants changes which statuses match here.
            if (fromName != null && (fromName.ordinal() == 24 || fromName.ordinal() == 32)) {
                countText = String.valueOf(belnerelTask.getOrderLines().size());
            } else {
                // Otherwise show delivered containers out of the task total.
                Iterator<OrderLine> it = belnerelTask.getOrderLines().iterator();
                // For example, if 2 of 5 lines are DELIVERED, the string gets 2 as its first
                // argument and the value of Helpers.getTaskSize as its second.
                int deliveredCount = 0;
                while (it.hasNext()) {
                    if (it.next().getLineStatus() == OrderLineStatus.DELIVERED) {
                        deliveredCount++;
                    }
                }
                countText = app.util.AppUtilsKt.getStringFromContentArgs(tripStopViewHolder, R.string.scanned_container_count, deliveredCount, Helpers.getTaskSize(belnerelTask));
            }
            ((TripDetailsBaseItemView) findViewByIdCached).setValueText(countText);
        }
        TextView textView2 = (TextView) tripStopViewHolder.findViewByIdCached(R.id.stopAddressView);
        // For trips other than DDU_SC, this row shows the customer's full address, not the short
        // form.
        textView2.setText(tripType == TripType.DDU_SC ? belnerelTask.getPickupLocation().getShortAddress() : belnerelTask.getCustomerInfo().getFullAddress());
        // The skip flag wins over any title based on status.
        if (skipStop) {
            ((SwipeButton) tripStopViewHolder.findViewByIdCached(R.id.btnAtDestination)).setButtonTitle(R.string.skip_stop);
        } else {
            SwipeButton swipeButton = (SwipeButton) tripStopViewHolder.findViewByIdCached(R.id.btnAtDestination);
            String title;
            if (TripType.DDU_SC == tripType) {
                TaskStatusType fromName2 = TaskStatusType.fromName(belnerelTask.getDeliveryStatus());
                // For DDU_SC, the statuses at ordinals 2 and 34 get the "resume" title. Any other
                // status, or a null from fromName, gets "at destination".
                if (fromName2 != null && (fromName2.ordinal() == 2 || fromName2.ordinal() == 34)) {
                    title = app.util.AppUtilsKt.getStringFromContent(tripStopViewHolder, R.string.resume);
                } else {
                    title = app.util.AppUtilsKt.getStringFromContent(tripStopViewHolder, R.string.at_destination);
                }
            } else {
                // For the other trip types, only ARRIVED_AT_CUSTOMERS_LOCATION gets "resume", and
                // every other status gets "at destination".
                if (TaskStatusType.ARRIVED_AT_CUSTOMERS_LOCATION == TaskStatusType.fromName(belnerelTask.getDeliveryStatus())) {
                    title = app.util.AppUtilsKt.getStringFromContent(tripStopViewHolder, R.string.resume);
                } else {
                    title = app.util.AppUtilsKt.getStringFromContent(tripStopViewHolder, R.string.at_destination);
                }
            }
            swipeButton.setButtonTitle(title);
        }
        SwipeButton swipeButton2 = (SwipeButton) tripStopViewHolder.findViewByIdCached(R.id.btnAtDestination);
        // New action objects are built on each bind, so they carry this item's trip type and task
        // into the subjects.
        app.util.AppUtilsKt.setClickListenerWithDebounce(swipeButton2, new AtDestinationClickAction(atDestinationObserver, tripType, belnerelTask));
        ImageButton imageButton = (ImageButton) tripStopViewHolder.findViewByIdCached(R.id.btnNavigate);
        app.util.AppUtilsKt.setClickListenerWithDebounce(imageButton, new NavigateClickAction(navigationObserver, tripType, belnerelTask));
        SwipeButton swipeButton3 = (SwipeButton) tripStopViewHolder.findViewByIdCached(R.id.btnAtDestination);
        // A disabled swipe button is reset during the bind, while an enabled one keeps its current
        // state.
        if (!swipeButton3.isEnabled()) {
            ((SwipeButton) tripStopViewHolder.findViewByIdCached(R.id.btnAtDestination)).reset();
        }
    }
}
