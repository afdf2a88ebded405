/*
 * Keeps camera state that the preview classes share: the active instance, a static preview size
 * and format, and a list of open callbacks guarded by its own lock. Subclasses override the
 * orientation, torch and focus methods. reportError sends a failure either to the detector view's
 * error reporter or, when the controller has no error handler, to a new dialog activity.
 * shouldUseLegacyCamera decides from a marker file in the app's files directory, a device-model
 * exclusion table and whether the shared selector reports a usable camera.
 */
package camera.preview;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;

import app.device.quirks.DeviceEntry;
import app.device.quirks.DeviceModels;

import com.talbemex.capture.camera.AlertDialogActivity;
import com.talbemex.dis.DMSDetectorView;
import com.talbemex.dis.DMSDetectorView.CameraErrorMarker;
import com.talbemex.dms.R;
import com.talbemex.dms.internal.SdkInitProvider;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CameraBase {
  /**
   * Process-wide active instance, read by isLegacyCameraActive.
   */
  public static CameraBase current = null;
  /**
   * Static and so shared by every instance; CameraController2 overrides getPreviewSize to read its
   * cached parameters instead.
   */
  public static Point previewSize = null;
  public static int previewFormat;

  /**
   * Weak, so the camera does not keep the controller alive; getView and reportError treat a
   * cleared reference like a missing one.
   */
  public WeakReference<CameraController> viewRef;
  public FocusState focusState;
  /**
   * Any iteration over this synchronized list must hold its lock, as acquireCamera does when it
   * notifies listeners.
   */
  public final List<OpenCallback> listeners = Collections.synchronizedList(new ArrayList<OpenCallback>());
  public SurfaceTexture surfaceTexture = null;
  public Handler handler = null;

  public int getDisplayOrientation() {
    throw null;
  }

  public Point getPreviewSize() {
    return previewSize;
  }

  public boolean isFocusLockSupported() {
    throw null;
  }

  public boolean isTorchSupported() {
    throw null;
  }

  public void setTorch(boolean status) {
    throw null;
  }

  public void triggerAutoFocus() {
    throw null;
  }

  public enum FocusState {
    Inactive, Focusing, Focused, Unfocused;

    FocusState() {
    }
  }

  /**
   * Duplicates are allowed, and removeListener removes only the first matching entry.
   */
  public void addListener(OpenCallback listener) {
    synchronized (listeners) {
      listeners.add(listener);
    }
  }

  public void removeListener(OpenCallback listener) {
    synchronized (listeners) {
      listeners.remove(listener);
    }
  }

  /**
   * True only when the active instance is a Camera2Controller and shouldUseLegacyCamera also
   * returns true.
   */
  public static boolean isLegacyCameraActive() {
    return (current instanceof Camera2Controller) && shouldUseLegacyCamera();
  }

  /**
   * Returns false when the marker file exists or a table entry excludes this device; otherwise the
   * result is hasUsableCamera() on the shared selector.
   */
  public static boolean shouldUseLegacyCamera() {
    final CameraSelector sharedSettings = Camera2Controller.sharedState;
    // The marker file is checked only when the shared selector exists; otherwise the flag stays
    // false.
    boolean forceCamera1API = (sharedSettings != null) ?
        new File(SdkInitProvider.instance.context.getFilesDir().getPath() + "/forceCamera1API").exists() : false;

    if (forceCamera1API) {
      return false;
    }

    boolean allowed = true;
    String currentModel = Build.MODEL;
    int sdkVersion = Build.VERSION.SDK_INT;

    for (DeviceEntry deviceEntry : DeviceModels.models) {
      // This is a substring match, so an entry named "ABC" also matches the model "ABC-100".
      boolean isModelEqual = currentModel.contains(deviceEntry.name);

      // An entry whose minVersion is 28 does not exclude a device running SDK 29, and the loop
      // goes on to the next entry.
      if (isModelEqual) {
        // A listed model is excluded for all versions (-1) or for this SDK level
        if ((deviceEntry.minVersion == -1) || (deviceEntry.minVersion == sdkVersion)) {
          allowed = false;
          break;
        }
      }
    }

    return allowed && Camera2Controller.sharedState.hasUsableCamera();
  }

  public CameraController getView() {
    return (viewRef != null) ? viewRef.get() : null;
  }

  /**
   * Does nothing when the controller is gone. With an error handler set, it always shows the same
   * configuration-error texts, whatever error was passed.
   */
  public void reportError(CameraController.CameraError error) {
    if (viewRef != null) {
      CameraController view = viewRef.get();
      if (view != null) {
        Marker2 mainListener = view.errorHandler;

        if (mainListener != null) {
          // Expects the error handler to be a CameraErrorMarker; any other Marker2 implementation
          // fails this cast.
          DMSDetectorView mView = ((CameraErrorMarker) mainListener).view;

          mView.errorReporter.showMessage(DMSDetectorView.ErrorType2.Unexpected_Camera_Error,
              R.string.error_dis_title_camera_exception_configuration,
              R.string.error_dis_text_camera_configuration_exception);
        } else {
          Intent errorDialog = new Intent(SdkInitProvider.instance.context, AlertDialogActivity.class);
          // Only the ordinal is sent, so the dialog depends on the order of the CameraError
          // constants.
          errorDialog.putExtra("ErrorCode", error.ordinal());
          // Needed because the activity is started from the application context, not from an
          // activity.
          errorDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          SdkInitProvider.instance.context.startActivity(errorDialog);
        }
      }
    }
  }

  public boolean isPreviewSurfaceMissing(SurfaceTexture texture) {
    return this.surfaceTexture == null;
  }
}
