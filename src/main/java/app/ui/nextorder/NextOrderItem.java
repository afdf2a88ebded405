/*
 * Renders one task as a row in a FlexibleAdapter list under a TaskHeaderItem section, showing
 * drop-off time, customer name and address, item count, package and order identifiers, loaded
 * location and an optional reschedule notice. The item holds the task and two subjects, and
 * bindViewHolder hands all three to the nested view holder. The holder wires the order amount view
 * and the start button to emit the task through ItemsLabelClickHandler and StartDeliveryHandler.
 * Equality and hash code depend only on the task, and child views are found through a lazily built
 * id-to-view cache.
 */
package app.ui.nextorder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.ui.view.AmountOrderItemView;
import com.miroro.sparkdriver.ui.view.LoadedLocationImageView;
import com.miroro.sparkdriver.ui.view.SwipeButton;
import com.miroro.sparkdriver.ui.view.TopInstructionsView;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.joda.time.format.DateTimeFormatter;

import app.trips.deliveryprogress.items.TaskHeaderItem;
import app.support.DateUtils2;
import app.delivery.util.DeliveryExtensionsKt;
import app.ui.helpers.Helpers;
import app.util.AppUtilsKt;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * An implementation for the cell at the Next Order screen.
 */
public final class NextOrderItem extends eu.davidea.flexibleadapter.items.AbstractSectionableItem {

    public final Task task;

    /**
     * Receives the task when the start-delivery swipe button is clicked; it is typed as a plain
     * Subject, so any subject kind may be passed.
     */
    public final io.reactivex.subjects.Subject<Task> startThisDeliveryButtonObserver;

    /**
     * Receives the task when the order amount view is clicked.
     */
    public final io.reactivex.subjects.PublishSubject<Task> itemsLabelClickObserver;

    @Override
    public boolean equals(Object obj) {
        // The header and subjects are not compared, so two items wrapping equal tasks count as the
        // same row even under different sections.
        return (obj instanceof NextOrderItem) && Intrinsics.areEqual(task, ((NextOrderItem) obj).task);
    }

