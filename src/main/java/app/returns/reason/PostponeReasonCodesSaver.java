/*
 * Saves the given reason codes under the "postpone" category when its Single is subscribed, then
 * emits the same list as the success value.
 */
package app.returns.reason;

import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class PostponeReasonCodesSaver<T> implements SingleOnSubscribe {
    public final List reasonCodes;
    public final ReasonCodesRepository repository;

    public PostponeReasonCodesSaver(ReasonCodesRepository reasonCodesRepository, List reasonCodes) {
        this.repository = reasonCodesRepository;
        this.reasonCodes = reasonCodes;
    }

    @Override
    public final void subscribe(SingleEmitter it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.repository.dataSource.saveReasonCodes(this.reasonCodes, "postpone");
        // Emits the list given to the constructor rather than a reloaded copy, and only after
        // saveReasonCodes has returned.
        it.onSuccess(this.reasonCodes);
    }
}
