/*
 * Kotlin one-argument function that fills a Bundle with the values MissingContainerBottomSheet
 * reads in onContentViewCreated: the scan-deliver flag, a string resource id for the message, the
 * missing count and the trip type's enum name. The keys written here must match the keys that
 * sheet reads.
 */
package app.pribelor.presenter;

import android.os.Bundle;

import com.miroro.swift.belnerel.model.TripType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MissingContainerArgs extends Lambda<Unit> implements Function1<Bundle, Unit> {
    public final boolean $isScanDeliver;
    public final int $missingContainerCount;
    public final int $missingContainerText;
    public final TripType $tripType;

    /**
     * The constructor takes the text before the count, unlike the field order, so callers must
     * pass the two ints in this order.
     */
    public MissingContainerArgs(boolean isScanDeliver, int missingContainerText, int missingContainerCount, TripType tripType) {
        super(1);
        this.$isScanDeliver = isScanDeliver;
        this.$missingContainerText = missingContainerText;
        this.$missingContainerCount = missingContainerCount;
        this.$tripType = tripType;
    }

    @Override
    public Unit invoke(Bundle obj) {
        Bundle bundle = obj;
        Intrinsics.checkNotNullParameter(bundle, "$receiver");
        bundle.putBoolean("isScanDeliver", this.$isScanDeliver);
        bundle.putInt("missingContainerText", this.$missingContainerText);
        bundle.putInt("missingContainerCount", this.$missingContainerCount);
        TripType tripType = this.$tripType;
        String tripTypeName;
        // A null trip type is stored as an empty string, which the sheet then treats as a type
        // other than DDU_SC.
        if (tripType == null || (tripTypeName = tripType.name()) == null) {
            tripTypeName = "";
        }
        bundle.putString("triptype", tripTypeName);
        return Unit.INSTANCE;
    }
}