    @Override
    public int hashCode() {
        // Uses only the task, matching equals; the constructor's null check ensures the task is
        // never null here.
        return task.hashCode();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new NextOrderViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        // The cast runs before the null checks and relies on the adapter passing a holder made by
        // createViewHolder.
        NextOrderViewHolder nextOrderViewHolder = (NextOrderViewHolder) holder;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(nextOrderViewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        // Payloads are ignored, so a partial update still rebinds every field of the row.
        nextOrderViewHolder.bind(task,
            startThisDeliveryButtonObserver,
            itemsLabelClickObserver);
    }

    @Override
    public int getLayoutRes() {
        // Every id that bind looks up must exist in this layout, or the casts and not-null checks
        // there fail.
        return R.layout.item_next_order;
    }

    public NextOrderItem(Task task, TaskHeaderItem header,
                         io.reactivex.subjects.Subject<Task> startThisDeliveryButtonObserver,
                         io.reactivex.subjects.PublishSubject<Task> itemsLabelClickObserver) {
        super(header);
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(header, "header");
        Intrinsics.checkNotNullParameter(startThisDeliveryButtonObserver, "startThisDeliveryButtonObserver");
        Intrinsics.checkNotNullParameter(itemsLabelClickObserver, "itemsLabelClickObserver");
        this.task = task;
        this.startThisDeliveryButtonObserver = startThisDeliveryButtonObserver;
        this.itemsLabelClickObserver = itemsLabelClickObserver;
    }

    /**
     * An inner class, so each holder references the item that created it; bind still takes its
     * data as arguments because RecyclerView reuses holders for other items.
     */
    public final class NextOrderViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        /**
         * Each call sets every view, including showing or hiding the optional ones, so a recycled
         * holder keeps nothing from the task it showed before.
         */
        public void bind(Task task,
                         io.reactivex.subjects.Subject<Task> startThisDeliveryButtonObserver,
                         io.reactivex.subjects.PublishSubject<Task> itemsLabelClickObserver) {
            Intrinsics.checkNotNullParameter(task, "task");
            Intrinsics.checkNotNullParameter(startThisDeliveryButtonObserver, "startThisDeliveryButtonObserver");
            Intrinsics.checkNotNullParameter(itemsLabelClickObserver, "itemsLabelClickObserver");
            TextView dropOffTimeView = (TextView) findView(R.id.dropOffTime);
            Intrinsics.checkNotNullExpressionValue(dropOffTimeView, "dropOffTime");
            Context context = this.containerView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "containerView.context");
            // The ETA text is formatted with the holder's context so that resources resolve for
            // the current configuration.
            dropOffTimeView.setText(DeliveryExtensionsKt.dropOffEtaFormatted(task, context));
            TextView textView = (TextView) findView(R.id.customerNameText);
            Helpers.setCustomerName(task, "task.customerInfo", textView);
            TextView textView2 = (TextView) findView(R.id.customerAddressText);
            Helpers.setCustomerAddress(task, "task.customerInfo", textView2);
            AmountOrderItemView amountOrderItemView = (AmountOrderItemView) findView(R.id.orderAmountView);
            int totalOrderQty = task.getTotalOrderQty();
            // The quantity is passed twice: once to pick the plural category and once as the
            // format argument that fills the chosen string.
            amountOrderItemView.setValue(AppUtilsKt.getPluralStringFromView(amountOrderItemView, R.plurals.trip_item_plural, totalOrderQty, totalOrderQty));
            AmountOrderItemView amountOrderItemView2 = (AmountOrderItemView) findView(R.id.orderAmountView);
            Intrinsics.checkNotNullExpressionValue(amountOrderItemView2, "orderAmountView");
            // A new handler carrying this task is made on every bind, so a click emits the task
            // currently shown rather than an earlier one.
            AppUtilsKt.setClickListenerWithDebounce(
                amountOrderItemView2,
new ItemsLabelClickHandler(this, task, itemsLabelClickObserver));

            TripDetailsBaseItemView tripDetailsBaseItemView = (TripDetailsBaseItemView) findView(R.id.osnInfo);
            String packageIdentifier = task.getPackageIdentifier();
            // The package identifier is optional: when present the row is made visible and filled
            // through osn_format, otherwise the row is hidden.
            if (packageIdentifier != null) {
                Intrinsics.checkNotNullExpressionValue(packageIdentifier, "it");
                AppUtilsKt.changeVisibility((View) tripDetailsBaseItemView, true);
                tripDetailsBaseItemView.setValueText(
                    AppUtilsKt.getStringFromViewArgs(
                        (View) tripDetailsBaseItemView,
                        R.string.osn_format,
                        packageIdentifier));
            } else {
                AppUtilsKt.setGone((View) tripDetailsBaseItemView);
            }
            TripDetailsBaseItemView tripDetailsBaseItemView2 = (TripDetailsBaseItemView) findView(R.id.orderInfo);
            String orderId = task.getOrderId();
            // The order id is required; the check throws if the task has none instead of showing
            // an empty value.
            Intrinsics.checkNotNullExpressionValue(orderId, "task.orderId");
            tripDetailsBaseItemView2.setValueText(
                AppUtilsKt.getStringFromViewArgs(
                    tripDetailsBaseItemView2,
                    R.string.trip_id_format,
                    orderId));

            ((LoadedLocationImageView) findView(R.id.loadedLocationImageView)).setupView(task.getLoadedLocation());

            SwipeButton swipeButton = (SwipeButton) findView(R.id.startThisDeliveryButton);
            // Like the items label, the swipe button gets a fresh handler per bind, so it emits
            // the task currently shown.
            AppUtilsKt.setClickListenerWithDebounce(
                swipeButton,
new StartDeliveryHandler(startThisDeliveryButtonObserver, task));
            // A task is postponed when it is on hold and carries a reschedule time
            if (Intrinsics.areEqual(task.getStatus(), TaskStatusType.DELIVERY_ON_HOLD.name()) && task.getRejectedDescription() != null) {
                TopInstructionsView topInstructionsView = (TopInstructionsView) findView(R.id.rescheduleInstructionsView);
                Intrinsics.checkNotNullExpressionValue(topInstructionsView, "rescheduleInstructionsView");
                AppUtilsKt.changeVisibility(topInstructionsView, true);
                String rejectedDescription = task.getRejectedDescription();
                Intrinsics.checkNotNullExpressionValue(rejectedDescription, "rejectedDescription");
                // The reschedule time is read as epoch milliseconds from rejectedDescription; for
                // example "1700000000000" parses, while any non-numeric text throws
                // NumberFormatException during bind.
                long parseLong = Long.parseLong(rejectedDescription);
                DateTimeFormatter dateTimeFormatter = DateUtils2.monthDayFormatter;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(parseLong);
                // Only the time of day is shown, taken from a Calendar in the device's default
                // time zone.
                String formatDateTime = DateUtils2.formatDateTime(
                    calendar.getTime(),
                    DateUtils2.timeFormatter);
                TopInstructionsView topInstructionsView2 = (TopInstructionsView) findView(R.id.rescheduleInstructionsView);
                Intrinsics.checkNotNullExpressionValue(formatDateTime, "postponedTime");
                topInstructionsView2.setupDescription(formatDateTime);
            } else {
                // The notice is hidden explicitly so that a reused holder doesn't keep a notice
                // left from a previous postponed task.
                AppUtilsKt.changeVisibility(findView(R.id.rescheduleInstructionsView), false);
            }
        }


        /**
         * Created on the first findView call and keyed by view id; it lives as long as the holder,
         * so lookups run once per holder rather than once per bind.
         */
        public HashMap viewCache;

        /**
         * The row's root view, set once in the constructor and used both for lookups and for the
         * context in bind.
         */
        public final View containerView;


        public NextOrderViewHolder(View view, FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            Intrinsics.checkNotNullParameter(view, "containerView");
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }

        public View getContainerView() {
            return containerView;
        }

        // Looks up a view by id inside the container, caching the result
        public View findView(int i) {
            // Lazy creation means the map exists only once some view has been requested.
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(i);
            // An id whose lookup returned null is stored as null and so reads as a miss, meaning
            // it is searched again on every call.
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                // The int id is boxed to an Integer key, matching the boxed get above so that
                // lookups hit.
                this.viewCache.put(i, view);
            }
            return view;
        }
    }
}
