/*
 * When its Single is subscribed, reads the reason codes stored under the "reschedule" category
 * from the repository's data source and emits the result of findReasonCodes as the success value.
 */
package app.returns.reason;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class RescheduleReasonCodesSubscriber<T> implements SingleOnSubscribe {
    public final ReasonCodesRepository repository;

    public RescheduleReasonCodesSubscriber(ReasonCodesRepository reasonCodesRepository) {
        this.repository = reasonCodesRepository;
    }

    @Override
    public final void subscribe(SingleEmitter it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The category must match the one RescheduleReasonCodesSaver writes for the saved codes to
        // be found.
        it.onSuccess(this.repository.dataSource.findReasonCodes("reschedule"));
    }
}
