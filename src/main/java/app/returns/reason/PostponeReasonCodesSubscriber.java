/*
 * When its Single is subscribed, reads the reason codes stored under the "postpone" category from
 * the repository's data source and emits the result of findReasonCodes as the success value.
 */
package app.returns.reason;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class PostponeReasonCodesSubscriber<T> implements SingleOnSubscribe {
    public final ReasonCodesRepository repository;

    public PostponeReasonCodesSubscriber(ReasonCodesRepository reasonCodesRepository) {
        this.repository = reasonCodesRepository;
    }

    @Override
    public final void subscribe(SingleEmitter it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The category string must match the one PostponeReasonCodesSaver writes for the saved
        // codes to be found.
        it.onSuccess(this.repository.dataSource.findReasonCodes("postpone"));
    }
}
