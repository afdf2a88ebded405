/*
 * Kotlin receiver lambda that writes the selected day and the date list into a Bundle. The keys
 * match the ones BusyHourDaySheet reads in onContentViewCreated.
 */
package app.dratania;

import android.os.Bundle;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectedDaysBundleWriter extends Lambda implements Function1 {
    public final ArrayList $dateList;
    public final int $selectedDay;

    public SelectedDaysBundleWriter(int selectedDay, ArrayList dateList) {
        super(1);
        this.$selectedDay = selectedDay;
        this.$dateList = dateList;
    }

    @Override
    public Object invoke(Object obj) {
        Bundle bundle = (Bundle) obj;
        // The Bundle must not be null.
        Intrinsics.checkNotNullParameter(bundle, "$receiver");
        bundle.putInt("BusyHrDaySelectionBottomSheet.SELECTED_DAY", this.$selectedDay);
        // The list is stored by reference in the Bundle under the DATE_LIST key.
        bundle.putParcelableArrayList("BusyHrDaySelectionBottomSheet.DATE_LIST", this.$dateList);
        return Unit.INSTANCE;
    }
}
