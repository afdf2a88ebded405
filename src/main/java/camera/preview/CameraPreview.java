/*
 * Shows a camera preview on a texture surface and, when the legacy camera path is active, drives a
 * Camera2Controller session directly; otherwise it defers to the superclass. Surface and
 * visibility callbacks decide when openCamera and releaseCamera run. openCamera chooses a YUV
 * preview size, applies per-camera parameter overrides, builds the ImageReaders and points the
 * session's YUV and raw sinks at callbacks. Those callbacks post work to a background
 * HandlerThread owned by this view. Raw frames land in the shared FrameBufferPool, and their plane
 * arrays come back to rawPool through recycleFrame so takeRawBuffer can reuse them.
 */
package camera.preview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.talbemex.dms.internal.SdkInitProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import reader.core.ReaderManager;

@SuppressWarnings("deprecation")
public class CameraPreview extends CameraPreviewView implements TextureView.SurfaceTextureListener {

   /**
    * Also used as the name of the background HandlerThread.
    */
   public static final String TAG = CameraPreview.class.getName();

   /**
    * Set from CameraBase.current in openCamera and not cleared by releaseCamera.
    */
   public Camera2Controller session;
   /**
    * Created from the texture each time it becomes available, and handed to the session before the
    * camera is prepared.
    */
   public Surface previewSurface = null;
   public FrameProcessor processingThread = null;
   public FrameBufferPool frameBuffer = null;
   /**
    * Created on the first takeRawBuffer call with that frame's capacity; later capacities have no
    * effect on it.
    */
   public PlaneBufferPool rawPool = null;
   public HandlerThread backgroundThread;
   /**
    * ImageCallback closes images at once while this is null, so frames arriving after
    * releaseCamera are dropped.
    */
   public Handler backgroundHandler;
   /**
    * Checked by onVisibilityChanged so a hidden or shown view never reopens the camera without a
    * live surface.
    */
   public boolean surfaceDestroyed = false;

   public CameraPreview(Context context, AttributeSet attrs) {
      super(context, attrs);
      setUpCamera();
   }

   /**
    * Sets both stop flags and releases frameAvailable so a processor waiting on it can wake and
    * see them. join waits at most 500 ms, and the reference is cleared even if the thread is still
    * running or the wait is interrupted.
    */
   private void stopProcessing() {
      if(processingThread != null) {
         processingThread.stopRequested = true;
         processingThread.buffers.stopped = true;
         processingThread.buffers.frameAvailable.release();
         try {
            processingThread.join(500);
         } catch(InterruptedException exc) {
            // no op
         } finally {
            processingThread = null;
         }
      }
   }

   /**
    * Returns a reusable plane set only for SENSOR_RAW; any other format, or an empty pool, yields
    * null, and RawImageTask then publishes no frame.
    */
   public static ImagePlane[] takeRawBuffer(CameraPreview preview, FrameFormat format, int capacity) {
      ImagePlane[] planes = null;
      if(format == FrameFormat.SENSOR_RAW) {
         if(preview.rawPool == null) {
            preview.rawPool = new PlaneBufferPool(capacity);
         }
         PlaneBufferPool pool = preview.rawPool;
         // Same lock recycleFrame takes when it returns plane sets, so the list is never changed
         // from two threads at once.
         synchronized(pool) {
            if(!pool.planeSets.isEmpty()) {
               planes = pool.planeSets.remove(0);
            }
         }
      }
      return planes;
   }

   /**
    * Runs only outside the layout editor, with the legacy path active and a current camera;
    * otherwise initialized stays false so ensureInitialized can try again later.
    */
   private void setUpCamera() {
      if(!isInEditMode() && CameraBase.isLegacyCameraActive() && CameraBase.current != null) {
         setSurfaceTextureListener(this);
         frameBuffer = FrameBufferPool.instance;
         processingThread = new FrameProcessor();
         processingThread.start();
         initialized = true;
      }
   }

   /**
    * Resets the shared CameraSelector so the next openCamera selects a camera afresh. The
    * background thread is stopped with quitSafely, which lets tasks already queued on it finish.
    * Clearing started lets the surface and visibility callbacks reopen the camera later.
    */
   private void releaseCamera() {
      if(session != null) {
         session.release();
         CameraSelector selector = Camera2Controller.sharedState;
         selector.selectedIndex = -1;
         selector.cameraManager = null;
         selector.captureMode = 0;
         selector.cameraInfos.clear();
         MediaScannerConnection scanner = session.scanner;
         if(scanner != null) {
            scanner.disconnect();
            session.scanner = null;
         }
         session.removeListener(sizeChangeListener);
      }
      if(backgroundHandler != null) {
         Runnable exit = new RemoveCallbackTask(backgroundHandler);
         backgroundHandler.post(exit);
         backgroundHandler = null;
      }
      if(backgroundThread != null) {
         backgroundThread.quitSafely();
         backgroundThread = null;
      }
      started = false;
   }

