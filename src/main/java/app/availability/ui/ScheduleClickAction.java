package app.availability.ui;

import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.availability.DayOfWeekSchedule;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Observer;

/**
 * Sends the schedule paired with holder.getFlexibleAdapterPosition() to the observer through g. getFlexibleAdapterPosition() is read when the row is
 * clicked, not when it is bound.
 */
public final class ScheduleClickAction extends Lambda implements Function0 {
    public final DayScheduleItem.DayScheduleViewHolder holder;
    public final DayOfWeekSchedule $schedule;
    public final Observer $scheduleObserver;

    public ScheduleClickAction(DayScheduleItem.DayScheduleViewHolder holder, DayOfWeekSchedule schedule, Observer scheduleObserver) {
        super(0);
        this.holder = holder;
        this.$schedule = schedule;
        this.$scheduleObserver = scheduleObserver;
    }

    @Override
    public Object invoke() {
        this.$scheduleObserver.g(new ObjectAndPosition(this.$schedule, this.holder.getFlexibleAdapterPosition()));
        return Unit.INSTANCE;
    }
}
