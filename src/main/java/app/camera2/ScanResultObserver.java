package app.camera2;

import com.miroro.sparkdriver.documentReader.DocumentReaderFragment;

import app.model.DocumentDataState;

import m1.s.u;

import t1.m.c.k;

/**
 * Forwards each scan result to the fragment's listener.
 */
public final class ScanResultObserver<T> implements u {
    public final DocumentReaderFragment this$0;

    public ScanResultObserver(DocumentReaderFragment documentReaderFragment) {
        this.this$0 = documentReaderFragment;
    }

    @Override
    public void onChanged(Object o) {
        DocumentDataState documentDataState = (DocumentDataState) o;
        DocumentReaderFragment.ResultListener resultListener = this.this$0.listener;
        // Results that arrive while no listener is set are dropped, not queued.
        if (resultListener != null) {
            k.d(documentDataState, "it");
            resultListener.onDocumentResult(documentDataState);
        }
    }
}