   /**
    * The old processor is stopped before frameBuffer is reset so no thread reads the pool while it
    * is cleared. A new processor starts only when openCamera succeeds; on failure the superclass
    * path is tried.
    */
   @Override
   @SuppressLint("MissingPermission")
   public synchronized boolean startCamera() {
      if(CameraBase.isLegacyCameraActive()) {
         if (processingThread != null) {
            stopProcessing();
         }
         frameBuffer.reset();
         if (openCamera()) {
            processingThread = new FrameProcessor();
            processingThread.start();
            return true;
         } else {
            return super.startCamera();
         }
      } else {
         return super.startCamera();
      }
   }

   @SuppressLint("MissingPermission")
   @Override
   public synchronized void stopCamera() {
      if(CameraBase.isLegacyCameraActive()) {
         stopProcessing();
         frameBuffer.reset();
         releaseCamera();
      } else {
         super.stopCamera();
      }
   }

   /**
    * Does nothing until rawPool exists, so frames produced before any raw buffer was taken are
    * simply dropped.
    */
   public final void recycleFrame(Frame frame) {
      if(rawPool != null) {
         ImagePlane[] planes = (ImagePlane[]) frame.planes;
         synchronized(rawPool) {
            rawPool.planeSets.add(planes);
         }
      }
   }

   /**
    * Returns false at once when there is no current controller. Otherwise it returns true only if
    * the selector prepares the camera and yields an id, and started mirrors that result.
    */
   public final boolean openCamera() {
      int thresh = Camera2Controller.sensitivityThreshold;
      boolean startPreview = false;
      session = (Camera2Controller) CameraBase.current;
      if(session == null) {
         return false;
      }

      session.addListener(sizeChangeListener);
      // The thread is created once and reused across reopen calls until releaseCamera clears it.
      if(backgroundThread == null) {
         backgroundThread = new HandlerThread(TAG);
         backgroundThread.start();
         backgroundHandler = new Handler(backgroundThread.getLooper());
      }
      session.previewSurface = previewSurface;
      CameraController controller = session.getView();
      int imagesForProcessing = session.maxImages;
      ImageCallback frameCallback = new ImageCallback(this, imagesForProcessing, controller);
      RawImageCallback rawCallback = new RawImageCallback(this, imagesForProcessing);
      session.yuvSink = frameCallback;
      session.rawSink = rawCallback;

      Size rawSize = null;

      CameraBase current = (Camera2Controller) CameraBase.current;
      CameraController controllerStp;
      if(current != null) {
         controllerStp = current.getView();
      } else {
         controllerStp = null;
      }
      if(controllerStp != null) {
         CameraSelector selector = Camera2Controller.sharedState;
         // prepareCamera receives the preview surface set just above, so that assignment must come
         // first.
         if (selector.prepareCamera(session.previewSurface)) {
            String cameraId = selector.getCameraId();
            if (cameraId != null) {
               // Integer.decode also accepts a 0x prefix, so "1" and "0x1" both give 1.
               final int cameraIdInt = Integer.decode(cameraId);
               Settings2 sizeProvider = controllerStp.parameterFilter;
               final Point preferredSize;
               // The preferred size comes from the controller's parameterFilter for this camera,
               // or, without one, from the ReaderManager cache after a refresh.
               if (sizeProvider != null) {
                  preferredSize = sizeProvider.sizeFor(cameraIdInt);
               } else {
                  ReaderManager manager = ReaderManager.getInstance();
                  manager.refresh();
                  preferredSize = manager.cache.getPreferredSize(false);
               }
               CameraSelector.CameraInfo selectedCamera = selector.getSelectedCamera();
               final Size previewSize;
               if (selectedCamera != null) {
                  int outputFormat = ImageFormat.YUV_420_888;
                  StreamConfigurationMap configMap = selectedCamera.characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                  if (configMap != null) {
                     Size[] outputSizes = configMap.getOutputSizes(outputFormat);
                     Size target = new Size(preferredSize.x, preferredSize.y);
                     if (outputSizes.length != 0) {
                        Size best = outputSizes[0];
                        // Ties keep the earlier candidate because the comparison is strict.
                        // Example: preferred 1280x720 (921600 px) against 1920x1080 (diff 1152000)
                        // and 1280x960 (diff 307200) picks 1280x960.
                        if (outputSizes.length != 1) {
                           // pick the output size whose area is closest to the preferred one
                           int bestDiff = Integer.MAX_VALUE;
                           for (Size candidate : outputSizes) {
                              int diff = Math.abs(candidate.getWidth() * candidate.getHeight() - target.getWidth() * target.getHeight());
                              if (bestDiff > diff) {
                                 best = candidate;
                                 bestDiff = diff;
                              }
                           }
                        }
                        previewSize = best;
                     } else {
                        previewSize = null;
                     }
                  } else {
                     previewSize = null;
                  }
               } else {
                  previewSize = null;
               }
               // With no stream configuration or no YUV sizes, the preferred size is used
               // unchanged.
               CameraBase.previewSize = previewSize != null
                  ? new Point(previewSize.getWidth(), previewSize.getHeight())
                  : preferredSize;
               CameraBase.previewFormat = ImageFormat.YUV_420_888;
               cameraId = selector.getCameraId();
               if (cameraId != null) {
                  final int camIdInt = Integer.decode(cameraId);
                  // The overrides arrive as "key=value" pairs joined by ';', for example
                  // "sensitivityThreshold=400;imageFormat=raw". Entries without '=' fail the
                  // length check and are skipped, and unknown keys are ignored.
                  String changes = (String) controllerStp.adjustParameters(camIdInt, "");
                  if (changes != null) {
                     String[] changeList = changes.split(";");
                     for (String change : changeList) {
                        String[] changePair = change.split("=");
                        if (changePair[0] != null && changePair.length > 1 && changePair[1] != null) {
                           if (changePair[0].contentEquals("sensitivityThreshold")) {
                              try {
                                 thresh = Integer.parseInt(changePair[1]);
                                 // Updates both the session's ISO and the static threshold, so
                                 // later sessions start from this value.
                                 session.iso = Camera2Controller.sensitivityThreshold = thresh;
                              } catch (Exception parseExc) {
                                 // malformed value, keep the current threshold
                              }
                           } else if (changePair[0].contentEquals("imageFormat")) {
                              try {
                                 session.useRawReader = changePair[1].contentEquals("raw");
                                 // The raw reader is used only when the value is "raw" and the
                                 // view's API is Camera2_Raw; when the key is absent, useRawReader
                                 // keeps its earlier value.
                                 session.useRawReader &= session.viewRef.get().api == CameraController.CameraApi.Camera2_Raw;
                              } catch (Exception exc) {
                                 // keep the format set so far
                              }
                           }
                        }
                     }
                  }
               }
               Point yuvSize = CameraBase.previewSize;
               // Sized from the chosen preview size, holding up to 4 images, with its listener run
               // on the session's camera handler.
               session.yuvReader = ImageReader.newInstance(yuvSize.x, yuvSize.y, ImageFormat.YUV_420_888, 4);
               session.yuvReader.setOnImageAvailableListener(new PreviewImageListener(session), session.cameraHandler);
               if (session.useRawReader) {
                  CameraSelector.CameraInfo cameraInfo = Camera2Controller.sharedState.getSelectedCamera();
                  if (cameraInfo != null) {
                     CameraCharacteristics chars = cameraInfo.characteristics;
                     StreamConfigurationMap map = chars.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                     if (map != null) {
                        List<Size> sizes = Arrays.asList(map.getOutputSizes(ImageFormat.RAW_SENSOR));
                        // The largest RAW_SENSOR size by SizeComparator; without a configuration
                        // map rawSize stays null and no raw reader is built.
                        rawSize = Collections.max(sizes, new CameraSelector.SizeComparator());
                     }
                  }
                  if(rawSize != null) {
                     session.rawReader = ImageReader.newInstance(rawSize.getWidth(), rawSize.getHeight(), ImageFormat.RAW_SENSOR, 2);
                     session.rawReader.setOnImageAvailableListener(new RawImageListener(session), session.cameraHandler);
                  }
               }
               // A new scanner connection is made on each successful open; releaseCamera
               // disconnects it.
               session.scanner = new MediaScannerConnection(SdkInitProvider.instance.context, new MediaScanListener(session));
               session.scanner.connect();
               startPreview = true;
            }
         }
      }
      started = startPreview;
      return startPreview;
   }

