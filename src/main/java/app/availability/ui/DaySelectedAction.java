package app.availability.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Handles a tap on a day row by recording it as the adapter's selection and redrawing the old and
 * new rows. It then reports the new position to onDaySelected, if one is set. For example, with
 * day 2 selected, tapping day 5 sets selectedPosition to 5 and rebinds rows 2 and 5, unchecking
 * one radio button and checking the other.
 */
public final class DaySelectedAction extends Lambda implements Function0 {
    public final DaySelectionAdapter.DayViewHolder holder;
    public final int position;

    public DaySelectedAction(DaySelectionAdapter.DayViewHolder dayViewHolder, int position) {
        super(0);
        this.holder = dayViewHolder;
        this.position = position;
    }

    @Override
    public Object invoke() {
        DaySelectionAdapter adapter = this.holder.adapter;
        int prevSelectedPosition = adapter.selectedPosition;
        adapter.selectedPosition = this.position;
        adapter.notifyItemChanged(prevSelectedPosition);
        adapter.notifyItemChanged(adapter.selectedPosition);
        Function1 function1;
        adapter = this.holder.adapter;
        function1 = adapter.onDaySelected;
        if (function1 != null) {
            function1.invoke(Integer.valueOf(this.position));
        }
        return Unit.INSTANCE;
    }
}
