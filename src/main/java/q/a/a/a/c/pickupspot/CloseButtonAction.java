/*
 * Action for the pickup spot dialog's debounced close button. Invoking it dismisses the fragment
 * and returns Unit, as Kotlin's no-argument function type expects.
 */
package q.a.a.a.c.pickupspot;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CloseButtonAction extends Lambda implements Function0 {
    public final PickupSpotFragment fragment;

    @Override
    public Object invoke() {
        fragment.dismiss();
        return Unit.INSTANCE;
    }

    public CloseButtonAction(PickupSpotFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
