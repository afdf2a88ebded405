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

/**
 * Starts the camera provider when the view state turns the camera on. When it turns off, this
 * releases the provider and clears the fragment's camera fields.
 */
public final class CameraStateObserver<T> implements Observer {
    public final DocumentReaderFragment this$0;

    public CameraStateObserver(DocumentReaderFragment documentReaderFragment) {
        this.this$0 = documentReaderFragment;
    }

    @Override
    public void onChanged(Object o) {
        try {
            // Values must be DocumentReaderViewState; anything else throws ClassCastException.
            if (((DocumentReaderViewState) o).isCameraOn) {
                DocumentReaderFragment documentReaderFragment = this.this$0;
                int cameraId = DocumentReaderFragment.defaultCameraId;
                Context context = documentReaderFragment.getContext();
                // Without a context, setup is skipped and nothing retries it.
                if (context != null) {
                    androidx.camera.lifecycle.ProcessCameraProvider appInstance = androidx.camera.lifecycle.ProcessCameraProvider.sAppInstance;
                    Object instanceLock = CameraX.INSTANCE_LOCK;
                    androidx.core.util.Preconditions.checkNotNull(context, "Context must not be null.");
                    // Obtains the process camera provider, configuring CameraX on first use
                    ListenableFuture future;
                    // Provider lookup and configuration happen under the shared lock, so only one
                    // thread can configure CameraX at a time.
                    synchronized (CameraX.INSTANCE_LOCK) {
                        CameraXConfig.Provider currentProvider = CameraX.sConfigProvider;
                        boolean defaultResult = false;
                        int hasConfigProvider = currentProvider != null ? 1 : 0;
                        future = CameraX.getInstanceLocked();
                        // A future that already completed with an error is thrown away, so
                        // initialisation runs again below.
                        if (future.isDone()) {
                            try {
                                future.get();
                            } catch (InterruptedException e) {
                                // get() on a completed future does not block, so an interrupt here
                                // is unexpected.
                                throw new RuntimeException("Unexpected thread interrupt. Should not be possible since future is already complete.",
                                        e);
                            } catch (ExecutionException e) {
                                CameraX.shutdownLocked();
                                future = null;
                            }
                        }
                        if (future == null) {
                            // A configuration provider is loaded only when none is set. The check
                            // below rejects a second configuration unless shutdown() ran first.
                            if (hasConfigProvider == 0) {
                                CameraXConfig.Provider newProvider = CameraX.getConfigProvider(context);
                                if (newProvider == null) {
                                    throw new IllegalStateException("CameraX is not configured properly. The most likely cause is you did not include a default implementation in your build such as 'camera-camera2'.");
                                }
                                androidx.core.util.Preconditions.checkState(CameraX.sConfigProvider == null ? true : defaultResult,
                                        "CameraX has already been configured. To use a different configuration, shutdown() must be called.");
                                CameraX.sConfigProvider = newProvider;
                                Integer configOption = newProvider.getCameraXConfig().retrieveOption(CameraXConfig.OPTION_MIN_LOGGING_LEVEL, null);
                                if (configOption != null) {
                                    Logger.sMinLogLevel = configOption;
                                }
                            }
                            CameraX.initializeInstanceLocked(context);
                            future = CameraX.getInstanceLocked();
                        }
                    }
                    androidx.arch.core.util.Function transform = androidx.arch.core.util.Function.a;
                    Executor directExecutor = androidx.camera.core.impl.utils.executor.CameraXExecutors.directExecutor();
                    androidx.camera.core.impl.utils.futures.AsyncFunction asyncTransform = new androidx.camera.core.impl.utils.futures.AsyncFunction(transform);
                    androidx.camera.core.impl.utils.futures.ChainingListenableFuture providerFuture = new androidx.camera.core.impl.utils.futures.ChainingListenableFuture<>(asyncTransform, future);
                    future.addListener(providerFuture, directExecutor);
                    Intrinsics.checkNotNullExpressionValue(providerFuture, "ProcessCameraProvider.getInstance(this)");
                    // The provider is read here, before the listener is attached.
                    documentReaderFragment.cameraPreview = (androidx.camera.lifecycle.ProcessCameraProvider) providerFuture.get();
                    CameraProviderListener listener = new CameraProviderListener(documentReaderFragment);
                    Executor mainExecutor = androidx.core.content.ContextCompat.getMainExecutor(context);
                    // The listener runs on the executor obtained from the context.
                    providerFuture.a_4.addListener(listener, mainExecutor);
                }
            } else {
                DocumentReaderFragment documentReaderFragment = this.this$0;
                androidx.camera.lifecycle.ProcessCameraProvider cameraPreview = documentReaderFragment.cameraPreview;
                // Turning off releases an existing provider, then drops every camera reference so
                // the next turn-on starts fresh.
                if (cameraPreview != null) {
                    cameraPreview.unbindAll();
                }
                documentReaderFragment.cameraPreview = null;
                documentReaderFragment.cameraController = null;
                documentReaderFragment.imageAnalysis = null;
                documentReaderFragment.analysisUseCase = null;
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as ExecutionException leave onChanged without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Lets checked exceptions pass through the Observer callback unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown as it is. The return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
