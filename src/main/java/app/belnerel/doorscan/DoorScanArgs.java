/*
 * Writes a dock door number and the isDoorScan flag into a fragment's arguments bundle under the
 * keys "doorNum" and "isDoorScan", then returns Unit.
 */
package app.belnerel.doorscan;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Arguments of IncorrectErrorBottomSheet for a wrong dock door.
 */
public final class DoorScanArgs extends Lambda<Unit> implements Function1<Bundle, Unit> {
    public final String doorNum;
    public final boolean isDoorScan;

    public DoorScanArgs(String doorNum, boolean isDoorScan) {
        // Arity 1 for the Kotlin Lambda base, matching the single Bundle parameter of invoke.
        super(1);
        this.doorNum = doorNum;
        this.isDoorScan = isDoorScan;
    }

    @Override
    public Unit invoke(Bundle bundle) {
        bundle.putString("doorNum", this.doorNum);
        bundle.putBoolean("isDoorScan", this.isDoorScan);
        return Unit.INSTANCE;
    }
}
