/*
 * Click action for BusyHourDaySheet's buttons, chosen by $id. The target must be a
 * BusyHourDaySheet, or the casts fail.
 */
package app.dratania;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DaySheetAction extends Lambda implements Function0 {
    public final int $id;
    public final Object target;

    public DaySheetAction(int id, Object target) {
        super(0);
        this.$id = id;
        this.target = target;
    }

    // 0 passes the selected day on and closes the sheet, 1 only closes it
    @Override
    public final Object invoke() {
        int i = this.$id;
        if (i != 0) {
            if (i != 1) {
                // Any id other than 0 or 1 ends in a NullPointerException.
                throw null;
            }
            ((BusyHourDaySheet) this.target).dismiss();
            return Unit.INSTANCE;
        }
        BusyHourDaySheet sheet = (BusyHourDaySheet) this.target;
        Function1<? super Integer, Unit> onDaySelected = sheet.onDaySelected;
        // Without a callback the selected day is dropped, but the sheet is still dismissed.
        if (onDaySelected != null) {
            Unit unit = onDaySelected.invoke(Integer.valueOf(sheet.selectedDay));
        }
        ((BusyHourDaySheet) this.target).dismiss();
        return Unit.INSTANCE;
    }
}
