/*
 * Starts or stops the camera of the fragment it was built with each time the view state changes.
 * When the state has the camera on, it requests the process camera provider. Once that future
 * completes on the main executor, it stores the provider in the fragment and runs a
 * CameraBindingTask if the state still has the camera on. When the camera is off, it unbinds every
 * use case from any stored provider and clears the fragment's camera fields, so both branches
 * share those fields with the fragment.
 */
package app.camera2;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;
import com.miroro.sparkdriver.documentReader.DocumentReaderFragment;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import androidx.camera.core.Logger;
import androidx.camera.core.CameraX;
import androidx.camera.core.CameraXConfig;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class CameraStateObserver<T> implements Observer {
    public final DocumentReaderFragment this$0;

    /**
     * Keeps the fragment whose fields both branches read and overwrite.
     */
    public CameraStateObserver(DocumentReaderFragment documentReaderFragment) {
        this.this$0 = documentReaderFragment;
    }

    @Override
    public void onChanged(Object o) {
        try {
            // The value is cast without a check, so the observed data must only ever hold
            // DocumentReaderViewState values.
            if (((DocumentReaderViewState) o).isCameraOn) {
                DocumentReaderFragment documentReaderFragment = this.this$0;
                int cameraId = DocumentReaderFragment.defaultCameraId;
                Context context = documentReaderFragment.getContext();
                // A fragment with no context, such as a detached one, makes no provider request,
                // and this on-state is ignored.
                if (context != null) {
                    ListenableFuture providerFuture = androidx.camera.lifecycle.ProcessCameraProvider.getInstance(context);
                    Intrinsics.checkNotNullExpressionValue(providerFuture, "ProcessCameraProvider.getInstance(this)");
                    CameraBindingTask listener = new CameraBindingTask(documentReaderFragment);
                    Executor mainExecutor = androidx.core.content.ContextCompat.getMainExecutor(context);
                    // The listener runs on the executor obtained from the context once the provider is
                    // ready: a failed start is reported as a failed binding is, and a camera turned off
                    // meanwhile is not bound.
                    providerFuture.addListener(() -> {
                        try {
                            documentReaderFragment.cameraPreview = (androidx.camera.lifecycle.ProcessCameraProvider) providerFuture.get();
                        } catch (Exception e) {
                            // With no listener set, the failure is dropped and the fragment keeps
                            // whatever provider value it had before.
                            if (documentReaderFragment.listener != null) {
                                documentReaderFragment.listener.onDocumentError(new app.model.ScanError.MessageCauseError("Camera provider initialization failed", e));
                            }
                            return;
                        }
                        if (documentReaderFragment.viewModel.stateLiveData.getValue().isCameraOn) {
                            listener.run();
                        }
                    }, mainExecutor);
                }
            } else {
                DocumentReaderFragment documentReaderFragment = this.this$0;
                androidx.camera.lifecycle.ProcessCameraProvider cameraPreview = documentReaderFragment.cameraPreview;
                if (cameraPreview != null) {
                    cameraPreview.unbindAll();
                }
                // Nulling the provider means a second off-state skips unbindAll, and the next
                // on-state stores a newly obtained provider.
                documentReaderFragment.cameraPreview = null;
                documentReaderFragment.cameraController = null;
                documentReaderFragment.imageAnalysis = null;
                documentReaderFragment.analysisUseCase = null;
            }
        } catch (Throwable thrown) {
            // Checked exceptions leave onChanged without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Lets checked exceptions pass through the Observer callback unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
