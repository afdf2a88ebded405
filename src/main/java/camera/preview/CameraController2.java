/*
 * Drives the legacy android.hardware.Camera API from one dedicated HandlerThread, so every camera
 * call runs on that thread in the order it was posted. Public methods post numbered messages. The
 * worker's handler turns each message into an internal command, and handleCommand applies it
 * through a three-state machine: 0 is closed, 1 is open with the preview stopped, and 2 is
 * previewing. A normal session posts message 4 with a PreviewTarget to open and configure the
 * camera and notify listeners, then message 1 to start the preview and message 8 to install frame
 * buffers. stopCamera blocks its caller until the worker has handled the release. Messages posted
 * before the worker's looper exists are queued and replayed in order.
 */
package camera.preview;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.ViewGroup;

import camera.preview.CameraController.CameraError;
import app.device.quirks.DeviceNameList;

import com.talbemex.dms.internal.SdkInitProvider;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Semaphore;

@SuppressWarnings("deprecation")
public class CameraController2 extends CameraBase implements Camera.AutoFocusCallback {
  /**
   * Cached camera parameters, overwritten by refreshParameters and every successful setParameters,
   * and cleared to null on release.
   */
  public Camera.Parameters parameters;
  public Camera camera;

  /**
   * Set at open from support for the "auto" focus mode; both focus routines do nothing while it is
   * false.
   */
  public boolean autoFocusSupported = false;
  public boolean torchSupported;
  /**
   * Set after a successful open; from then on isTorchSupported returns the cached torchSupported.
   */
  public boolean previewReady = false;

  public CameraWorker workerThread;
  public final PreviewFrameCallback previewCallback;
  public Camera.Size previewSize2;
  public String savedFocusMode;
  public PixelFormat pixelFormat;

  /**
   * Torch change still waiting to be written to the camera; it is cleared only after setParameters
   * succeeds, so startPreview can retry it.
   */
  public boolean flashUpdatePending;
  public boolean previewRunning;
  public boolean torchOn;
  /**
   * Tells the next onAutoFocus call to restore savedFocusMode and run one more autofocus cycle.
   */
  public boolean autoFocusPending;

  /**
   * -1 means no orientation has been applied yet; releaseCamera resets it so the next update
   * always calls setDisplayOrientation.
   */
  public static int displayOrientation = -1;

  /**
   * Each instance starts its own worker thread here; commands posted before its looper is ready
   * wait in pendingCommands.
   */
  public CameraController2() {
    super();

    flashUpdatePending = false;
    previewRunning = false;
    torchOn = false;
    autoFocusPending = false;
    pixelFormat = null;
    focusState = FocusState.Focused;
    previewCallback = new PreviewFrameCallback();
    camera = null;

    workerThread = new CameraWorker(this);
    workerThread.start();
  }

  @Override
  public int getDisplayOrientation() {
    return displayOrientation;
  }

  @Override
  public void onAutoFocus(boolean success, Camera camera) {
    try {
      if (this.camera != null) {
        this.camera.cancelAutoFocus();
        if (autoFocusPending) {
          autoFocusPending = false;
          setFocusMode(savedFocusMode);
          this.camera.autoFocus(this);
        }
      }
    } catch (Exception e) {
    }
  }

  @Override
  public Point getPreviewSize() {
    if (parameters == null) {
      return null;
    }
    return new Point(parameters.getPreviewSize().width, parameters.getPreviewSize().height);
  }

  @Override
  public boolean isFocusLockSupported() {
    return false;
  }

  @Override
  public boolean isTorchSupported() {
    // The conditional binds more loosely than &&, so before the camera is opened with cached
    // parameters it checks them live; once previewReady is true it returns torchSupported.
    return !previewReady && (parameters != null) ? hasTorchSupport(parameters) : torchSupported;
  }

  @Override
  public void setTorch(boolean torch) {
    // Message 11 becomes command 6, which every state accepts, so torch requests are also taken
    // while the camera is closed.
    workerThread.postCommand(11, torch);
  }

  @Override
  public void triggerAutoFocus() {
    // Message 10 becomes command 5, which only the previewing state (2) handles.
    workerThread.postCommand(10, null);
  }

