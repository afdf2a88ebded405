/*
 * Zero-argument function that builds an empty FlexibleAdapter with no listener.
 * NotificationsFragment passes INSTANCE to lazy, so the adapter is built on the first getAdapter
 * call.
 */
package app.inapp.notifications;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdapterFactory extends Lambda implements Function0 {

    public static final AdapterFactory INSTANCE = new AdapterFactory();

    @Override
    public Object invoke() {
        return new eu.davidea.flexibleadapter.FlexibleAdapter<>(new ArrayList<>(), null);
    }

    public AdapterFactory() {
        super(0);
    }
}
