/*
 * Renders one weekday's schedule as a FlexibleAdapter row with the day title and a one-line status
 * summary. bindViewHolder picks the status text from the schedule's availability. When the item is
 * clickable, it also installs a ScheduleClickAction that sends the schedule and its adapter
 * position to scheduleObserver. equals and hashCode depend only on the day of the week.
 * DayScheduleViewHolder caches child views by id, so repeated binds reuse earlier lookups.
 */
package app.availability.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.util.DeliveryExtensionsKt;
import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.availability.AvailabilityTime;
import com.miroro.sparkdriver.data.model.availability.AvailabilityTimeType;
import com.miroro.sparkdriver.data.model.availability.DayOfWeekAvailability;
import com.miroro.sparkdriver.data.model.availability.DayOfWeekSchedule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observer;

public final class DayScheduleItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    /**
     * Set at construction. When false, bindViewHolder attaches no click handler to the row.
     */
    public final boolean clickable;
    /**
     * Not final, so the schedule can be replaced; bindViewHolder reads it each time it runs.
     */
    public DayOfWeekSchedule dayOfWeekSchedule;
    public final Observer<ObjectAndPosition<DayOfWeekSchedule>> scheduleObserver;

    /**
     * The row's view holder. Its findChildView works like AvailabilityTimeViewHolder's: a lazily
     * made map from id to view, filled on first lookup, returning null when containerView is null.
     */
    public final class DayScheduleViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        public final View containerView;
        public HashMap viewCache;

        public DayScheduleViewHolder(View containerView, eu.davidea.flexibleadapter.FlexibleAdapter<?> adapter) {
            super(containerView, adapter, false);
            Intrinsics.checkNotNullParameter(containerView, "containerView");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.containerView = containerView;
        }

        public View getContainerView() {
            return this.containerView;
        }

        public View findChildView(int resId) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View childView = (View) this.viewCache.get(Integer.valueOf(resId));
            View view;
            if (childView == null) {
                view = getContainerView();
                if (view == null) {
                    return null;
                }
                childView = view.findViewById(resId);
                this.viewCache.put(Integer.valueOf(resId), childView);
            }
            return childView;
        }
    }

    /**
     * Kept consistent with equals, which also compares only the day of the week, so two items for
     * the same day hash alike whatever their times.
     */
    @Override
    public int hashCode() {
        // The hash is taken from the day of the week.
        return Objects.hashCode(this.dayOfWeekSchedule.getDayOfWeek());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_week_schedule;
    }

    @Override
    public boolean equals(Object other) {
        // Items for the same day compare equal even when their times or status differ. Anything
        // that is not a DayScheduleItem is unequal.
        if (other instanceof DayScheduleItem) {
            return this.dayOfWeekSchedule.getDayOfWeek() == ((DayScheduleItem) other).dayOfWeekSchedule.getDayOfWeek();
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new DayScheduleViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        DayScheduleViewHolder viewHolder = (DayScheduleViewHolder) holder;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Copies the fields into locals and null-checks the schedule and observer before any view
        // is touched.
        DayOfWeekSchedule schedule = this.dayOfWeekSchedule;
        Observer<ObjectAndPosition<DayOfWeekSchedule>> observer = this.scheduleObserver;
        boolean isClickable = this.clickable;
        Intrinsics.checkNotNullParameter(schedule, "dayOfWeekSchedule");
        Intrinsics.checkNotNullParameter(observer, "scheduleObserver");
        TextView title = (TextView) viewHolder.findChildView(R.id.title);
        Intrinsics.checkNotNullExpressionValue(title, "title");
        // The day title comes from the resource that getDayTitleResId chooses for the schedule's
        // day.
        title.setText(AppUtilsKt.getStringFromContent(viewHolder, AppUtilsKt.getDayTitleResId(schedule.getDayOfWeek())));
        TextView status = (TextView) viewHolder.findChildView(R.id.status);
        Intrinsics.checkNotNullExpressionValue(status, "status");
        String statusText;
        // Status text is chosen in this order: not available, then NOT_SET status, then a summary
        // of the times marked available.
        if (DeliveryExtensionsKt.isNotAvailable(schedule)) {
            statusText = AppUtilsKt.getStringFromContent(viewHolder, R.string.availability_time_type_not_available);
        } else {
            Intrinsics.checkNotNullParameter(schedule, "$this$isNotSet");
            if (schedule.getStatus() == DayOfWeekAvailability.NOT_SET) {
                statusText = AppUtilsKt.getStringFromContent(viewHolder, R.string.availability_not_setted);
            } else {
                // Keeps only the times that AppUtilsKt.isAvailable accepts. For example, three
                // times with only the evening one available leave a list of one.
                Iterable availabilityTimes = schedule.getAvailabilityTimes();
                ArrayList availableTimes = new ArrayList();
                for (Object time : availabilityTimes) {
                    if (AppUtilsKt.isAvailable((AvailabilityTime) time)) {
                        availableTimes.add(time);
                    }
                }
                // With no available times, the row shows the same not-set text as a NOT_SET
                // status.
                if (availableTimes.isEmpty()) {
                    statusText = AppUtilsKt.getStringFromContent(viewHolder, R.string.availability_not_setted);
                } else if (AppUtilsKt.isEqual(availableTimes.size(), 1)) {
                    AvailabilityTime time = (AvailabilityTime) kotlin.collections.CollectionsKt.first(availableTimes);
                    AvailabilityTimeType type = time.getType();
                    if (type == AvailabilityTimeType.CUSTOM) {
                        String startTime = DeliveryExtensionsKt.formatTime(time.getStartTime());
                        String endTime = DeliveryExtensionsKt.formatTime(time.getEndTime());
                        statusText = AppUtilsKt.getStringFromContentArgs(viewHolder, AppUtilsKt.getTimeTypeTitleResId(type), startTime, endTime);
                    } else {
                        statusText = AppUtilsKt.getStringFromContent(viewHolder, AppUtilsKt.getTimeTypeTitleResId(type));
                    }
                } else {
                    statusText = AppUtilsKt.getStringFromContent(viewHolder, R.string.availability_multiple_shifts);
                }
            }
        }
        status.setText(statusText);
        // Only clickable items get a listener on weekScheduleClickableArea. Each bind replaces it
        // with one holding the current schedule and observer.
        if (isClickable) {
            ConstraintLayout clickableArea = (ConstraintLayout) viewHolder.findChildView(R.id.weekScheduleClickableArea);
            Intrinsics.checkNotNullExpressionValue(clickableArea, "weekScheduleClickableArea");
            AppUtilsKt.setClickListenerWithDebounce(clickableArea, new ScheduleClickAction(viewHolder, schedule, observer));
        }
    }

    /**
     * Both the schedule and the observer must be non-null, and the clickable flag is fixed for the
     * item's lifetime.
     */
    public DayScheduleItem(DayOfWeekSchedule dayOfWeekSchedule, Observer<ObjectAndPosition<DayOfWeekSchedule>> scheduleObserver, boolean clickable) {
        Intrinsics.checkNotNullParameter(dayOfWeekSchedule, "dayOfWeekSchedule");
        Intrinsics.checkNotNullParameter(scheduleObserver, "scheduleObserver");
        this.dayOfWeekSchedule = dayOfWeekSchedule;
        this.scheduleObserver = scheduleObserver;
        this.clickable = clickable;
    }
}
