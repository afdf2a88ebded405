package app.schedule.timepicker;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.view.TimePickerView;

/**
 * Deferred edit of the end picker, created by StartTimeChangeListener. The listener must be that
 * type, or the cast in run fails.
 */
public final class EndPickerAdjuster implements Runnable {
    public final int $id;
    public final int $value;
    public final Object listener;

    public EndPickerAdjuster(int id, int value, Object listener) {
        this.$id = id;
        this.$value = value;
        this.listener = listener;
    }

    // 0 and 2 set the end hour just above the value, 1 and 3 copy the minute
    @Override
    public final void run() {
        int i = this.$id;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        // Ids other than 0 to 3 throw NullPointerException. For example, id 2 with
                        // value 14 sets the end hour to 15.
                        throw null;
                    }
                    ((TimePickerView) ((StartTimeChangeListener) this.listener).activity._$_findCachedViewById(R.id.endTimePicker)).setCurrentMinute(this.$value);
                    return;
                }
                ((TimePickerView) ((StartTimeChangeListener) this.listener).activity._$_findCachedViewById(R.id.endTimePicker)).setCurrentHour(this.$value + 1);
                return;
            }
            ((TimePickerView) ((StartTimeChangeListener) this.listener).activity._$_findCachedViewById(R.id.endTimePicker)).setCurrentMinute(this.$value);
            return;
        }
        ((TimePickerView) ((StartTimeChangeListener) this.listener).activity._$_findCachedViewById(R.id.endTimePicker)).setCurrentHour(this.$value + 1);
    }
}
