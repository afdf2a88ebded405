/*
 * Shows one trip as a row in a FlexibleAdapter list, placed under a section header. The nested
 * view holder caches view lookups by id, and bindViewHolder reads all row views through that
 * cache. Binding fills in the pickup address, the date and time, the door or stop info and the
 * completed and error stop counts, then sets the button to start or resume. It also attaches click
 * listeners that pass the trip to one of two observers. Items compare equal only by trip, so the
 * header and observers play no part in equality.
 */
package app.belnerel.home;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.items.TripHeaderItem;
import app.support.DateUtils2;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.features.home.ui.MoreInfoView;
import com.miroro.sparkdriver.features.home.ui.TripButtonView;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;
import com.miroro.swift.belnerel.model.BelnerelLocation;
import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.model.TripType;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * The header given to the constructor is passed to the superclass, which makes this item a member
 * of that header's section.
 */
public final class BelnerelTripItem extends eu.davidea.flexibleadapter.items.AbstractSectionableItem {
    /**
     * Receives the trip through a listener built at bind time when the more-info view is clicked.
     */
    public final Observer<BelnerelTrip> moreInfoClickObserver;
    /**
     * Receives the trip through StartTripLambda, which calls onNext when the trip button is
     * clicked.
     */
    public final Observer<BelnerelTrip> startTripObserver;
    public final BelnerelTrip trip;

    /**
     * Holds one row's root view and caches child views by id, so repeated binds do not search the
     * view tree again.
     */
    public static final class BelnerelTripViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        /**
         * Maps a view id boxed as Integer to the view found for it. Created lazily on the first
         * lookup.
         */
        public HashMap viewCache;
        public final View containerView;

