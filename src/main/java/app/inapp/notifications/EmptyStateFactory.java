/*
 * Zero-argument function that returns a new EndlessScrollListener. NotificationsFragment creates
 * it lazily once and uses it as the adapter's endless-scroll progress item.
 */
package app.inapp.notifications;

import app.offer.items.EndlessScrollListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyStateFactory extends Lambda implements Function0 {

    public static final EmptyStateFactory INSTANCE = new EmptyStateFactory();

    @Override
    public Object invoke() {
        return new EndlessScrollListener();
    }

    public EmptyStateFactory() {
        super(0);
    }
}
