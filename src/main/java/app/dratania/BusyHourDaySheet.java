/*
 * Bottom sheet that lets the user pick one day from a list read from its arguments Bundle. Picks
 * in the list only update selectedDay. The done button hands that value to onDaySelected and
 * closes the sheet, while the cancel icon only closes it. Found views are cached by id and the
 * cache is cleared when the view is destroyed.
 */
package app.dratania;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import com.miroro.sparkdriver.R;

import app.availability.ui.DaySelectionAdapter;
import app.ui.bottomsheet.BaseBottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BusyHourDaySheet extends BaseBottomSheetDialogFragment {
    /**
     * Starts from the SELECTED_DAY argument, or 0 without one, and then follows each pick in the
     * list.
     */
    public int selectedDay;
    /**
     * Set by the caller before the done button is pressed, or the chosen day is dropped and the
     * sheet just closes.
     */
    public Function1<? super Integer, Unit> onDaySelected;
    /**
     * Created lazily by _$_findCachedViewById and emptied by onViewDestroyed.
     */
    public HashMap viewCache;
    public final int layoutResId;
    public final String uniqueTag;

    /**
     * Bit 1 of defaultsMask replaces layoutResId with the day-selection layout, and bit 2 replaces
     * uniqueTag with the sheet's fixed tag. The no-argument constructor passes 3, so both passed
     * values are ignored.
     */
    public BusyHourDaySheet(int layoutResId, String uniqueTag, int defaultsMask) {
        super(false);
        if ((defaultsMask & 1) != 0) {
            layoutResId = R.layout.bottom_sheet_day_selection_view;
        }
        if ((defaultsMask & 2) != 0) {
            uniqueTag = "BusyHrDaySelectionBottomSheet";
        }
        // Runs after the defaults, so a null tag only throws when bit 2 was not set.
        Intrinsics.checkNotNullParameter(uniqueTag, "uniqueTag");
        this.layoutResId = layoutResId;
        this.uniqueTag = uniqueTag;
    }

    @Override
    public void onViewDestroyed() {
        // Clearing keeps views from a destroyed hierarchy from being returned once a new view is
        // created.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutResId() {
        return this.layoutResId;
    }

    @Override
    public String getTitle() {
        return this.uniqueTag;
    }

    @Override
    public void onContentViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Bundle arguments = getArguments();
        // Both reads tolerate missing arguments, so a sheet shown without a Bundle starts at day
        // 0.
        this.selectedDay = arguments != null ? arguments.getInt("BusyHrDaySelectionBottomSheet.SELECTED_DAY", 0) : 0;
        Bundle arguments2 = getArguments();
        ArrayList parcelableArrayList = arguments2 != null ? arguments2.getParcelableArrayList("BusyHrDaySelectionBottomSheet.DATE_LIST") : null;
        // Without a date list no adapter is set, but the buttons below are still wired.
        if (parcelableArrayList != null) {
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.daysRecyclerView);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "daysRecyclerView");
            DaySelectionAdapter daySelectionAdapter = new DaySelectionAdapter(parcelableArrayList, this.selectedDay);

            // Remembers the day picked in the list
            final class DaySelectedCallback extends Lambda implements Function1 {
                DaySelectedCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    int day = ((Number) obj).intValue();
                    BusyHourDaySheet.this.selectedDay = day;
                    return Unit.INSTANCE;
                }
            }
            // Picking a day only stores it, and nothing is delivered until the done button runs
            // DaySheetAction 0.
            daySelectionAdapter.onDaySelected = new DaySelectedCallback();
            recyclerView.setAdapter(daySelectionAdapter);
        }
        Button button = (Button) view.findViewById(R.id.doneButton);
        Intrinsics.checkNotNullExpressionValue(button, "view.doneButton");
        // Id 0 delivers the day and dismisses, id 1 only dismisses. Both go through the debounced
        // click helper.
        app.util.AppUtilsKt.setClickListenerWithDebounce(button, new DaySheetAction(0, this));
        ImageView imageView = (ImageView) view.findViewById(R.id.cancel);
        Intrinsics.checkNotNullExpressionValue(imageView, "view.cancel");
        app.util.AppUtilsKt.setClickListenerWithDebounce(imageView, new DaySheetAction(1, this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the superclass has torn down the view.
        onViewDestroyed();
    }

    public BusyHourDaySheet() {
        this(0, null, 3);
    }

    /**
     * Returns the cached view for the id, or else looks it up under the root view and caches it.
     * Without a root view it returns null and stores nothing. A null lookup is stored too, but it
     * reads as a miss, so the next call looks it up again.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        view = rootView.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }
}