  /**
   * Unsupported modes are ignored. The cache is replaced only after setParameters succeeds, and
   * any exception is dropped.
   */
  public final void setFocusMode(String focusMode) {
    try {
      if (isFocusModeSupported(focusMode) && camera != null) {
        Camera.Parameters params = refreshParameters();
        if (params != null) {
          params.setFocusMode(focusMode);
          camera.setParameters(params);
          this.parameters = params;
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * False when the flash mode list is null, lacks "torch" or cannot be read, and also when
   * Build.MODEL exactly matches an entry in the name list.
   */
  public final boolean hasTorchSupport(Camera.Parameters params) {
    try {
      List<String> args = params.getSupportedFlashModes();

      if (args == null || !args.contains("torch")) {
        return false;
      }
    } catch (Exception exception) {
      return false;
    }

    // Models on the name list are treated as having no torch.
    return !DeviceNameList.names.contains(Build.MODEL);
  }

  /**
   * Does nothing unless a change is pending. Autofocus is cancelled before the parameters are
   * written, and the worker's handler field, if set, then gets message 100. On a RuntimeException
   * the request stays pending.
   */
  public final void applyFlashMode() {
    if (flashUpdatePending) {
      try {
        if (camera != null) {
          Camera.Parameters params = refreshParameters();
          if (params != null) {
            if (this.torchOn) {
              params.setFlashMode("torch");
            } else {
              params.setFlashMode("off");
            }
            camera.cancelAutoFocus();
            camera.setParameters(params);
            if (handler != null) {
              handler.sendEmptyMessage(100);
            }
            flashUpdatePending = false;
            parameters = params;
          }
        }
      } catch (RuntimeException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * False when there is no camera, no parameters, a null or empty mode list, or any exception;
   * each call fetches fresh parameters.
   */
  public final boolean isFocusModeSupported(String focusMode) {
    try {
      if (camera != null) {
        Camera.Parameters params = refreshParameters();
        if (params != null) {
          List<String> focusModes = params.getSupportedFocusModes();
          if (focusModes != null) {
            if (focusModes.size() > 0) {
              return focusModes.contains(focusMode);
            }
          }
        }
      }
    } catch (Exception ignore) {
    }
    return false;
  }

  /**
   * Blocks the calling thread until the worker handles the release, so it must not run on the
   * worker thread itself, which could then never take the message.
   */
  public void stopCamera() {
    Semaphore syncSemaphore = new Semaphore(0);
    // Drop pending start-preview and open requests
    try {
      // Throws when the worker's handler does not exist yet; open and start requests already
      // queued in pendingCommands are not dropped in that case.
      workerThread.handler.removeMessages(1);
      workerThread.handler.removeMessages(4);
    } catch (NullPointerException e) {
      e.printStackTrace();
    }
    // Message 7 maps to release (internal command 8). States 1 and 2 act on it; in state 0
    // handleCommand just releases the semaphore, so this call still returns.
    workerThread.postCommand(7, syncSemaphore);
    try {
      syncSemaphore.acquire();
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns null when there is no camera or the read throws; on a throw the previous cache is
   * kept.
   */
  public final Camera.Parameters refreshParameters() {
    try {
      if (camera != null) {
        parameters = camera.getParameters();
        return parameters;
      }
    } catch (Exception ignore) {
    }
    return null;
  }

  /**
   * Always uses camera 0 and a display rotation of 0, so a sensor orientation of 90 gives (90 - 0
   * + 360) % 360 = 90.
   */
  public final void updateDisplayOrientation() {
    if (camera == null) {
      return;
    }

    int cameraId = 0;
    final int degrees = 0;

    Camera.CameraInfo info = new Camera.CameraInfo();
    Camera.getCameraInfo(cameraId, info);
    int result = (info.orientation - degrees + 360) % 360;

    // Calls setDisplayOrientation only the first time after an open or when the angle changes.
    if ((displayOrientation == -1) || (result != displayOrientation)) {
      camera.setDisplayOrientation(result);
      displayOrientation = result;
    }
  }

  /**
   * Commands a state does not list are ignored. The released flag only matters for command 8: if
   * no branch took the release, the semaphore is released at the end so stopCamera still returns.
   */
  private static void handleCommand(final CameraController2.CameraWorker worker, final int command, final Object payload) {
    boolean released = false;

    switch (worker.state) {
      case 0:
        // Camera not open
        switch (command) {
          case 0:
            CameraController2.PreviewTarget target = (CameraController2.PreviewTarget) payload;

            // On failure the state stays 0, so a later open message tries again.
            if (target != null && CameraController2.acquireCamera(worker.owner, target)) {
              worker.state = 1;
              released = true;
            }
            break;

          case 6:
            if (payload != null) {
              CameraController2.requestTorch(worker.owner, (Boolean) payload);
            }
            break;
        }

        break;
      case 1:
        // Camera open, preview stopped
        switch (command) {
          case 1:
            startPreview(worker.owner);
            worker.state = 2;
            break;

          case 2:
            if (payload != null) {
              worker.owner.updateDisplayOrientation();
            }
            break;

          case 8:
            if (payload != null) {
              Semaphore syncSemaphore = (Semaphore) payload;

              CameraController2.releaseCamera(worker.owner, syncSemaphore);
              worker.state = 0;
              released = true;
            }
            break;

          case 6:
            if (payload != null) {
              CameraController2.requestTorch(worker.owner, (Boolean) payload);
            }
            break;
        }

        break;
      case 2:
        // Preview running
        switch (command) {
          case 4:
            worker.owner.cameraFocus();
            break;

          case 3:
            cameraSetupCallback(worker.owner);
            break;

          case 2:
            if (payload != null) {
              worker.owner.updateDisplayOrientation();
            }
            break;

          // Stops only the preview; the camera stays open in state 1.
          case 7:
            stopPreview(worker.owner);
            worker.state = 1;
            break;

          // The preview is stopped before release, so the callbacks and torch state are reset
          // first.
          case 8:
            if (payload != null) {
              stopPreview(worker.owner);
              CameraController2.releaseCamera(worker.owner, (Semaphore) payload);
              worker.state = 0;
              released = true;
            }
            break;

          case 5:
            worker.owner.cameraFocusAndSynchronize();
            break;

          case 6:
            if (payload != null) {
              CameraController2.requestTorch(worker.owner, (Boolean) payload);
            }
            break;
        }

        break;
    }

    if (!released && command == 8) {
      Semaphore semaphore = (Semaphore) payload;

      if (semaphore != null) {
        semaphore.release();
      }
    }
  }

  /**
   * Runs only while the preview is running and a preview size is known. With a 640x480 preview in
   * a format of 12 bits per pixel, each buffer is 640 * 480 * 12 / 8 = 460800 bytes.
   */
  private static void cameraSetupCallback(CameraController2 owner) {
    if (owner.camera != null && owner.previewRunning && owner.previewSize2 != null) {
      // Static holder, so the frame callback sees the current preview dimensions.
      PreviewFrameCallback.size.size = owner.previewSize2;

      int bufferSize = owner.previewSize2.width * owner.previewSize2.height * owner.pixelFormat.bitsPerPixel / 8;
      int usedBuffersCount = 0;

      // Tries to allocate three buffers and skips any that hit OutOfMemoryError; if none is
      // allocated, it uses the unbuffered callback instead.
      for (int index = 0; index < 3; ++index) {
        byte[] buff;

        try {
          buff = new byte[bufferSize];
        } catch (OutOfMemoryError e) {
          System.gc();
          buff = null;
        }

        if (buff != null) {
          owner.camera.addCallbackBuffer(buff);
          usedBuffersCount++;
        }
      }

      if (usedBuffersCount != 0) {
        owner.camera.setPreviewCallbackWithBuffer(owner.previewCallback);
      } else {
        owner.camera.setPreviewCallback(owner.previewCallback);
      }
    }
  }

  /**
   * Records the desired torch state and tries to apply it at once; without an open camera the
   * change stays pending until startPreview.
   */
  public static void requestTorch(CameraController2 owner, boolean status) {
    owner.torchOn = status;
    owner.flashUpdatePending = true;
    owner.applyFlashMode();
  }

  /**
   * On a failure the error is reported as Error_IO_Exception and previewRunning stays false.
   */
  private static void startPreview(CameraController2 owner) {
    if (owner.camera != null && !owner.previewRunning) {
      try {
        owner.camera.startPreview();
        owner.previewRunning = true;
        if (owner.flashUpdatePending) {
          owner.applyFlashMode();
        }
      } catch (RuntimeException e) {
        owner.reportError(CameraError.Error_IO_Exception);
        e.printStackTrace();
      }
    }
  }

  /**
   * Also clears the torch fields, so a torch request not yet applied is dropped when the preview
   * stops.
   */
  private static void stopPreview(CameraController2 owner) {
    if (owner.camera != null && owner.previewRunning) {
      try {
        owner.camera.cancelAutoFocus();
      } catch (Exception e) {
      }

      owner.camera.stopPreview();
      owner.camera.setPreviewCallback(null);
      owner.previewRunning = false;
      owner.torchOn = false;
      owner.flashUpdatePending = false;
    }
  }

  /**
   * The semaphore is released only when a camera was actually open. Clearing the orientation and
   * parameters makes the next open configure both again.
   */
  private static void releaseCamera(CameraController2 owner, Semaphore semaphore) {
    if (owner.camera != null) {
      try {
        owner.camera.cancelAutoFocus();
      } catch (Exception e) {
        e.printStackTrace();
      }

      owner.camera.release();
      owner.camera = null;
      displayOrientation = -1;
      owner.parameters = null;

      semaphore.release();
    }
  }

  /**
   * Saves the current focus mode, switches to "auto" and starts a cycle; onAutoFocus then restores
   * the saved mode.
   */
  private void cameraFocusAndSynchronize() {
    try {
      if (autoFocusSupported) {
        if (camera != null) {
          camera.cancelAutoFocus();
          autoFocusPending = true;
          parameters = camera.getParameters();
          savedFocusMode = parameters.getFocusMode();
          setFocusMode("auto");
          camera.autoFocus(this);
        }
      }
    } catch (Exception ignore) {
    }
  }

  /**
   * Restarts autofocus without changing the focus mode.
   */
  private void cameraFocus() {
    try {
      if (autoFocusSupported) {
        if (camera != null) {
          camera.cancelAutoFocus();
          camera.autoFocus(this);
        }
      }
    } catch (Exception ignore) {
    }
  }

  /**
   * Returns true without doing anything if a camera is already open. Otherwise it opens camera 0,
   * lets the controller adjust the parameters, writes them, binds the texture, caches format, size
   * and capabilities, and notifies listeners. Every failure path reports an error, releases the
   * camera and returns false.
   */
  private static boolean acquireCamera(CameraController2 owner, CameraController2.PreviewTarget preview) {
    SurfaceTexture texture = preview.texture;
    CameraError cameraError = CameraError.Error_Configuration_Failed;

    if (owner.camera == null) {
      owner.handler = null;
      boolean cameraOpened = false;
      PackageManager pm = SdkInitProvider.instance.context.getPackageManager();

      if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
        // Up to three attempts, each failed one followed by a one-second sleep, so a camera that
        // never opens blocks the worker for about three seconds.
        for (int i = 0; i < 3; i++) {
          try {
            owner.camera = Camera.open(0);
          } catch (Exception ignore) {
          }

          if (owner.camera != null) {
            cameraOpened = true;
            break;
          }

          try {
            Thread.sleep(1000);
          } catch (InterruptedException ignore) {
          }
        }
      }

      if (!cameraOpened) {
        owner.torchSupported = false;
        owner.reportError(CameraError.Error_No_Cameras_Available);
        return false;
      }

      Camera.Parameters params;
      try {
        Camera.Parameters cameraParameters = owner.camera.getParameters();

        // If the controller reference has been cleared, get() returns null and the resulting
        // exception goes down the failure path below.
        params = (Camera.Parameters) owner.viewRef.get().adjustParameters(0, cameraParameters);
      } catch (Exception e) {
        owner.reportError(cameraError);
        // A throwaway semaphore, because nothing waits on this release.
        releaseCamera(owner, new Semaphore(0));
        return false;
      }

      // Support is checked against the camera's current parameters, not against the adjusted copy.
      if (owner.isFocusModeSupported("continuous-picture")) {
        params.setFocusMode("continuous-picture");
      }

      owner.pixelFormat = new PixelFormat();
      // The bits per pixel found here set the frame buffer size in cameraSetupCallback.
      PixelFormat.getPixelFormatInfo(params.getPreviewFormat(), owner.pixelFormat);

      try {
        owner.camera.setParameters(params);
      } catch (Exception e) {
        params.flatten();
        owner.reportError(cameraError);
        releaseCamera(owner, new Semaphore(0));
        return false;
      }

      // Written in a separate step that catches Throwable, so a device that rejects this key keeps
      // the parameters already applied.
      try {
        String name = "denoise";
        String value = "denoise-off";
        params.set(name, value);
        owner.camera.setParameters(params);
      } catch (Throwable ignore) {
      }

      owner.updateDisplayOrientation();

      try {
        owner.camera.stopPreview();
        owner.camera.setPreviewTexture(texture);
      } catch (IOException e) {
        CameraError error = CameraError.Error_IO_Exception;
        // The error is reported only when the failing texture is still the current surface; a
        // stale texture fails silently.
        boolean currentSurface = owner.surfaceTexture == texture;

        if (currentSurface) {
          owner.reportError(error);
          e.printStackTrace();
        }

        releaseCamera(owner, new Semaphore(0));
        return false;
      }

      // Read back because the camera may not keep the values that were set; previewFormat is the
      // static field shared through the base class.
      Camera.Parameters updatedParams = owner.refreshParameters();

      previewFormat = updatedParams.getPreviewFormat();
      owner.previewSize2 = updatedParams.getPreviewSize();
      owner.autoFocusSupported = owner.isFocusModeSupported("auto");
      owner.torchSupported = owner.hasTorchSupport(updatedParams);
      owner.previewReady = true;
      owner.parameters = updatedParams;

      // Notify Waiting Components
      synchronized (owner.listeners) {
        for (OpenCallback listener : owner.listeners) {
          try {
            listener.onOpened();
          } catch (Exception ignore) {
          }
        }
      }
    }
    return true;
  }

  /**
   * The Handler is created on this thread's own looper in onLooperPrepared. queueLock makes
   * postCommand and handler creation exclude each other, so each command is either queued before
   * the replay or sent to the new handler.
   */
  public class CameraWorker extends HandlerThread {
    public final CameraController2 owner;
    public Handler handler;

    public final Semaphore queueLock;
    public final ConcurrentLinkedQueue<CameraCommand> pendingCommands;

    /**
     * 0 closed, 1 open with the preview stopped, 2 previewing; changed only by handleCommand on
     * this thread.
     */
    public int state;

    public CameraWorker(CameraController2 instance) {
      super("CameraWorkerThread");

      owner = instance;
      state = 0;

      queueLock = new Semaphore(1);
      pendingCommands = new ConcurrentLinkedQueue<>();
    }

    /**
     * Takes message codes, not internal commands. If the thread is interrupted while waiting for
     * the lock, the command is dropped.
     */
    public final void postCommand(final int command, Object payload) {
      boolean acquired = false;
      try {
        queueLock.acquire();
        acquired = true;

        if (handler != null) {
          handler.obtainMessage(command, payload).sendToTarget();
        } else {
          pendingCommands.add(new CameraCommand(command, payload));
        }
      } catch (InterruptedException e) {
        e.printStackTrace();
      } finally {
        if (acquired) {
          queueLock.release();
        }
      }
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onLooperPrepared() {
      super.onLooperPrepared();

      try {
        queueLock.acquire();

        handler = new Handler(getLooper()) {
          @Override
          public void handleMessage(Message message) {
            // Message to command: 1→1 start preview, 2→7 stop preview, 3→2 orientation, 4→0 open,
            // 7→8 release, 8→3 buffers, 9→4 focus, 10→5 focus and restore, 11→6 torch; only 4, 7
            // and 11 pass message.obj.
            switch (message.what) {
              case 1:
                handleCommand(CameraController2.CameraWorker.this, 1, null);
                break;

              case 2:
                handleCommand(CameraController2.CameraWorker.this, 7, null);
                break;

              case 3:
                handleCommand(CameraController2.CameraWorker.this, 2, null);
                break;

              case 4:
                handleCommand(CameraController2.CameraWorker.this, 0, (CameraController2.PreviewTarget) message.obj);
                break;

              case 7:
                handleCommand(CameraController2.CameraWorker.this, 8, message.obj);
                break;

              case 8:
                handleCommand(CameraController2.CameraWorker.this, 3, null);
                break;

              case 9:
                handleCommand(CameraController2.CameraWorker.this, 4, null);
                break;

              case 10:
                handleCommand(CameraController2.CameraWorker.this, 5, null);
                break;

              case 11:
                handleCommand(CameraController2.CameraWorker.this, 6, message.obj);
                break;

              default:
                super.handleMessage(message);
            }
          }
        };

        CameraCommand command;
        do {
          command = pendingCommands.poll();
          if (command == null) {
            break;
          }

          handler.obtainMessage(command.command, command.payload).sendToTarget();
        } while (true);

      } catch (final InterruptedException e) {
        e.printStackTrace();
      } finally {
        queueLock.release();
      }
    }
  }

  /**
   * Holds a message code and payload until the worker's handler exists.
   */
  public class CameraCommand {
    public final int command;
    public final Object payload;

    public CameraCommand(int command, Object payload) {
      this.command = command;
      this.payload = payload;
    }
  }

  public class PreviewTarget {
    /**
     * Bound by acquireCamera as the camera's preview output.
     */
    public SurfaceTexture texture;
    public ViewGroup container;
    public android.os.Handler handler;
  }
}
