/*
 * Function run with a Bundle as receiver that stores its ResolveInfo list under the key the
 * chooser sheet reads in onContentViewCreated.
 */
package app.driver.chooser;

import android.os.Bundle;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResolveInfoBundleWriter extends Lambda implements Function1 {
    public final ArrayList resolveInfos;

    @Override
    public Object invoke(Object obj) {
        Bundle bundle;
        bundle = (Bundle) obj;
        Intrinsics.checkNotNullParameter(bundle, "$receiver");
        // This key must match the one in ChooserBottomSheet exactly, or the sheet finds no list
        // and only logs a message.
        bundle.putParcelableArrayList("ChooserBottomSheet.RESOLVE_INFO_LIST_EXTRA", this.resolveInfos);
        return Unit.INSTANCE;
    }

    public ResolveInfoBundleWriter(ArrayList arrayList) {
        super(1);
        this.resolveInfos = arrayList;
    }
}
