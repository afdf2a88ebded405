/*
 * Holds the document reader's camera view state and its scan results for the fragment. The state
 * starts with the camera off and no permission. updateCameraOn lets the camera on only together
 * with permission, and a denied permission resets both flags.
 */
package app.camera2;

import androidx.lifecycle.LiveData;

import app.data.AgeValidator;
import app.data.ScannerDependencies;
import app.model.DocumentDataState;
import app.livedata.NonNullLiveData;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentReaderViewModel extends ViewModel {
    public final AgeValidator documentDateUtils;
    public final ScannerDependencies cameraHardwareDetailsUtils;
    public final NonNullLiveData<DocumentReaderViewState> mutableState;
    public final LiveData<DocumentReaderViewState> stateLiveData;
    public final MutableLiveData<DocumentDataState> documentResults;

    /**
     * Compares the effective current state (camera on and permission held) with the requested one,
     * which is also gated on permission, and writes only when they differ. Example: with the state
     * at on=false, permission=true and cameraOn=true, false is compared with true, so the state is
     * updated; with permission false, both sides are false and nothing is written.
     */
    public final void updateCameraOn(boolean cameraOn) {
        DocumentReaderViewState state = this.mutableState.getValue();
        boolean isOn = true;
        boolean shouldBeOn = cameraOn && state.hasCameraPermission;
        if (!state.isCameraOn || !state.hasCameraPermission) {
            isOn = false;
        }
        if (isOn != shouldBeOn) {
            app.util.AppUtilsKt.update(this.mutableState, shouldBeOn);
        }
    }

    /**
     * A grant keeps the current camera flag and records the permission; a denial replaces the
     * state with both flags false, which also turns the camera off.
     */
    public final void updateCameraPermission(boolean granted) {
        if (granted) {
            app.util.AppUtilsKt.update(this.mutableState, this.mutableState.getValue().isCameraOn, granted);
            return;
        }
        NonNullLiveData<DocumentReaderViewState> nonNullLiveData = this.mutableState;
        Intrinsics.checkNotNullParameter(nonNullLiveData, "$this$update");
        DocumentReaderViewState state = nonNullLiveData.getValue();
        nonNullLiveData.setValue(new DocumentReaderViewState(granted, granted));
    }

    public DocumentReaderViewModel(AgeValidator ageValidator, ScannerDependencies cameraHardwareDetailsUtils) {
        Intrinsics.checkNotNullParameter(ageValidator, "documentDateUtils");
        Intrinsics.checkNotNullParameter(cameraHardwareDetailsUtils, "cameraHardwareDetailsUtils");
        this.documentDateUtils = ageValidator;
        this.cameraHardwareDetailsUtils = cameraHardwareDetailsUtils;
        // documentResults holds no value until a result is posted.
        this.mutableState = new NonNullLiveData<>(new DocumentReaderViewState(false, false));
        this.stateLiveData = this.mutableState;
        this.documentResults = new MutableLiveData<>();
    }
}
