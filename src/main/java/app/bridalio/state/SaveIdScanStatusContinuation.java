/*
 * Coroutine body that records the outcome of the ID scan: it reads the current state, builds an
 * IdScanStatus from the attempt count, the read mode and any scanner error, serializes it with
 * Gson into the IdScanStatusCache shared preferences, then sends a final state update. create and
 * invoke each build a fresh instance bound to the same view model, and invoke runs invokeSuspend
 * straight away because the body contains no suspending call.
 */
package app.bridalio.state;

import android.content.SharedPreferences;

import com.miroro.sparkdriver.data.model.DocumentScanStatus;
import com.miroro.sparkdriver.data.model.DocumentScanType;
import com.miroro.sparkdriver.data.model.IdScanStatus;

import app.idscan.cache.IdScanStatusCache;
import app.model.ScanError;

public final class SaveIdScanStatusContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BridaLioViewModel viewModel;

    public SaveIdScanStatusContinuation(BridaLioViewModel bridaLioViewModel,
                                 kotlin.coroutines.Continuation dVar) {
        super(2, dVar);
        this.viewModel = bridaLioViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> dVar) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dVar, "completion");
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SaveIdScanStatusContinuation(
                this.viewModel,
                dVar
        );
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        SaveIdScanStatusContinuation saveIdScanStatusContinuation = new SaveIdScanStatusContinuation(
                this.viewModel,
                completion
        );
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The value of invokeSuspend is discarded and Unit returned; an exception thrown by the
        // body propagates to the caller.
        saveIdScanStatusContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows when the resumed value is a failure result, so no status is
        // built in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        BridaLioViewState bridaLioViewState = this.viewModel.state.getValue();
        // Counts this attempt on top of earlier scanner errors: a state with scannerErrorAmount 2
        // records 3 attempts.
        int attempts = bridaLioViewState.scannerErrorAmount + 1;
        boolean isAutomaticRead = bridaLioViewState.isAutomaticRead;
        // Read mode sets status, summary and type together: automatic read records SUCCESS, an
        // empty summary and SCAN, manual read records FAILURE, "App Exception" and MANUAL.
        DocumentScanStatus scanStatus = isAutomaticRead ? DocumentScanStatus.SUCCESS : DocumentScanStatus.FAILURE;
        String scanSummary = isAutomaticRead ? "" : "App Exception";
        ScannerError scannerError = bridaLioViewState.scannerError;
        ScanError scanError;
        String exceptionMessage;
        // The two parts are joined with no separator: a scan error with message timeout and a null
        // cause gives "// Local log: timeout// Exception msg: null", because appending a null
        // String writes the word null. Without a scan error the message is empty.
        if (scannerError != null && (scanError = scannerError.error) != null) {
            StringBuilder stringBuilder = new StringBuilder().append(
                    new StringBuilder("// Local log: ").append(scanError.getMessage()).toString());
            StringBuilder messageBuilder = new StringBuilder().append("// Exception msg: ");
            Throwable exception = scanError.getCause();
            exceptionMessage = stringBuilder.append(
                    messageBuilder.append(exception != null ? exception.getLocalizedMessage() : null).toString())
                    .toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(exceptionMessage, "StringBuilder().apply(builderAction).toString()");
        } else {
            exceptionMessage = "";
        }
        DocumentScanType type = bridaLioViewState.isAutomaticRead
                ? DocumentScanType.SCAN : DocumentScanType.MANUAL;
        IdScanStatus idScanStatus = new IdScanStatus(
                attempts,
                scanStatus,
                scanSummary,
                exceptionMessage,
                type
        );
        IdScanStatusCache idScanStatusCache = this.viewModel.idScanStatusRepository;
        // persists the status as JSON in the shared preferences
        // apply writes in the background without blocking. Each save replaces the previous status
        // stored under the same key.
        SharedPreferences.Editor editor = idScanStatusCache.sharedPreferences.edit();
        editor.putString("IdScanStatus.ID_SCAN_STATUS", idScanStatusCache.gson.toJson(idScanStatus));
        editor.apply();
        // The state update follows the save, so observers of the state see it only after apply has
        // been called.
        BridaLioStateUpdater.update(this.viewModel.state, false, false, null, false, false, null, false,
                false, false, false, null, false, null, null, 0, true, 32767);
        return kotlin.Unit.INSTANCE;
    }
}
