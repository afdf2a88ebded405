package app.canceltrip;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when the whole card is tapped. Only cards without a call button get this listener.
 */
public final class CancelTripClickAction extends Lambda implements Function0 {
    public final r1.b.i0.b $clickObserver;

    public CancelTripClickAction(r1.b.i0.b clickObserver) {
        super(0);
        this.$clickObserver = clickObserver;
    }

    @Override
    public Object invoke() {
        this.$clickObserver.g(HelpOption.CANCEL_TRIP);
        return Unit.INSTANCE;
    }
}
