/*
 * Base fragment that takes map, map-error and UI analytics helpers from the application component
 * in onAttach. It uses them to open navigation to a customer or store, to check that a maps app
 * exists, and to show bottom sheets without duplicates. Map failures are logged, tracked and
 * reported in a snackbar when the view exists. Snackbars built by the static entry points are kept
 * in the snackbar field so onDestroyView can dismiss them before it calls the onViewDestroyed
 * hook.
 */
package app.location2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.swift.belnerel.model.DefaultNavComponentInfo;

import anivia.tracker.core.AnalyticsEvent;
import app.analytics.events.MapErrorAnalytics;
import app.analytics.events.MapTracker;
import app.analytics.events.TripEventLogger;
import app.di2.AppComponent;
import app.ui.bottomsheet.BaseBottomSheetDialogFragment;
import app.util.AppUtilsKt;
import app.util2.MapIntentLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class BaseFragment extends Fragment {

  @NonNull
  public MapIntentLauncher mapManager;
  @NonNull
  public MapErrorAnalytics mapAnalyticsManager;
  @NonNull
  public MapTracker uiAnalyticsManager;
  @Nullable
  public Snackbar snackbar;

  /** call when navigate to customer */
  public final void showCustomerLocationOnMap(@NonNull LatLng latLng, @Nullable String descriptionName, boolean showNavigationOptions) {
    // Any exception from the launcher is caught, logged, sent as a map error and, if the view
    // still exists, shown as a generic retry message.
    try {
      mapManager.launchMapNavigation(descriptionName, latLng, showNavigationOptions, null);
    } catch (Exception ex) {
      AppUtilsKt.logError(AppUtilsKt.getTagName(this), ex, "Error on opening customer location on map");
      mapAnalyticsManager.trackMapError(ex, "Error on opening customer location on map");
      // getView is null before the view is created or after it is destroyed, so no snack is shown
      // then.
      View rootView = getView();
      if (rootView != null) {
        AppUtilsKt.showSnack(rootView, getString(R.string.unknown_error_try_again));
      }
    }
  }

  /** call when navigate to store */
  public final void showStoreLocationOnMap(@Nullable String address, @NonNull LatLng latLng,
                                           @Nullable DefaultNavComponentInfo navInfo) {
    try {
      mapManager.launchMapNavigationDefault(address, latLng, navInfo);
    } catch (Exception ex) {
      AppUtilsKt.logError(AppUtilsKt.getTagName(this), ex, "Error on opening store location on map");
      mapAnalyticsManager.trackMapError(ex, "Error on opening store location on map");
      View rootView = getView();
      if (rootView != null) {
        AppUtilsKt.showSnack(rootView, getString(R.string.unknown_error_try_again));
      }
    }
  }

  public final void dismissSnackbar() {
    // Only a snackbar that is showing gets dismissed and cleared; one not yet shown stays in the
    // field.
    if (snackbar != null && snackbar.isShown()) {
      snackbar.dismiss();
      snackbar = null;
    }
  }

  /**
   * Default-argument entry point: bit 4 of the mask selects the retry action text,
   * bit 8 the orange action color; without bit 8 no action color is set.
   */
  public static void showSnackbarWithText(@NonNull BaseFragment fragment, @NonNull View rootLayout, @NonNull String text,
                                          int actionText, @Nullable Integer actionTextColor,
                                          @NonNull Function1<View, Unit> listener, int mask, Object unused) {
    // For example, a mask of 12 gives the retry label and the orange color, while 4 gives the
    // retry label with no color.
    if ((mask & 4) != 0) {
      actionText = R.string.retry;
    }
    Integer color;
    if ((mask & 8) != 0) {
      color = ContextCompat.getColor(fragment.requireContext(), R.color.orange);
    } else {
      color = null;
    }
    // Replaces any snackbar already held without dismissing it; the action listener forwards the
    // clicked view to the Kotlin callback.
    fragment.snackbar = Snackbar.make(rootLayout, text, Snackbar.LENGTH_INDEFINITE);
    if (fragment.snackbar != null) {
      fragment.snackbar.setAction(rootLayout.getResources().getString(actionText), new CallbackClickListener(listener));
    }
    if (color != null && fragment.snackbar != null) {
      fragment.snackbar.setActionTextColor(color);
    }
    if (fragment.snackbar != null) {
      fragment.snackbar.show();
    }
  }

  /**
   * Default-argument entry point: bit 4 of the mask selects the retry action text,
   * bit 8 the orange action color; without bit 8 no action color is set.
   */
  public static void showSnackbarWithAction(@NonNull BaseFragment fragment, @NonNull View rootLayout, int textRes,
                                            int actionTextRes, @Nullable Integer actionTextColor,
                                            @NonNull Function1<View, Unit> listener, int mask, Object unused) {
    if ((mask & 4) != 0) {
      actionTextRes = R.string.retry;
    }
    Integer color;
    if ((mask & 8) != 0) {
      color = ContextCompat.getColor(fragment.requireContext(), R.color.orange);
    } else {
      color = null;
    }
    // Same as showSnackbarWithText, except the message comes from a string resource id.
    fragment.snackbar = Snackbar.make(rootLayout, textRes, Snackbar.LENGTH_INDEFINITE);

    if (fragment.snackbar != null) {
      fragment.snackbar.setAction(rootLayout.getResources().getString(actionTextRes), new CallbackClickListener(listener));
    }
    if (color != null && fragment.snackbar != null) {
      fragment.snackbar.setActionTextColor(color);
    }
    if (fragment.snackbar != null) {
      fragment.snackbar.show();
    }
  }

  public final void showRedSnackbar(@NonNull final View rootLayout, @StringRes int text) {
    // A local snackbar that is not stored in the field, so dismissSnackbar and onDestroyView do
    // not touch it; it closes on its own after the long duration.
    final Snackbar redSnackbar = Snackbar.make(rootLayout, text, Snackbar.LENGTH_LONG);
    final View snackbarView = redSnackbar.getView();
    snackbarView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.sw_red));
    redSnackbar.show();
  }

  @NonNull
  public final MapTracker getUiAnalyticsManager() {
    return uiAnalyticsManager;
  }

  /**
   * Checks if app has maps app for showing list store.
   * Executes [success] when it is resolvable, shows an error message if
   * it is not.
   * */
  public final void navigateIfMapAvailable(@NonNull Function0<Unit> success) {
    // The coordinates are never shown; the intent is built only to ask whether any installed app
    // can resolve a map intent.
    final LatLng dummyLatLng = new LatLng(0.0, 0.0);
    final Intent dummyIntent = mapManager.buildLatLngIntent(dummyLatLng);
    if (mapManager.isResolvable(dummyIntent)) {
      success.invoke();
    } else {
      // With no map app, success is not called; an analytics event is sent, and a snack is shown
      // if the view exists.
      mapAnalyticsManager.sendEvent(
        mapAnalyticsManager.buildEvent2("map", "mapAppNotInstalled")
      );
      View rootView = getView();
      if (rootView != null) {
        String errorMsg = getString(R.string.trip_error_no_navigation_app_installed);
        AppUtilsKt.showSnack(rootView, errorMsg);
      }
    }
  }

  /** Default-argument entry point; the logger and the trip are always dropped. */
  public static void showBottomSheet(@NonNull final BaseFragment fragment,
                                     @NonNull final BaseBottomSheetDialogFragment bottomSheet,
                                     @Nullable final TripEventLogger tripEventLogger,
                                     @Nullable final Trip trip,
                                     int mask, Object unused) {
    fragment.showBottomSheetSafely(bottomSheet, null, null);
  }

  /** Default-argument entry point; the navigation info is always dropped. */
  public static void showStoreLocation(@NonNull final BaseFragment fragment,
                                       @Nullable final String address,
                                       @NonNull final LatLng latLng,
                                       @Nullable final DefaultNavComponentInfo navInfo,
                                       int mask, Object unused) {
    fragment.showStoreLocationOnMap(address, latLng, null);
  }

  public final void showBottomSheetSafely(@NonNull final BaseBottomSheetDialogFragment bottomSheet,
                                          @Nullable final TripEventLogger tripEventLogger,
                                          @Nullable final Trip trip) {
    // The title doubles as the fragment tag, so two sheets with the same title count as one.
    final String tag = bottomSheet.getTitle();
    final FragmentManager childManager = getChildFragmentManager();

    // A sheet already added under the tag is not shown again; the logger, if given, records the
    // duplicate.
    if (childManager.findFragmentByTag(tag) instanceof BaseBottomSheetDialogFragment) {
      if (tripEventLogger != null) {
        tripEventLogger.logLoadingBottomSheetAlreadyAdded(trip, tag);
      }
      return;
    }

    try {
      // showNow commits at once and throws if the fragment manager has already saved its state,
      // which leads to the fallback below.
      bottomSheet.showNow(childManager, tag);

      if (tripEventLogger != null) {
        tripEventLogger.logBottomSheetShown(trip, tag);
      }
    } catch (Exception exception) {
      // The error event records the tag and whether the fragment was resumed when showing failed.
      boolean fragmentResumed = getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
      AnalyticsEvent event = uiAnalyticsManager.buildErrorEvent2(
          exception,
          "bottomSheet",
          "Error on trying to show bottom sheet");
      event.params.put("tag", tag);
      event.params.put("fragmentResumed", fragmentResumed);
      uiAnalyticsManager.sendEvent(event);

      // Falls back to a plain add only if no fragment holds the tag yet; commitAllowingStateLoss
      // may lose the sheet if the state is later restored, and otherwise the duplicate is logged.
      if (childManager.findFragmentByTag(tag) == null) {
        FragmentTransaction transaction = childManager.beginTransaction();
        transaction.add(bottomSheet, tag);
        transaction.commitAllowingStateLoss();
      } else if (tripEventLogger != null) {
        tripEventLogger.logLoadingBottomSheetAlreadyAdded(trip, tag);
      }
    }
  }

  @Override
  public void onAttach(Context context) {
    // Dependencies are assigned before super.onAttach, so they are set by the time any later
    // lifecycle callback runs.
    AppComponent appComponent = (AppComponent) SparkDriverApplication.instance.appComponent;
    this.mapManager = appComponent.getMapIntentLauncher();
    this.mapAnalyticsManager = appComponent.getMapErrorAnalytics();
    this.uiAnalyticsManager = appComponent.getUiAnalyticsManager();

    super.onAttach(context);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The snackbar is dismissed once the view is gone so it does not outlive it, and then
    // subclasses get the onViewDestroyed hook.
    dismissSnackbar();
    onViewDestroyed();
  }

  /**
   * Empty hook called at the end of onDestroyView.
   */
  public void onViewDestroyed() {}

}
