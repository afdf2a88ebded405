/*
 * Click callback that emits CANCEL_TRIP into the card's shared click subject each time it runs.
 * CancelTripCardItem attaches it to the whole container when the card has no call button text.
 */
package app.canceltrip;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CancelTripClickAction extends Lambda implements Function0 {
    public final io.reactivex.subjects.PublishSubject $clickObserver;

    public CancelTripClickAction(io.reactivex.subjects.PublishSubject clickObserver) {
        super(0);
        this.$clickObserver = clickObserver;
    }

    @Override
    public Object invoke() {
        this.$clickObserver.onNext(HelpOption.CANCEL_TRIP);
        return Unit.INSTANCE;
    }
}
