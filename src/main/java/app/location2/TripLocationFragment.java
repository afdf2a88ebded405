/*
 * Fragment counterpart of TripLocationActivity: onAttach sets the base map and analytics helpers
 * plus a CheckTripLocationPresenter and a location tracker, and onStart attaches the presenter to
 * the view lifecycle. retrieveLastLocation delegates to the presenter. requestLocation logs and
 * tracks a failed fetch, then shows EnableTripLocationBottomSheet with the success callback
 * wrapped in FragmentLocationCallback.
 */
package app.location2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.ui.CheckTripLocationPresenter;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import app.analytics.events.LocationEventTracker;
import app.di2.AppComponent;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class TripLocationFragment extends BaseFragment implements LocationFetcher {

  public CheckTripLocationPresenter tripLocationPresenter;

  @NonNull
  public LocationEventTracker locationAnalyticsManager;

  @SuppressLint("MissingPermission")
  public final void retrieveLastLocation(@NonNull final Function1<? super Location, Unit> success,
                                         @NonNull final Trip trip) {
    AppUtilsKt.logInfo("CheckTripLocationFragment", "retrieveLastLocation for trip: " + trip.getTripId());
    tripLocationPresenter.checkTripLocation(success, trip);
  }

  @Override
  public void requestLocation(@NonNull final Function1<? super Location, Unit> success,
                              @NonNull final Trip trip,
                              @NonNull final Throwable throwable) {
    AppUtilsKt.logError("CheckTripLocationFragment", throwable, "onRetrieveLocationError for trip: " + trip.getTripId());
    locationAnalyticsManager.trackLocationError(trip, throwable.getMessage());

    // Same flow as the activity version, but logged under its own tag and shown through the
    // fragment's dialog helper.
    app.delivery.util.FragmentExtensionsKt.showDialog(this, EnableTripLocationBottomSheet.Companion.newInstance(
      trip,
      new FragmentLocationCallback(success)
    ));
  }

  @Override
  public void onAttach(Context context) {
    AppComponent appComponent = (AppComponent) SparkDriverApplication.instance.appComponent;

    this.mapManager = appComponent.getMapIntentLauncher();
    this.mapAnalyticsManager = appComponent.getMapErrorAnalytics();
    this.uiAnalyticsManager = appComponent.getUiAnalyticsManager();

    // Set before super.onAttach so the presenter exists when onStart attaches it.
    this.tripLocationPresenter = appComponent.getCheckTripLocationPresenter();
    this.locationAnalyticsManager = appComponent.getLocationEventTracker();
    super.onAttach(context);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs on every start and passes the view lifecycle, which ends at onDestroyView, rather than
    // the fragment lifecycle; getViewLifecycleOwner throws if the fragment has no view.
    tripLocationPresenter.attach(this, getViewLifecycleOwner().getLifecycle());
  }

  @Override
  public void onViewDestroyed() {
    // -- OVERRIDE TO DO WORK ON DESTROY
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    onViewDestroyed();
  }
}
