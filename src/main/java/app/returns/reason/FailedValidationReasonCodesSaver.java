/*
 * Saves the given reason codes under the "failed_validation" category when its Single is
 * subscribed, then emits that same list as the success value.
 */
package app.returns.reason;

import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class FailedValidationReasonCodesSaver<T> implements SingleOnSubscribe {
    public final List reasonCodes;
    public final ReasonCodesRepository repository;

    public FailedValidationReasonCodesSaver(ReasonCodesRepository reasonCodesRepository, List reasonCodes) {
        this.repository = reasonCodesRepository;
        this.reasonCodes = reasonCodes;
    }

    @Override
    public final void subscribe(SingleEmitter it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.repository.dataSource.saveReasonCodes(this.reasonCodes, "failed_validation");
        // Reached only after saveReasonCodes returns, so subscribers get the list once the save
        // call has completed; if the save throws, onSuccess is never called.
        it.onSuccess(this.reasonCodes);
    }
}
