/*
 * Fills a dialog argument Bundle with a title and a message string resource id under the keys
 * "title" and "message", the same keys CheckoutReviewDialog reads in onContentViewCreated.
 */
package app.belnerel.checkout.review;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewMessageBundler extends kotlin.jvm.internal.Lambda<Unit> implements Function1<Bundle, Unit> {
    public final int titleRes;
    public final int messageRes;

    public ReviewMessageBundler(int titleRes, int messageRes) {
        super(1);
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }

    @Override
    public Unit invoke(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "$receiver");
        bundle.putInt("title", titleRes);
        bundle.putInt("message", messageRes);
        return Unit.INSTANCE;
    }
}