        public BelnerelTripViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }

        public View getItemView() {
            return this.containerView;
        }

        /**
         * Returns the cached view if one exists. Otherwise it searches the root view, stores the
         * result and returns it. A null result is stored too, but a null hit falls through, so
         * that id is searched again on the next call. If there is no root view, it returns null
         * and caches nothing.
         */
        public View findViewCached(int i) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(Integer.valueOf(i));
            if (view != null) {
                return view;
            }
            View itemView = getItemView();
            if (itemView == null) {
                return null;
            }
            View findViewById = itemView.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
    }

    public BelnerelTripItem(BelnerelTrip belnerelTrip, TripHeaderItem tripHeaderItem, Observer<BelnerelTrip> observer, Observer<BelnerelTrip> observer2) {
        super(tripHeaderItem);
        Intrinsics.checkNotNullParameter(belnerelTrip, "trip");
        Intrinsics.checkNotNullParameter(tripHeaderItem, "tripListHeader");
        Intrinsics.checkNotNullParameter(observer, "startTripObserver");
        Intrinsics.checkNotNullParameter(observer2, "moreInfoClickObserver");
        this.trip = belnerelTrip;
        this.startTripObserver = observer;
        this.moreInfoClickObserver = observer2;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the trip is compared, so two items holding equal trips count as the same item even
        // with different headers or observers.
        return (obj instanceof BelnerelTripItem) && Intrinsics.areEqual(this.trip, ((BelnerelTripItem) obj).trip);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new BelnerelTripViewHolder(view, flexibleAdapter);
    }

    @Override
    public int hashCode() {
        // Uses the trip's hash, matching equals, which also uses only the trip.
        return this.trip.hashCode();
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        // The cast relies on the holder having been made by createViewHolder.
        BelnerelTripViewHolder holder = (BelnerelTripViewHolder) viewHolder;
        String address;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        BelnerelTrip belnerelTrip = this.trip;
        Observer<BelnerelTrip> observer = this.startTripObserver;
        Observer<BelnerelTrip> observer2 = this.moreInfoClickObserver;
        Intrinsics.checkNotNullParameter(belnerelTrip, "trip");
        Intrinsics.checkNotNullParameter(observer, "startTripObserver");
        Intrinsics.checkNotNullParameter(observer2, "moreInfoClickObserver");
        // Later lookups of the same id in this method come from the holder's cache.
        TextView textView = (TextView) holder.findViewCached(R.id.pickUpAddressInfoView);
        Intrinsics.checkNotNullExpressionValue(textView, "pickUpAddressInfoView");
        // For DDU_SC the address is the pickup of the first task in pickup. If no task is
        // in pickup, or that task has no pickup location, it is the drop-off of the first
        // task not in pickup. If neither exists, the text is null. Example: tasks [pending A,
        // in-pickup B] show B's pickup short address.
        if (belnerelTrip.getType() == TripType.DDU_SC) {
            Object obj;
            Iterator<BelnerelTask> it = belnerelTrip.getDeliveryTasks().iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                Object next = it.next();
                if (((BelnerelTask) next).isInPickup()) {
                    obj = next;
                    break;
                }
            }
            BelnerelTask belnerelTask = (BelnerelTask) obj;
            Object obj2;
            Iterator<BelnerelTask> it2 = belnerelTrip.getDeliveryTasks().iterator();
            while (true) {
                if (!it2.hasNext()) {
                    obj2 = null;
                    break;
                }
                obj2 = it2.next();
                if (!((BelnerelTask) obj2).isInPickup()) {
                    break;
                }
            }
            BelnerelTask belnerelTask2 = (BelnerelTask) obj2;
            BelnerelLocation pickupLocation;
            if (belnerelTask == null || (pickupLocation = belnerelTask.getPickupLocation()) == null) {
                if (belnerelTask2 != null) {
                    BelnerelLocation dropOffLocation = belnerelTask2.getDropOffLocation();
                    address = dropOffLocation != null ? dropOffLocation.getShortAddress() : null;
                } else {
                    address = null;
                }
            } else {
                address = pickupLocation.getShortAddress();
            }
        } else {
            // Other trip types use the trip's own pickup location rather than scanning its tasks.
            address = belnerelTrip.getPickupLocation().getShortAddress();
        }
        textView.setText(address);
        TripDetailsBaseItemView tripDetailsBaseItemView = (TripDetailsBaseItemView) holder.findViewCached(R.id.pickUpDateTimeInfoView);
        // The label shows the display shift start formatted as a date with a suffix. The value
        // text is set separately below.
        String formatDateWithSuffix = DateUtils2.formatDateWithSuffix(belnerelTrip.getDisplayShiftStart());
        Intrinsics.checkNotNullExpressionValue(formatDateWithSuffix, "formatDateWithMonthAsLet…onTrip.displayShiftStart)");
        tripDetailsBaseItemView.setLabelText(formatDateWithSuffix);
        // The same view is fetched three times. After the first lookup the cache returns the same
        // instance.
        TripDetailsBaseItemView tripDetailsBaseItemView2 = (TripDetailsBaseItemView) holder.findViewCached(R.id.pickUpDateTimeInfoView);
        TripDetailsBaseItemView tripDetailsBaseItemView3 = (TripDetailsBaseItemView) holder.findViewCached(R.id.pickUpDateTimeInfoView);
        Intrinsics.checkNotNullExpressionValue(tripDetailsBaseItemView3, "pickUpDateTimeInfoView");
        Context context = tripDetailsBaseItemView3.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "pickUpDateTimeInfoView.context");
        String str2;
        // Any trip type whose ordinal is not 3 always shows pickup_at with the short start time.
        // Only ordinal 3 looks at the tasks.
        if (belnerelTrip.getType().ordinal() != 3) {
            str2 = context.getString(R.string.pickup_at, new Object[]{DateUtils2.formatShortTime(belnerelTrip.getDisplayShiftStart())});
            Intrinsics.checkNotNullExpressionValue(str2, "context.getString(\n     \u2026tStart)\n                )");
        } else {
            Object obj3;
            Iterator<BelnerelTask> it3 = belnerelTrip.getDeliveryTasks().iterator();
            while (true) {
                if (!it3.hasNext()) {
                    obj3 = null;
                    break;
                }
                obj3 = it3.next();
                if (((BelnerelTask) obj3).isInPickup()) {
                    break;
                }
            }
            BelnerelTask belnerelTask3 = (BelnerelTask) obj3;
            String dropNumber;
            // False when no task is in pickup or the first task in pickup has no drop number.
            boolean isFirstDrop = (belnerelTask3 == null || (dropNumber = belnerelTask3.getDropNumber()) == null) ? false : kotlin.text.StringsKt.equals(dropNumber, "1", true);
            // Example: if the first task in pickup has drop number "1", the else branch shows
            // pickup_at with the start time, just as for the other types.
            if (!isFirstDrop) {
                String inProgressText;
                // No task in pickup gives dropoff_in_progress. A task in pickup whose drop number
                // does not match "1" gives pickup_in_progress.
                if (belnerelTask3 == null || (inProgressText = context.getString(R.string.pickup_in_progress)) == null) {
                    inProgressText = context.getString(R.string.dropoff_in_progress);
                }
                Intrinsics.checkNotNullExpressionValue(inProgressText, "filteredPickupAddressByD\u2026                        )");
                str2 = inProgressText;
            } else {
                str2 = context.getString(R.string.pickup_at, new Object[]{DateUtils2.formatShortTime(belnerelTrip.getDisplayShiftStart())});
                Intrinsics.checkNotNullExpressionValue(str2, "context.getString(\n     …                        )");
            }
        }
        tripDetailsBaseItemView2.setValueText(str2);
        TextView textView2 = (TextView) holder.findViewCached(R.id.doorNumberAndStopsInfoView);
        Intrinsics.checkNotNullParameter(belnerelTrip, "$this$isDDUSCOrXDDDUTrip");
        // XD_DDU and DDU_SC trips always show the stop count, made visible. Every other type goes
        // through the status and time check below.
        if (!(TripType.XD_DDU == belnerelTrip.getType() || TripType.DDU_SC == belnerelTrip.getType())) {
            Intrinsics.checkNotNullParameter(belnerelTrip, "$this$isTripInProgress");
            // For the other types, the door and stop text is shown only when the status is not
            // ENROUTE_TO_PICKUP, isStartedTrip accepts it, and isWithinMinutes with 120 returns
            // false. In any other case the view is made invisible.
            if (!(TripStatus.ENROUTE_TO_PICKUP != belnerelTrip.getStatus() && TripStatus.isStartedTrip(belnerelTrip.getStatus()))
                    || DateUtils2.isWithinMinutes(belnerelTrip.getDisplayShiftStart(), 120)) {
                app.util.AppUtilsKt.setInvisible(textView2);
            } else {
                Context context2 = textView2.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "context");
                textView2.setText(belnerelTrip.formatStopAndDoorInfo(context2));
                app.util.AppUtilsKt.setVisible(textView2);
            }
        } else {
            Context context3 = textView2.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "context");
            textView2.setText(belnerelTrip.formatStopCountInfo(context3));
            app.util.AppUtilsKt.setVisible(textView2);
        }
        // Each task can add to both counters: once as completed, depending on trip type, and once
        // as an error if its status is REJECTED.
        if (app.util.AppUtilsKt.isTripInProgress(belnerelTrip)) {
            Iterator<BelnerelTask> it4 = belnerelTrip.getDeliveryTasks().iterator();
            int completedStops = 0;
            int errorStops = 0;
            while (it4.hasNext()) {
                BelnerelTask next2 = it4.next();
                if (belnerelTrip.getType() == TripType.DDU_SC) {
                    // For DDU_SC, a task counts as completed in any of four statuses, not just
                    // DELIVERED. Example: tasks DISPATCHED, DELIVERED and REJECTED give 2
                    // completed stops and 1 error stop.
                    List countedStatuses = kotlin.collections.CollectionsKt.listOf(new TaskStatusType[]{TaskStatusType.DISPATCHED, TaskStatusType.ENROUTE_TO_DROPOFF, TaskStatusType.ARRIVED_AT_CUSTOMERS_LOCATION, TaskStatusType.DELIVERED});
                    TaskStatusType fromName = TaskStatusType.fromName(next2.getDeliveryStatus());
                    if (countedStatuses.contains(fromName)) {
                        completedStops++;
                    }
                } else {
                    // For other types only DELIVERED counts. The same three tasks give 1 completed
                    // stop and 1 error stop.
                    List singletonListOf = kotlin.collections.CollectionsKt.listOf(TaskStatusType.DELIVERED);
                    if (singletonListOf.contains(TaskStatusType.fromName(next2.getDeliveryStatus()))) {
                        completedStops++;
                    }
                }
                if (TaskStatusType.fromName(next2.getDeliveryStatus()) == TaskStatusType.REJECTED) {
                    errorStops++;
                }
            }
            // Both counts are formatted into their string resources and shown only while the trip
            // is in progress.
            TextView textView3 = (TextView) holder.findViewCached(R.id.stopsDoneInfoView);
            textView3.setText(app.util.AppUtilsKt.getStringFromViewArgs(textView3, R.string.completed_stops_info, Integer.valueOf(completedStops)));
            app.util.AppUtilsKt.setVisible(textView3);
            TextView textView4 = (TextView) holder.findViewCached(R.id.incompleteStopsInfoView);
            textView4.setText(app.util.AppUtilsKt.getStringFromViewArgs(textView4, R.string.error_stops_info, Integer.valueOf(errorStops)));
            app.util.AppUtilsKt.setVisible(textView4);
        } else {
            // When the trip is not in progress, both count views are made invisible, so no stale
            // counts from a recycled row stay visible.
            TextView textView5 = (TextView) holder.findViewCached(R.id.stopsDoneInfoView);
            Intrinsics.checkNotNullExpressionValue(textView5, "stopsDoneInfoView");
            app.util.AppUtilsKt.setInvisible(textView5);
            TextView textView6 = (TextView) holder.findViewCached(R.id.incompleteStopsInfoView);
            Intrinsics.checkNotNullExpressionValue(textView6, "incompleteStopsInfoView");
            app.util.AppUtilsKt.setInvisible(textView6);
        }
        TripButtonView tripButtonView = (TripButtonView) holder.findViewCached(R.id.belnerelTripButtonView);
        Objects.requireNonNull(tripButtonView);
        Intrinsics.checkNotNullParameter(belnerelTrip, "trip");
        // Uses the same in-progress check as the counts, so the resume button always appears
        // together with the stop counts.
        if (app.util.AppUtilsKt.isTripInProgress(belnerelTrip)) {
            tripButtonView.showResumeState();
        } else {
            tripButtonView.showStartState();
        }
        TripButtonView tripButtonView2 = (TripButtonView) holder.findViewCached(R.id.belnerelTripButtonView);
        Intrinsics.checkNotNullExpressionValue(tripButtonView2, "belnerelTripButtonView");
        Button button = (Button) tripButtonView2.findCachedView(R.id.tripButton);
        Intrinsics.checkNotNullExpressionValue(button, "belnerelTripButtonView.tripButton");
        // The button inside the trip button view is given a listener built from the start observer
        // and this trip, through setClickListenerWithDebounce.
        app.util.AppUtilsKt.setClickListenerWithDebounce(button, new StartTripLambda(observer, belnerelTrip));
        MoreInfoView moreInfoView = (MoreInfoView) holder.findViewCached(R.id.moreInfoView);
        Intrinsics.checkNotNullExpressionValue(moreInfoView, "moreInfoView");
        // The more-info view gets its listener from the more-info observer, not the start
        // observer, together with the same trip.
        app.util.AppUtilsKt.setClickListenerWithDebounce(moreInfoView, new StartTripAction(observer2, belnerelTrip));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.belnerel_home_trip_item;
    }
}
