/*
 * Dialog button handler that asks the fragment it was built with to request the camera permission
 * again, whichever dialog or button fired it.
 */
package app.camera2;

import android.content.DialogInterface;

import com.miroro.sparkdriver.documentReader.DocumentReaderFragment;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final DocumentReaderFragment this$0;

    public DismissClickListener(DocumentReaderFragment documentReaderFragment) {
        this.this$0 = documentReaderFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.this$0.requestCameraPermission();
    }
}
