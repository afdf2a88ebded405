package app.bridalio.state;

import android.content.SharedPreferences;

import com.miroro.sparkdriver.data.model.DocumentScanStatus;
import com.miroro.sparkdriver.data.model.DocumentScanType;
import com.miroro.sparkdriver.data.model.IdScanStatus;

import app.idscan.cache.IdScanStatusCache;
import app.model.ScanError;

/**
 * Coroutine body that builds an IdScanStatus from the current state, saves it, then updates the
 * state.
 */
public final class SaveIdScanStatusContinuation extends t1.k.j.a.h implements t1.m.b.p {
    public final BridaLioViewModel viewModel;

    public SaveIdScanStatusContinuation(BridaLioViewModel bridaLioViewModel,
                                 t1.k.d dVar) {
        super(2, dVar);
        this.viewModel = bridaLioViewModel;
    }

    @Override
    public final t1.k.d<t1.h> c(Object obj, t1.k.d<?> dVar) {
        t1.m.c.k.e(dVar, "completion");
        return (t1.k.d<t1.h>) (t1.k.d) new SaveIdScanStatusContinuation(
                this.viewModel,
                dVar
        );
    }

    @Override
    public final Object b(Object obj, Object obj2) {
        t1.k.d completion = (t1.k.d) obj2;
        t1.m.c.k.e(completion, "completion");
        SaveIdScanStatusContinuation saveIdScanStatusContinuation = new SaveIdScanStatusContinuation(
                this.viewModel,
                completion
        );
        t1.h unit = t1.h.a;
        saveIdScanStatusContinuation.e(unit);
        return unit;
    }

    @Override
    public final Object e(Object obj) {
        r1.b.e0.a.y0(obj);
        BridaLioViewState bridaLioViewState = this.viewModel.state.d();
        // The stored count is one more than the scanner errors so far: two earlier errors give 3
        // attempts.
        int attempts = bridaLioViewState.scannerErrorAmount + 1;
        boolean isAutomaticRead = bridaLioViewState.isAutomaticRead;
        // Automatic reading is saved as SUCCESS with an empty summary and type SCAN. Manual entry
        // is saved as FAILURE with "App Exception" and type MANUAL.
        DocumentScanStatus scanStatus = isAutomaticRead ? DocumentScanStatus.SUCCESS : DocumentScanStatus.FAILURE;
        String scanSummary = isAutomaticRead ? "" : "App Exception";
        ScannerError scannerError = bridaLioViewState.scannerError;
        ScanError scanError;
        String exceptionMessage;
        // The detail text is built only when a scan error was recorded; otherwise it stays empty.
        // A missing exception appends the text "null" after the message label.
        if (scannerError != null && (scanError = scannerError.error) != null) {
            StringBuilder stringBuilder = new StringBuilder().append(
                    new StringBuilder("// Local log: ").append(scanError.getLocalLog()).toString());
            StringBuilder messageBuilder = new StringBuilder().append("// Exception msg: ");
            Throwable exception = scanError.getException();
            exceptionMessage = stringBuilder.append(
                    messageBuilder.append(exception != null ? exception.getLocalizedMessage() : null).toString())
                    .toString();
            t1.m.c.k.d(exceptionMessage, "StringBuilder().apply(builderAction).toString()");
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
        SharedPreferences sharedPreferences = idScanStatusCache.mSharedPreferences;
        // apply writes in the background without blocking. Each save replaces the previous status
        // stored under the same key.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("IdScanStatus.ID_SCAN_STATUS", idScanStatusCache.gson.toJson(idScanStatus));
        editor.apply();
        BridaLioStateUpdater.update(this.viewModel.state, false, false, null, false, false, null, false,
                false, false, false, null, false, null, null, 0, true, 32767);
        return t1.h.a;
    }
}
