package app.belnerel.checkout.review;

import android.os.Bundle;

import t1.h;
import t1.m.b.l;
import t1.m.c.k;

/**
 * Writes the two keys that CheckoutReviewDialog reads. The names "title" and "message" must match
 * the keys read there.
 */
public final class ReviewMessageBundler extends t1.m.c.l implements l<Bundle, h> {
    public final int titleRes;
    public final int messageRes;

    public ReviewMessageBundler(int titleRes, int messageRes) {
        super(1);
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }

    @Override
    public h invoke(Bundle bundle) {
        k.e(bundle, "$receiver");
        bundle.putInt("title", titleRes);
        bundle.putInt("message", messageRes);
        return h.a;
    }
}
