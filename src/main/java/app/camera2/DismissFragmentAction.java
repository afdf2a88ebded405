package app.camera2;

import com.miroro.sparkdriver.documentReader.DocumentReaderFragment;

import t1.m.c.l;

public final class DismissFragmentAction extends l implements t1.m.b.a {
    public final DocumentReaderFragment $this_dismissFragment;

    public DismissFragmentAction(DocumentReaderFragment documentReaderFragment) {
        super(0);
        this.$this_dismissFragment = documentReaderFragment;
    }

    @Override // t1.m.b.a
    public final Object invoke() {
        // Calls the fragment's requestCameraPermission; this action does nothing else, whatever
        // its name says.
        DocumentReaderFragment.requestCameraPermission(this.$this_dismissFragment);
        return t1.h.a;
    }
}
