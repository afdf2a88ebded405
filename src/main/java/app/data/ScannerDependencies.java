/*
 * Bundles a Gson instance, a context wrapper and a camera characteristics wrapper into one object
 * that ViewModelFactory hands to DocumentReaderViewModel. The constructor checks each argument for
 * null before storing it, so a missing dependency fails at construction rather than later.
 */
package app.data;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class ScannerDependencies {

    public final Gson gson;
    public final ContextCompatWrapper contextWrapper;
    public final CameraCharacteristicsWrapper characteristicsWrapper;

    public ScannerDependencies(Gson gson, ContextCompatWrapper contextCompatWrapper,
                               CameraCharacteristicsWrapper cameraCharacteristicsWrapper) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(contextCompatWrapper, "contextCompatWrapper");
        Intrinsics.checkNotNullParameter(cameraCharacteristicsWrapper, "cameraCharacteristicsWrapper");
        this.gson = gson;
        this.contextWrapper = contextCompatWrapper;
        this.characteristicsWrapper = cameraCharacteristicsWrapper;
    }
}
