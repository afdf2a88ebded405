package app.schedule.timepicker;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.view.TimePickerView;

/**
 * Deferred edit of the start picker, built by EndTimeChangeListener from a code, a value and the
 * listener it reaches the activity through.
 */
public final class StartPickerAdjuster implements Runnable {
    public final int $id;
    public final int $value;
    /**
     * Held as Object and cast to EndTimeChangeListener in run, so any other listener type fails
     * with ClassCastException.
     */
    public final Object listener;

    public StartPickerAdjuster(int id, int value, Object listener) {
        this.$id = id;
        this.$value = value;
        this.listener = listener;
    }

    // 0 and 2 set the start hour just below the value, 1 and 3 copy the minute
    @Override
    public final void run() {
        int i = this.$id;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        // Any id outside 0 to 3 throws NullPointerException. For example, id 0
                        // with value 14 sets the start hour to 13.
                        throw null;
                    }
                    ((TimePickerView) ((EndTimeChangeListener) this.listener).activity._$_findCachedViewById(R.id.startTimePicker)).setCurrentMinute(this.$value);
                    return;
                }
                ((TimePickerView) ((EndTimeChangeListener) this.listener).activity._$_findCachedViewById(R.id.startTimePicker)).setCurrentHour(this.$value - 1);
                return;
            }
            ((TimePickerView) ((EndTimeChangeListener) this.listener).activity._$_findCachedViewById(R.id.startTimePicker)).setCurrentMinute(this.$value);
            return;
        }
        ((TimePickerView) ((EndTimeChangeListener) this.listener).activity._$_findCachedViewById(R.id.startTimePicker)).setCurrentHour(this.$value - 1);
    }
}
