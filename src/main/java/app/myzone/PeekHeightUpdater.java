/*
 * A Runnable that sets a bottom sheet's peek height to the store-name divider's Y position in
 * pixels, with the change animated.
 */
package app.myzone;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.myZone.MyZoneActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PeekHeightUpdater implements Runnable {
    public final MyZoneActivity activity;
    public final BottomSheetBehavior peekBehavior;

    public PeekHeightUpdater(BottomSheetBehavior behaviour, MyZoneActivity myZoneActivity) {
        this.peekBehavior = behaviour;
        this.activity = myZoneActivity;
    }

    @Override
    public final void run() {
        BottomSheetBehavior bottomSheetBehavior = this.peekBehavior;
        // The view is looked up through the activity's view cache each time run executes.
        View _$_findCachedViewById = this.activity._$_findCachedViewById(R.id.storeNameDivider);
        Intrinsics.checkNotNullExpressionValue(_$_findCachedViewById, "storeNameDivider");
        // getY is read when run executes rather than when the object is built, so the height
        // follows the divider's position at that moment. The int cast truncates, e.g. 312.7
        // becomes 312.
        bottomSheetBehavior.setPeekHeight((int) _$_findCachedViewById.getY(), true);
    }
}
