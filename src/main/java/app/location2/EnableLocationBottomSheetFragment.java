/*
 * A full-screen dialog that takes the user through three steps: granting fine location permission,
 * turning on device location, and fetching one location for the caller. onAttach pulls its
 * dependencies from the application component. onViewCreated attaches the presenter and wires the
 * debounced button. A granted permission leads to requestLocationSettings. A successful or
 * resolved settings check leads to startLocationFetch. The presenter returns the fix through
 * onLocationReceived, which hands it to locationCallback and dismisses. Subclasses supply the
 * abstract hooks called at each step. The presenter's doNotAskAgain and bottomSheetShown flags are
 * shared with EnableButtonClick and onResume, and they track a detour through the app settings
 * screen.
 */
package app.location2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.EnableLocationBottomSheetPresenter;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import app.di2.AppComponent;
import app.delivery.util.FragmentExtensionsKt;
import app.location.DeviceLocationProvider;
import app.earnings.ui.chart.LocationCallbacks;
import app.util2.LocationPermissionChecker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public abstract class EnableLocationBottomSheetFragment extends DialogFragment
      implements LocationCallbacks, OnSuccessListener<LocationSettingsResponse>, OnFailureListener {

   /**
    * Request code for the settings-resolution dialog; onActivityResult matches on it.
    */
   private static final int REQUEST_CHECK_SETTINGS = 200;
   /**
    * Request code for the fine location permission prompt; onRequestPermissionsResult matches on
    * it.
    */
   private static final int PERMISSION_REQUEST_CODE = 100;
   /**
    * Cache of views looked up by id, keyed by Integer, filled lazily by findCachedView and emptied
    * in onDestroyView.
    */
   public HashMap         views;
   /**
    * Receives the fetched location; it must be set before a location arrives, or
    * onLocationReceived throws.
    */
   public Function1<? super Location, kotlin.Unit> locationCallback;
   public LocationPermissionChecker permissionManager;
   public EnableLocationBottomSheetPresenter presenter;
   public DeviceLocationProvider locationManager;

   @Override
   public int getTheme() {
      return R.style.FullScreenDialog;
   }

   @Override
   public void onChecked(boolean visible) {
      // Shows or hides the loading overlay; it does nothing if the view hierarchy is gone.
      View container = this.findCachedView(R.id.loadingProgressBarContainer);

      if (container != null) {
         app.util.AppUtilsKt.changeVisibility(container, visible);
      }

   }

   @Override
   public void onDismiss() {
      ((AppCompatButton) this.findCachedView(R.id.enableLocationButton)).setText(R.string.action_enable_location_service_setting);
   }

   public abstract void prepareResolution();

   public abstract void onPermissionRequestStart();

   public abstract void onSettingsCheckStart();

   public abstract void onActivityCancelled(int resultCode);

   public abstract void onLocationError(Throwable error);

   public abstract void onResolveFailed(IntentSender.SendIntentException exception);

   public abstract void onSettingsResolved();

   public abstract void onSettingsOk();

   public abstract void onBeforeLocationFetch();

   public abstract void onPermissionDenied();

   public abstract void onRationaleRequired();

   public abstract void onPermissionGranted();

   public abstract void onAfterOpenSettings();

   @Override
   public void onPageSelected(int action) {
      // Shows the given string resource as a snackbar anchored on the root layout.
      ConstraintLayout root = (ConstraintLayout)this.findCachedView(R.id.rootLayout);
      Intrinsics.checkNotNullExpressionValue(root, "rootLayout");
      FragmentExtensionsKt.showSnackbarWithResId(root ,action);
   }

   @Override
   public void onViewCreated( View view,  Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      EnableLocationBottomSheetPresenter presenter = this.presenter;

      if (presenter != null) {
         Lifecycle lifecycle = this.getLifecycle();
         Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
         // The presenter is attached with this fragment's lifecycle so that it can call back into
         // this view.
         presenter.attach(this, lifecycle);
         AppCompatButton button = (AppCompatButton) this.findCachedView(R.id.enableLocationButton);
         Intrinsics.checkNotNullExpressionValue(button, "enableLocationButton");
         // The click is debounced, so rapid taps don't start overlapping permission or settings
         // flows.
         app.util.AppUtilsKt.setClickListenerWithDebounce(button, new EnableButtonClick(this));
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
         throw null;
      }
   }

   @Override
   public void onLocationReceived( Location location) {
      Intrinsics.checkNotNullParameter(location, "location");
      Function1 callback = this.locationCallback;
      if (callback != null) {
         callback.invoke(location);
         // The dialog closes only after the callback has run, so each successful fetch ends the
         // sheet.
         this.dismiss();
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("onSuccessListener");
         throw null;
      }
   }

   @Override
   public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return inflater.inflate(R.layout.enable_location_bottom_sheet, container, false);
   }

   @Override
   public void onDestroyView() {
      // Hides the loading overlay before the view cache is cleared.
      this.onChecked(false);
      super.onDestroyView();
      this.clearViews();
   }

   public void clearViews() {
      HashMap cache = this.views;
      if (cache != null) {
         cache.clear();
      }

   }

   public View findCachedView(int id) {
      // Creates the cache on first use. A lookup that finds nothing stores null, so the next call
      // looks that id up again; with no root view it returns null without caching.
      if (this.views == null) {
         this.views = new HashMap();
      }

      View cached = (View) this.views.get(Integer.valueOf(id));
      if (cached == null) {
         View root = this.getView();
         if (root != null) {
            cached = root.findViewById(id);
            this.views.put(Integer.valueOf(id), cached);
         } else {
            cached = null;
         }
      }

      return cached;
   }

   public void requestLocationSettings() {
      // The hook runs before the asynchronous check. The result comes back to this fragment's
      // onSuccess or onFailure.
      this.onSettingsCheckStart();
      DeviceLocationProvider provider = this.locationManager;
      if (provider != null) {
         provider.requestSettings((OnSuccessListener) this, (OnFailureListener) this);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("appLocationManager");
         throw null;
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // The case has no break and falls into an empty default, so other request codes are ignored.
      switch (requestCode) {
         case REQUEST_CHECK_SETTINGS:
            // Any other result, including a cancel, counts as the user
            // declining and shows the enable-location error.
            if (resultCode != Activity.RESULT_OK) {
               this.onActivityCancelled(resultCode);
               this.onPageSelected(R.string.error_enable_location_service);
            } else {
               this.onSettingsResolved();
               // When the user accepts the resolution dialog, the flow goes straight on to
               // fetching a location.
               this.startLocationFetch();
            }
         default:
      }
   }

   public final void startLocationFetch() {
      this.onBeforeLocationFetch();
      EnableLocationBottomSheetPresenter presenter = this.presenter;
      if (presenter != null) {
         presenter.getLocation();
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
         throw null;
      }
   }

   @Override
   public void onAttach( Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Dependencies are set before super.onAttach, and each attach creates a new presenter.
      AppComponent  component = (AppComponent )SparkDriverApplication.instance.appComponent;
      this.locationManager = component.getDeviceLocationProvider();
      this.permissionManager = component.getLocationPermissionChecker();
      this.presenter = new EnableLocationBottomSheetPresenter(component.getSettingsRepository(),component.getDeviceLocationProvider());
      super.onAttach(context);
   }

   @Override
   public void requestLocationAccess() {
      LocationPermissionChecker checker = this.permissionManager;
      if (checker != null) {
         // Without fine location the permission is requested, and the answer arrives in
         // onRequestPermissionsResult; with it, the flow skips to the settings check.
         if (!checker.hasFineLocationPermission()) {
            this.onPermissionRequestStart();
            Intrinsics.checkNotNullParameter(this, "$this$requestLocationPermission");
            String[] requested = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
            (this).requestPermissions(requested, PERMISSION_REQUEST_CODE);
         } else {
            this.requestLocationSettings();
         }
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("permissionManager");
         throw null;
      }
   }

   @Override
   public void onRetry() {
      // Opens this app's system details screen, where the user can grant the permission by hand.
      // If there is no activity, the package name in the URI is null.
      Intent intent = new Intent();
      intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
      Activity activity = this.getActivity();
      intent.setData(Uri.fromParts("package", activity != null ? activity.getPackageName() : null, null));
      this.startActivity(intent);
      this.onAfterOpenSettings();
   }

   @Override
   public void onResume() {
      super.onResume();
      LocationPermissionChecker checker = this.permissionManager;
      if (checker == null) {
         Intrinsics.throwUninitializedPropertyAccessException("permissionManager");
         throw null;
      }
      // Nothing resumes unless the permission is now granted.
      if (checker.hasFineLocationPermission()) {
         EnableLocationBottomSheetPresenter presenter = this.presenter;
         if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
         }
         // Back from the app settings screen with the permission now granted
         if (presenter.bottomSheetShown) {
            // The flags are reset so that a later resume doesn't start a second settings check.
            this.requestLocationSettings();
            presenter.setDoNotAskAgain(false);
            presenter.bottomSheetShown = false;
         }
      }
   }

   @Override
   public void onRequestPermissionsResult(int requestCode,  String[] permissions,  int[] grantResults) {
      Intrinsics.checkNotNullParameter(permissions, "permissions");
      Intrinsics.checkNotNullParameter(grantResults, "grantResults");
      switch (requestCode) {
         case PERMISSION_REQUEST_CODE:
            // Takes each permission in order. A rationale case dismisses the sheet and stops. A
            // missing permission sets doNotAskAgain and moves on to the next one. The first
            // granted permission goes on to the settings check and stops. For example, a single
            // fine location request denied permanently has no rationale and isn't granted, so
            // doNotAskAgain becomes true and the next button press opens app settings.
            int count = permissions.length;

            NextPermission: {
               int index = 0;

               while (index < count) {
                  String permission = permissions[index];
                  // Android asks for a rationale after an ordinary denial. The sheet then closes
                  // and the subclass decides what to show.
                  if (this.shouldShowRequestPermissionRationale(permission)) {
                     this.dismiss();
                     this.onRationaleRequired();
                     break NextPermission;
                  }

                  LocationPermissionChecker checker = this.permissionManager;
                  if (checker != null) {
                     if (!checker.hasPermission(permission)) {
                        EnableLocationBottomSheetPresenter presenter = this.presenter;
                        if (presenter != null) {
                           // Marks the permission as no longer requestable in place, so
                           // EnableButtonClick's next run goes to app settings.
                           presenter.setDoNotAskAgain(true);
                           this.onPermissionDenied();
                        } else {
                           Intrinsics.throwUninitializedPropertyAccessException("presenter");
                           throw null;
                        }

                        ++index;
                        continue;
                     } else {
                        this.onPermissionGranted();
                        this.requestLocationSettings();
                     }
                     break NextPermission;
                  }

                  Intrinsics.throwUninitializedPropertyAccessException("permissionManager");
                  throw null;
               }
            }
            break;
         default:
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }
   }

   @Override
   public void onSuccess(LocationSettingsResponse response) {
      Intrinsics.checkNotNullParameter(response, "response");
      Lifecycle lifecycle = this.getLifecycle();
      Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
      // The success callback is logged through logError together with the current lifecycle state.
      app.util.AppUtilsKt.logError("EnableLocationBottomSheet", (Throwable) null, "checkLocationService:OnSuccessListener current state: " + ((LifecycleRegistry) lifecycle).getCurrentState());
      // A result that arrives before the fragment is started, or after it has stopped, is only
      // logged and then dropped.
      if (FragmentExtensionsKt.isAtLeastStarted(this)) {
         this.onSettingsOk();
         this.startLocationFetch();
      }

   }

   @Override
   public void onFailure(Exception e) {
      Intrinsics.checkNotNullParameter(e, "e");
      Lifecycle lifecycle = this.getLifecycle();
      Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
      app.util.AppUtilsKt.logError("EnableLocationBottomSheet", (Throwable) null, "checkLocationService:OnFailureListener current state: " + ((LifecycleRegistry) lifecycle).getCurrentState());
      if (FragmentExtensionsKt.isAtLeastStarted(this)) {
         // A resolvable failure shows the system dialog for turning on location; the user's choice
         // comes back to onActivityResult with REQUEST_CHECK_SETTINGS.
         if (e instanceof ResolvableApiException) {
            try {
               this.prepareResolution();
               this.startIntentSenderForResult(((ResolvableApiException) e).getResolution().getIntentSender(), REQUEST_CHECK_SETTINGS, (Intent) null, 0, 0, 0, (Bundle) null);
               // Returns so that a started resolution isn't also reported as an error.
               return;
            } catch (IntentSender.SendIntentException sendException) {
               app.util.AppUtilsKt.logError("EnableLocationBottomSheet", (Throwable) sendException, "Error on trying to resolve ResolvableApiException");
               this.onResolveFailed(sendException);
            }
         }

         // This is reached for any failure that isn't resolvable, and also when sending the
         // resolution intent fails.
         this.onLocationError((Throwable) e);
         this.onPageSelected(R.string.error_enable_location_service);
      }

   }
}
