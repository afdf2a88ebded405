/*
 * Kotlin one-argument function that stores two string resource ids in a Bundle under title and
 * message, the keys ScanAndLoadInstructionBottomSheet reads; passing 0 for either makes that
 * sheet's getString fail.
 */
package app.pribelor.presenter;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScanInstructionArgs extends Lambda<Unit> implements Function1<Bundle, Unit> {
    public final int $messageRes;
    public final int $titleRes;

    public ScanInstructionArgs(int titleRes, int messageRes) {
        super(1);
        this.$titleRes = titleRes;
        this.$messageRes = messageRes;
    }

    @Override
    public Unit invoke(Bundle obj) {
        Bundle bundle = obj;
        Intrinsics.checkNotNullParameter(bundle, "$receiver");
        bundle.putInt("title", this.$titleRes);
        bundle.putInt("message", this.$messageRes);
        return Unit.INSTANCE;
    }
}