   /**
    * setup may already set initialized, so setUpCamera runs only if it is still false afterwards.
    */
   public void ensureInitialized() {
      if(!initialized) {
         setup();
      }
      if(!initialized) {
         setUpCamera();
      }
   }

   @Override
   public void onSurfaceTextureAvailable(SurfaceTexture surface, int w, int h) {
      super.onSurfaceTextureAvailable(surface, w, h);
      // running becomes true again only if the camera opens here; onVisibilityChanged ignores
      // changes while it is false.
      running = false;
      previewSurface = new Surface(surface);
      // If the camera is already started, the new surface is stored but the camera is not
      // reopened.
      if(!started) {
         clearSurface();
         if(CameraBase.isLegacyCameraActive()) {
            if(openCamera()) {
               running = true;
            }
         }
      }
      surfaceDestroyed = false;
   }

   @Override
   public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
      super.onSurfaceTextureDestroyed(surface);
      if(CameraBase.isLegacyCameraActive()) {
         releaseCamera();
      }
      if(previewSurface != null) {
         previewSurface.release();
         previewSurface = null;
      }
      started = false;
      surfaceDestroyed = true;
      // Returning true lets the TextureView release the SurfaceTexture itself.
      return true;
   }

   @SuppressLint("MissingPermission")
   @Override
   public void onVisibilityChanged(View changedView, int visibility) {
      super.onVisibilityChanged(changedView, visibility);
      // Showing the view reopens the camera only if it is not started, and hiding it releases an
      // open camera; the processing thread keeps running in both cases.
      if(running && !surfaceDestroyed) {
         if (visibility == View.VISIBLE) {
            if (!started) {
               clearSurface();
               if (CameraBase.isLegacyCameraActive()) {
                  openCamera();
               } else {
                  super.startCamera();
               }
            }
         } else if (started) {
            if (CameraBase.isLegacyCameraActive()) {
               releaseCamera();
            } else {
               super.stopCamera();
            }
         }
      }
   }

}
