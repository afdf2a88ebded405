/*
 * Forwards each scan result posted to the observed data to the result listener of the fragment it
 * holds.
 */
package app.camera2;

import com.miroro.sparkdriver.documentReader.DocumentReaderFragment;

import app.model.DocumentDataState;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ScanResultObserver<T> implements Observer {
    public final DocumentReaderFragment this$0;

    public ScanResultObserver(DocumentReaderFragment documentReaderFragment) {
        this.this$0 = documentReaderFragment;
    }

    @Override
    public void onChanged(Object o) {
        DocumentDataState documentDataState = (DocumentDataState) o;
        // The listener is read on every change, so results that arrive while it is null are
        // dropped, not queued.
        DocumentReaderFragment.ResultListener resultListener = this.this$0.listener;
        if (resultListener != null) {
            Intrinsics.checkNotNullExpressionValue(documentDataState, "it");
            resultListener.onDocumentResult(documentDataState);
        }
    }
}
