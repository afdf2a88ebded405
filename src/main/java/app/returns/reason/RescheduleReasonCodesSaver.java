/*
 * Saves the given reason codes under the "reschedule" category when its Single is subscribed, then
 * emits that same list as the success value.
 */
package app.returns.reason;

import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class RescheduleReasonCodesSaver<T> implements SingleOnSubscribe {
    public final List reasonCodes;
    public final ReasonCodesRepository repository;

    public RescheduleReasonCodesSaver(ReasonCodesRepository reasonCodesRepository, List reasonCodes) {
        this.repository = reasonCodesRepository;
        this.reasonCodes = reasonCodes;
    }

    @Override
    public final void subscribe(SingleEmitter it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.repository.dataSource.saveReasonCodes(this.reasonCodes, "reschedule");
        // Emits only after saveReasonCodes has returned; if the save throws, onSuccess is never
        // called.
        it.onSuccess(this.reasonCodes);
    }
}
