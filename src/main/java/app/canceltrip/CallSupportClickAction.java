/*
 * Click callback for a card's call button. Each time it runs, it pushes one call help option into
 * the shared click subject and returns Kotlin's Unit. Whether the option is partner support or
 * general support depends on whether the card has an email button text.
 */
package app.canceltrip;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallSupportClickAction extends Lambda implements Function0 {
    public final CancelTripCardItem.CancelTripCardHolder $holder;
    public final String $emailButtonText;
    public final io.reactivex.subjects.PublishSubject $clickObserver;

    public CallSupportClickAction(CancelTripCardItem.CancelTripCardHolder holder, String emailButtonText, io.reactivex.subjects.PublishSubject clickObserver) {
        super(0);
        this.$holder = holder;
        this.$emailButtonText = emailButtonText;
        this.$clickObserver = clickObserver;
    }

    /**
     * Returns Unit.INSTANCE because Function0 must return a value. The click's only effect is the
     * subject emission.
     */
    @Override
    public Object invoke() {
        // a card with an email button belongs to the partner support
        if (this.$emailButtonText != null) {
            this.$clickObserver.onNext(HelpOption.CONTACT_PARTNER_SUPPORT_CALL);
        } else {
            this.$clickObserver.onNext(HelpOption.CONTACT_SUPPORT_CALL);
        }
        return Unit.INSTANCE;
    }
}
