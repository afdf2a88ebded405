package app.onboarding.declinetnc;

import android.os.Bundle;

/**
 * Shared stateless receiver that takes a Bundle and writes nothing into it.
 */
public final class EmptyBundleReceiver extends t1.m.c.l implements t1.m.b.l {
    public static final EmptyBundleReceiver INSTANCE = new EmptyBundleReceiver();

    @Override
    public Object invoke(Object bundle) {
        t1.m.c.k.e((Bundle) bundle, "$receiver");
        return t1.h.a;
    }

    public EmptyBundleReceiver() {
        super(1);
    }
}
