package app.camera2;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;
import com.miroro.sparkdriver.documentReader.DocumentReaderFragment;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import m1.e.b.i1;
import m1.e.b.w0;
import m1.e.b.x0;
import m1.s.u;

import t1.m.c.k;

/**
 * Starts the camera provider when the view state turns the camera on. When it turns off, this
 * releases the provider and clears the fragment's camera fields.
 */
public final class CameraStateObserver<T> implements u {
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
                    m1.e.c.c appInstance = m1.e.c.c.a_4;
                    Object instanceLock = w0.a_4;
                    k1.a.p(context, "Context must not be null.");
                    // Obtains the process camera provider, configuring CameraX on first use
                    ListenableFuture future;
                    // Provider lookup and configuration happen under the shared lock, so only one
                    // thread can configure CameraX at a time.
                    synchronized (w0.a_4) {
                        x0.b currentProvider = w0.c;
                        boolean defaultResult = false;
                        int hasConfigProvider = currentProvider != null ? 1 : 0;
                        future = w0.c();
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
                                w0.f();
                                future = null;
                            }
                        }
                        if (future == null) {
                            // A configuration provider is loaded only when none is set. The check
                            // below rejects a second configuration unless shutdown() ran first.
                            if (hasConfigProvider == 0) {
                                x0.b newProvider = w0.b(context);
                                if (newProvider == null) {
                                    throw new IllegalStateException("CameraX is not configured properly. The most likely cause is you did not include a default implementation in your build such as 'camera-camera2'.");
                                }
                                k1.a.s(w0.c == null ? true : defaultResult,
                                        "CameraX has already been configured. To use a different configuration, shutdown() must be called.");
                                w0.c = newProvider;
                                Integer configOption = newProvider.getCameraXConfig().d(x0.w, null);
                                if (configOption != null) {
                                    i1.a = configOption;
                                }
                            }
                            w0.d(context);
                            future = w0.c();
                        }
                    }
                    m1.e.c.a transform = m1.e.c.a.a;
                    Executor directExecutor = k1.a.M();
                    m1.e.b.u1.s1.c.f asyncTransform = new m1.e.b.u1.s1.c.f(transform);
                    m1.e.b.u1.s1.c.c providerFuture = new m1.e.b.u1.s1.c.c<>(asyncTransform, future);
                    future.addListener(providerFuture, directExecutor);
                    k.d(providerFuture, "ProcessCameraProvider.getInstance(this)");
                    // The provider is read here, before the listener is attached.
                    documentReaderFragment.cameraPreview = (m1.e.c.c) providerFuture.get();
                    CameraProviderListener listener = new CameraProviderListener(documentReaderFragment);
                    Executor mainExecutor = m1.k.b.a.c(context);
                    // The listener runs on the executor obtained from the context.
                    providerFuture.a_4.addListener(listener, mainExecutor);
                }
            } else {
                DocumentReaderFragment documentReaderFragment = this.this$0;
                m1.e.c.c cameraPreview = documentReaderFragment.cameraPreview;
                // Turning off releases an existing provider, then drops every camera reference so
                // the next turn-on starts fresh.
                if (cameraPreview != null) {
                    cameraPreview.b();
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
