/*
 * Fills a fragment's argument Bundle with a title and a description under the two keys that
 * LanleFenBottomSheet reads back in onContentViewCreated; Companion.newInstance passes an instance
 * of it to withArgs.
 */
package q.a.a.a.c.lanlefen;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LanleFenBottomSheet$Companion$newInstance$1 extends Lambda implements Function1 {
    public final String title;
    public final String description;

    @Override
    public Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        Intrinsics.checkNotNullParameter(bundle, "$receiver");
        // These key strings must match TITLE_ARG_KEY and DESCRIPTION_ARG_KEY in
        // LanleFenBottomSheet, or the sheet takes its logging fallback.
        bundle.putString("LanleFenPostPickupBottomSheet.TITLE_EXTRA", title);
        bundle.putString("LanleFenPostPickupBottomSheet.DESCRIPTION_EXTRA", description);
        return Unit.INSTANCE;
    }

    public LanleFenBottomSheet$Companion$newInstance$1(String title, String description) {
        super(1);
        this.title = title;
        this.description = description;
    }
}
