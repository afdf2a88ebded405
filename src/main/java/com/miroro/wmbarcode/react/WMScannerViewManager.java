/*
 * Provides the WMScannerView native UI component. createViewInstance builds a ScannerView, stores
 * it as the single permission and lifecycle subscriber, listens for host lifecycle events and
 * requests camera permission when it is missing. Host resume and pause are passed on to the view's
 * detector view, and a granted camera result runs the view's scanner setup. Scans and errors from
 * the view return through onScanReceived and onScanError and go to the JS component as bubbling
 * events. The subscriber fields hold only the most recently created view and are cleared when a
 * view is dropped.
 */
package com.miroro.wmbarcode.react;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.talbemex.dis.DMSDetectorView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Map;
import java.util.Objects;

import barcode.scanner.LifecycleSubscriber;
import barcode.scanner.PermissionSubscriber;
import barcode.scanner.ScanEventListener;
import barcode.scanner.scanners.ScannerView;

public class WMScannerViewManager extends SimpleViewManager<ScannerView> implements ScanEventListener, PermissionListener, LifecycleEventListener {

  // We export this name string to JS app.
  // Within JS we would "requireNativeComponent(WMScannerView)" to get
  // at properties of this view, or reference within the "UIManager" apis
  private static final String REACT_CLASS = "WMScannerView";
  /**
   * Both subscriber fields point at the same ScannerView and are cast back to ScannerView where
   * used, so they must hold that type.
   */
  private PermissionSubscriber permissionEventSubscriber;
  private LifecycleSubscriber lifecycleEventSubscriber;
  /**
   * Kept so onDropViewInstance removes the lifecycle listener from the same context it was added
   * to.
   */
  private ThemedReactContext themedReactContext;

  // Return the view name accessible to React JS
  @Override
  public String getName() {
    return REACT_CLASS;
  }

  // Create the view instance
  @Override
  public ScannerView createViewInstance(ThemedReactContext reactContext) {
    Activity activity = reactContext.getCurrentActivity();
    // The manager itself is passed as the view's ScanEventListener, so scans from the view come
    // back to onScanReceived and onScanError.
    ScannerView view = new ScannerView(reactContext, activity, this);
    themedReactContext = reactContext;
    // Each new view replaces the previous one here, so with several views only the latest gets
    // lifecycle and permission calls.
    permissionEventSubscriber = view;
    lifecycleEventSubscriber = view;
    // Adds this manager for host resume and pause; onDropViewInstance removes it.
    reactContext.a.addLifecycleEventListener(this);

    /**
     * Check and request camera permissions
     */
    if (androidx.core.content.ContextCompat.checkSelfPermission(reactContext, Manifest.permission.CAMERA) !=
        PackageManager.PERMISSION_GRANTED &&
        activity instanceof PermissionAwareActivity) {
      ((PermissionAwareActivity) activity)
          .requestPermissions(
              new String[]{Manifest.permission.CAMERA},
              8888,
              this);
    }

    // The view is returned whether or not permission was requested. When the camera is already
    // granted, or the activity is not a PermissionAwareActivity, no request is made and
    // onRequestPermissionsResult does not run for this view.
    return view;
  }

  // Called when view is removed from screen. Clean up here.
  @Override
  public void onDropViewInstance(ScannerView view) {
    super.onDropViewInstance(view);
    // Clearing the subscribers makes onHostResume and onHostPause do nothing until another view is
    // created.
    permissionEventSubscriber = null;
    lifecycleEventSubscriber = null;
    if (themedReactContext != null) {
      themedReactContext.a.removeLifecycleEventListener(this);
    }
    themedReactContext = null;

    // The detector view may be null, so it is checked before d() is called.
    final DMSDetectorView detectorView = view.detectorView;
    if (detectorView != null) {
      detectorView.d();
    }
  }

  @Override
  public void onHostResume() {
    // The cast holds because this field is only ever set to a ScannerView; a null field or a null
    // detector view skips the call, and the same rule applies in onHostPause.
    ScannerView view = (ScannerView) lifecycleEventSubscriber;
    DMSDetectorView detectorView;
    if (view != null && (detectorView = view.detectorView) != null) {
      detectorView.e();
    }
  }

  @Override
  public void onHostPause() {
    ScannerView view = (ScannerView) lifecycleEventSubscriber;
    DMSDetectorView detectorView;
    if (view != null && (detectorView = view.detectorView) != null) {
      detectorView.f();
    }
  }

  /**
   * Nothing is done on destroy; the cleanup happens in onDropViewInstance.
   */
  @Override
  public void onHostDestroy() {
  }

  /**
   * Get the events and register the names to the React UI Manager
   *
   * @return Map
   */
  @Override
  public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
    // Each event maps to a bubbled registration name, so JS gets scanReceived as the
    // onScanReceived prop and scanError as onScanError; these keys must match the names passed to
    // receiveEvent below.
    MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
    builder.put("scanReceived",
        MapBuilder.of("phasedRegistrationNames",
            MapBuilder.of("bubbled", "onScanReceived")));
    builder.put("scanError",
        MapBuilder.of("phasedRegistrationNames",
            MapBuilder.of("bubbled", "onScanError")));
    return builder.build();
  }

  /*
   * All the props are managed here
   */

  @ReactProp(name = "isDetectionEnabled")
  public void setIsDetectionEnabled(ScannerView scannerView, boolean value) {
    // Each prop setter passes the JS value straight to the view, and React calls it whenever that
    // prop changes.
    scannerView.setIsDetectionEnabled(value);
  }

  @ReactProp(name = "isTorchOn")
  public void setIsTorchOn(ScannerView scannerView, boolean value) {
    scannerView.setIsTorchOn(value);
  }

  @ReactProp(name = "mode")
  public void setScanMode(ScannerView scannerView, String value) {
    scannerView.setScanMode(value);
  }

  @Override
  public void onScanReceived(Context context, int viewId, String symbology, String value) {
    // Events are sent only when the view's context is a ReactContext; otherwise nothing is sent.
    if (context instanceof ReactContext) {
      ReactContext reactContext = (ReactContext)context;

      WritableMap event = Arguments.createMap();
      event.putString("type", symbology);
      event.putString("value", value);

      // receiveEvent targets the view by its id, so only the component whose view reported the
      // scan gets onScanReceived with type and value.
      reactContext.getJSModule(RCTEventEmitter.class)
          .receiveEvent(viewId, "scanReceived", event);
    }
  }

  @Override
  public void onScanError(Context context, int viewId, String errcode, String errdesc) {
    if (context instanceof ReactContext) {
      ReactContext reactContext = (ReactContext)context;

      WritableMap event = Arguments.createMap();
      event.putString("code", errcode);
      event.putString("description", errdesc);

      // Errors reach the same component as onScanError with code and description fields.
      reactContext.getJSModule(RCTEventEmitter.class)
          .receiveEvent(viewId, "scanError", event);
    }
  }

  @Override
  public boolean onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
    ScannerView view = (ScannerView) permissionEventSubscriber;
    // Throws NullPointerException when no view is registered, as happens when the view was dropped
    // before the permission answer arrived.
    Objects.requireNonNull(view);

    // Setup scanner
    if (requestCode == 8888 && grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      // Runs for request code 8888 only when the camera permission was granted.
      view.setupScanner(true);
    }

    // Returns true for every request code, which tells React Native that this listener is finished
    // and can be removed.
    return true;
  }
}
