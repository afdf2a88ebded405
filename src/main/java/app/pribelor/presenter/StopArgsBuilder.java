/*
 * Bundle-filling function that stores a stop number and a container label under the keys stopNum
 * and containerLabel, which LoadScannedContainerSheet reads back in onContentViewCreated.
 */
package app.pribelor.presenter;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StopArgsBuilder extends Lambda<Unit> implements Function1<Bundle, Unit> {
    public final String $stopNum;
    public final String $containerLabel;

    public StopArgsBuilder(String stopNum, String containerLabel) {
        super(1);
        this.$stopNum = stopNum;
        this.$containerLabel = containerLabel;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Bundle bundle) {
        // The receiver bundle must not be null; either string may be null, and the sheet then
        // leaves that field as it is.
        Intrinsics.checkNotNullParameter(bundle, "$receiver");
        bundle.putString("stopNum", this.$stopNum);
        bundle.putString("containerLabel", this.$containerLabel);
        return Unit.INSTANCE;
    }
}
