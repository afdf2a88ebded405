/*
 * Click callback for a card's email button. Each time it runs, it emits
 * CONTACT_PARTNER_SUPPORT_EMAIL into the shared click subject and returns Kotlin's Unit, as
 * Function0 requires.
 */
package app.canceltrip;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmailSupportClickAction extends Lambda implements Function0 {
    public final io.reactivex.subjects.PublishSubject $clickObserver;

    public EmailSupportClickAction(CancelTripCardItem.CancelTripCardHolder holder, io.reactivex.subjects.PublishSubject clickObserver) {
        super(0);
        this.$clickObserver = clickObserver;
    }

    @Override
    public Object invoke() {
        this.$clickObserver.onNext(HelpOption.CONTACT_PARTNER_SUPPORT_EMAIL);
        return Unit.INSTANCE;
    }
}
