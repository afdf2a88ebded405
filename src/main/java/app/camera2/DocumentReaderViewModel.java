package app.camera2;

import androidx.lifecycle.LiveData;

import app.data.AgeValidator;
import app.data.ScannerDependencies;
import app.model.DocumentDataState;
import app.livedata.NonNullLiveData;

import m1.s.c0;
import m1.s.t;

import t1.m.c.k;

public final class DocumentReaderViewModel extends c0 {
    public final AgeValidator documentDateUtils;
    public final ScannerDependencies cameraHardwareDetailsUtils;
    public final NonNullLiveData<DocumentReaderViewState> mutableState;
    public final LiveData<DocumentReaderViewState> stateLiveData;
    public final t<DocumentDataState> scanResults;

    /**
     * The camera can be on only while permission is held, and state is written only when the
     * effective value changes. Example: off with permission, request on: current false, wanted
     * true, so it updates.
     */
    public final void updateCameraOn(boolean cameraOn) {
        DocumentReaderViewState state = this.mutableState.d();
        boolean isOn = true;
        boolean shouldBeOn = cameraOn && state.hasCameraPermission;
        if (!state.isCameraOn || !state.hasCameraPermission) {
            isOn = false;
        }
        if (isOn != shouldBeOn) {
            m1.c0.b.g2(this.mutableState, shouldBeOn, false, 2);
        }
    }

    public final void updateCameraPermission(boolean granted) {
        if (granted) {
            // Granting permission leaves the camera off until updateCameraOn asks for it.
            m1.c0.b.g2(this.mutableState, false, granted, 1);
            return;
        }
        NonNullLiveData<DocumentReaderViewState> nonNullLiveData = this.mutableState;
        k.e(nonNullLiveData, "$this$update");
        DocumentReaderViewState state = nonNullLiveData.d();
        // Losing permission also forces the camera off, because both flags become false.
        nonNullLiveData.k(new DocumentReaderViewState(granted, granted));
    }

    public DocumentReaderViewModel(AgeValidator ageValidator, ScannerDependencies cameraHardwareDetailsUtils) {
        k.e(ageValidator, "documentDateUtils");
        k.e(cameraHardwareDetailsUtils, "cameraHardwareDetailsUtils");
        this.documentDateUtils = ageValidator;
        this.cameraHardwareDetailsUtils = cameraHardwareDetailsUtils;
        // Starts with the camera off and no permission.
        this.mutableState = new NonNullLiveData<>(new DocumentReaderViewState(false, false));
        this.stateLiveData = this.mutableState;
        this.scanResults = new t<>();
    }
}
