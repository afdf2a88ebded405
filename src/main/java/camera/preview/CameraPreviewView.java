/*
 * Shows the camera preview on a TextureView and ties the camera's lifetime to the surface, window
 * and screen state. Surface callbacks and screen broadcasts never open or close the camera
 * directly. Instead they queue messages on a main-looper handler, and scheduleStart and
 * scheduleStop first cancel the opposite pending requests so only the latest request wins.
 * startCamera hands the surface to the controller's worker thread and starts a FrameProcessor
 * render thread, and stopCamera undoes both. When the controller reports it has opened, a
 * PreviewTransformTask fits the preview into the view and updates visibleRegion.
 */
package camera.preview;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.ViewGroup;

import com.talbemex.dms.internal.SdkInitProvider;

import java.lang.ref.WeakReference;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class CameraPreviewView extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * Render thread started by startCamera; stopRenderThread signals it, waits briefly and clears
     * this reference.
     */
    public FrameProcessor renderThread = null;
    /**
     * The shared FrameBufferPool instance, reset at every start and every stop.
     */
    public FrameBufferPool cameraSession = null;
    public BroadcastReceiver screenReceiver;
    public CameraController2 controller = null;
    /**
     * Set while the view is off its window; it makes onSurfaceTextureDestroyed stop the camera at
     * once instead of scheduling the stop.
     */
    public boolean detached = false;

    /**
     * Last window visibility. GONE keeps onSurfaceTextureAvailable from storing the surface or
     * starting, and the screen receiver acts only when it is VISIBLE.
     */
    public int windowVisibility = VISIBLE;
    /**
     * True once the render thread was started, and false if queuing the start commands threw.
     */
    public boolean running = false;
    /**
     * True after the start commands were queued and reset by stopCamera; the screen receiver uses
     * it to choose between stopping and starting.
     */
    public boolean started = false;
    /**
     * True only when setup found a current camera to bind to.
     */
    public boolean initialized = false;
    public SurfaceTexture surfaceTexture = null;
    public final Matrix transformMatrix = new Matrix();
    /**
     * Normalized part of the camera frame shown in the view; it covers the full frame until
     * PreviewTransformTask replaces it.
     */
    public RectF visibleRegion = new RectF(0.0F, 0.0F, 1.0F, 1.0F);

    public class SurfaceEvent {
        public CameraTextureView listener;
        public SurfaceTexture texture;
        public int width;
        public int height;

        public SurfaceEvent(CameraTextureView listener, SurfaceTexture texture, int width, int height) {
            this.listener = listener;
            this.texture = texture;
            this.width = width;
            this.height = height;
        }
    }

    private synchronized void setViewVisibility(int visibility) {
        windowVisibility = visibility;
    }

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    /**
     * Binds to the current camera only outside the layout editor and only when the legacy camera
     * path is off. The current camera must be a CameraController2 or the cast throws. With no
     * current camera the controller stays null, and then startCamera and stopCamera do nothing.
     */
    public final void setup() {
        if (!this.isInEditMode() && !CameraBase.isLegacyCameraActive()) {
            CameraBase camera = CameraBase.current;
            if (camera != null) {
                started = false;
                controller = (CameraController2) camera;
                cameraSession = FrameBufferPool.instance;
                initialized = true;
            }
        }
    }

    /**
     * Synchronized, like stopCamera, so a start and a stop never interleave their steps.
     */
    @SuppressLint("MissingPermission")
    public synchronized boolean startCamera() {
        if (controller == null) {
            return false;
        }
        ViewGroup container = (ViewGroup) this.getParent();
        // The previous render thread is stopped before the pool is reset, so no earlier thread is
        // still running when the buffers are reset.
        stopRenderThread();
        cameraSession.reset();
        // Added on each start and removed in stopCamera, so the transform is recomputed whenever
        // the controller reports it has opened.
        controller.addListener(sizeChangeListener);
        // hand the surface, its container and the handler to the controller
        CameraController2.PreviewTarget params = controller.new PreviewTarget();
        params.texture = surfaceTexture;
        params.container = container;
        params.handler = handler;
        // The target command is queued first, ahead of commands 1 and 8.
        controller.workerThread.postCommand(4, params);
        try {
            controller.workerThread.postCommand(1, null);
            started = true;
            controller.workerThread.postCommand(8, null);
            renderThread = new FrameProcessor();
            renderThread.start();
            running = true;
        } catch (Exception ex) {
            // A failure here leaves running false but the method still returns true; only a
            // missing controller yields false.
            running = false;
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * Tears down in the reverse order of startCamera: the render thread, the pool, stop command 2
     * to the worker, removal of the listener, then the controller's own stop. Any exception is
     * printed and started still becomes false, so a later screen-on can schedule a new start.
     */
    @SuppressLint("MissingPermission")
    public synchronized void stopCamera() {
        if (controller == null) {
            return;
        }
        try {
            stopRenderThread();
            if (cameraSession != null) {
                cameraSession.reset();
            }
            controller.workerThread.postCommand(2, null);
            controller.removeListener(sizeChangeListener);
            controller.stopCamera();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        started = false;
    }

    // 1000 = start, 1001 = stop, 1002 = update transform, 1003 = delayed surface availability
    public final void scheduleStart() {
        // Pending stop, start and delayed-surface messages are dropped so repeated calls collapse
        // into one start; a pending transform update (1002) is kept.
        handler.removeMessages(1001);
        handler.removeMessages(1000);
        handler.removeMessages(1003);
        handler.obtainMessage(1000).sendToTarget();
    }

    public final void scheduleStop() {
        // A stop cancels every pending start, transform update and delayed surface event, so
        // nothing queued earlier reopens or reshapes the preview after it.
        handler.removeMessages(1000);
        handler.removeMessages(1001);
        handler.removeMessages(1002);
        handler.removeMessages(1003);
        handler.obtainMessage(1001).sendToTarget();
    }

    public RectF getVisibleRegion() {
        return visibleRegion;
    }

    public final void stopRenderThread() {
        if (renderThread == null) {
            return;
        }
        // Sets both stop flags and releases frameAvailable so a thread waiting on it wakes and
        // sees them, then waits at most 500 ms. The reference is cleared in finally whether or not
        // the thread has ended, so a later start always creates a new thread.
        renderThread.stopRequested = true;
        renderThread.buffers.stopped = true;
        renderThread.buffers.frameAvailable.release();
        try {
            renderThread.join(500);
        } catch (InterruptedException ex) {
        } finally {
            renderThread = null;
        }
    }

    public final OpenCallback sizeChangeListener = new OpenCallback() {
        @Override
        public void onOpened() {
            // Posting keeps the transform work on the main looper, whatever thread calls onOpened.
            handler.post(new PreviewTransformTask(CameraPreviewView.this));
        }
    };

    @Override
    public void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Read by onSurfaceTextureDestroyed.
        detached = true;
        super.onDetachedFromWindow();
    }

    // Clears the surface to black with a temporary EGL context.
    public void clearSurface() {
        if (surfaceTexture == null) {
            return;
        }
        // Builds a throwaway EGL display, context and window surface on the calling thread for the
        // current surfaceTexture, using an 8-bit RGBA OpenGL ES 2 config. Making them current
        // first sends the glClear to this surface. The swap shows the opaque black frame, and
        // afterwards the surface and context are destroyed and the display is terminated.
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, null);
        int[] configAttribs = new int[]{EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE, 0, EGL10.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        egl.eglChooseConfig(display, configAttribs, configs, configs.length, numConfigs);
        EGLConfig config = configs[0];
        int[] contextAttribs = new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
        EGLContext context_gl = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttribs);
        EGLSurface surface_egl = egl.eglCreateWindowSurface(display, config, surfaceTexture, new int[]{EGL10.EGL_NONE});
        egl.eglMakeCurrent(display, surface_egl, surface_egl, context_gl);

        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        egl.eglSwapBuffers(display, surface_egl);
        egl.eglDestroySurface(display, surface_egl);
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroyContext(display, context_gl);
        egl.eglTerminate(display);
    }

    @Override
    @SuppressLint("MissingPermission")
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The receiver is unregistered with the same context used to register it in
        // onSurfaceTextureAvailable, then nulled so the next available surface registers a fresh
        // one.
        Context ctx = SdkInitProvider.instance.context;
        if (screenReceiver != null) {
            ctx.unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }

        if (!CameraBase.isLegacyCameraActive()) {
            // When detached, pending start and surface messages are removed and the camera is
            // stopped synchronously, because the view is leaving its window. Otherwise the stop
            // goes through the handler like any other request.
            if (detached) {
                handler.removeMessages(1000);
                handler.removeMessages(1003);
                stopCamera();
            } else {
                scheduleStop();
            }
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Context ctx = SdkInitProvider.instance.context;
        // The null check keeps repeated availability callbacks from registering a second receiver.
        if (!this.isInEditMode() && screenReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.SCREEN_ON");
            filter.addAction("android.intent.action.SCREEN_OFF");
            this.screenReceiver = new ScreenStateReceiver(this);
            ctx.registerReceiver(this.screenReceiver, filter);
        }
        // A GONE window leaves the surface unstored and the camera closed. The screen receiver
        // will not start it either, since it requires VISIBLE.
        if (windowVisibility != GONE) {
            this.surfaceTexture = surfaceTexture;
            if (!CameraBase.isLegacyCameraActive()) {
                scheduleStart();
            }
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        // Written through a synchronized setter; readers read the field directly.
        setViewVisibility(visibility);
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Runs every message on the main looper and holds the view only weakly. Queued or delayed
     * messages therefore do not keep a discarded view alive, and they do nothing once the view has
     * been collected.
     */
    public static class PreviewHandler extends Handler {
        public final WeakReference<CameraPreviewView> preview;

        public static class SurfaceEvent {
            public final TextureView.SurfaceTextureListener listener;
            public final SurfaceTexture texture;
            public final int width;
            public final int height;

            public SurfaceEvent(TextureView.SurfaceTextureListener listener, SurfaceTexture texture, int width, int height) {
                this.listener = listener;
                this.texture = texture;
                this.width = width;
                this.height = height;
            }
        }

        public PreviewHandler(CameraPreviewView textureView) {
            super(Looper.getMainLooper());
            preview = new WeakReference<>(textureView);
        }

        @Override
        @SuppressLint("MissingPermission")
        public void handleMessage(Message msg) {
            CameraPreviewView preview = this.preview.get();
            if (preview == null) {
                return;
            }
            switch(msg.what) {
                case 1000:
                    preview.startCamera();
                    break;
                case 1001:
                    preview.stopCamera();
                    break;
                case 1002:
                    preview.handler.post(new PreviewTransformTask(preview));
                    break;
                case 1003:
                    // The event carries the listener and the surface arguments to replay. It is
                    // delivered once there is no current camera or isPreviewSurfaceMissing(null)
                    // returns true.
                    SurfaceEvent event = (SurfaceEvent) msg.obj;
                    if (event != null) {
                        CameraBase camera = CameraBase.current;
                        if (camera == null || camera.isPreviewSurfaceMissing(null)) {
                            // Each retry re-sends the same event after 100 ms, with no limit on
                            // attempts.
                            event.listener.onSurfaceTextureAvailable(event.texture, event.width, event.height);
                        } else {
                            // retry until the camera is ready
                            sendMessageDelayed(obtainMessage(1003, event), 100);
                        }
                    }
                    break;
                case 1004:
                    // Sent after each transform is applied. It calls onClosed on the registry's
                    // observer only when the registry, its weak reference and the referent all
                    // exist, and otherwise does nothing.
                    ListenerRegistry registry = ListenerRegistry.getInstance();
                    if (registry != null) {
                        WeakReference<CloseCallback> observer = registry.observer;
                        CloseCallback obs = null;
                        if (observer != null) {
                            obs = observer.get();
                        }
                        if (obs != null) {
                            obs.onClosed();
                        }
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    /**
     * Initialised with the other fields before the constructor body runs, so it exists by the time
     * any callback or schedule method uses it.
     */
    public final PreviewHandler handler = new PreviewHandler(this);
}
