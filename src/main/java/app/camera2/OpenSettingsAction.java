/*
 * No-argument function object that opens the system's application details settings screen for this
 * app from the fragment it holds, then returns Unit.
 */
package app.camera2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.miroro.sparkdriver.documentReader.DocumentReaderFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenSettingsAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final DocumentReaderFragment $this_openSettings;

    public OpenSettingsAction(DocumentReaderFragment documentReaderFragment) {
        super(0);
        this.$this_openSettings = documentReaderFragment;
    }

    @Override // Function0
    public final Object invoke() {
        Fragment fragment = this.$this_openSettings;
        int cameraId = DocumentReaderFragment.defaultCameraId;
        Activity activity = fragment.getActivity();
        // A fragment with no activity opens nothing, since the package name is read from the
        // activity.
        if (activity != null) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Intrinsics.checkNotNullExpressionValue(activity, "it");
            // The data URI has the package scheme and the app's package name as its
            // scheme-specific part, which selects this app's details page.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            fragment.startActivity(intent);
        }
        return kotlin.Unit.INSTANCE;
    }
}
