/*
 * No-argument Kotlin function object that makes the fragment it holds request the camera
 * permission again and returns Unit, for use wherever a Function0 is expected.
 */
package app.camera2;

import com.miroro.sparkdriver.documentReader.DocumentReaderFragment;

import kotlin.jvm.internal.Lambda;

public final class DismissFragmentAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final DocumentReaderFragment $this_dismissFragment;

    public DismissFragmentAction(DocumentReaderFragment documentReaderFragment) {
        super(0);
        this.$this_dismissFragment = documentReaderFragment;
    }

    @Override // Function0
    public final Object invoke() {
        this.$this_dismissFragment.requestCameraPermission();
        return kotlin.Unit.INSTANCE;
    }
}
