/*
 * Activity base that takes a CheckTripLocationPresenter and a location error tracker from the
 * application component, then attaches the presenter to the activity lifecycle after onCreate.
 * retrieveLastLocation hands the success callback and the trip to the presenter. requestLocation
 * handles a failed fetch by logging, tracking the error and showing EnableTripLocationBottomSheet,
 * which gets the same success callback wrapped in TripLocationCallback.
 */
package app.location2;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.ui.CheckTripLocationPresenter;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import app.analytics.events.LocationEventTracker;
import app.di2.AppComponent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class TripLocationActivity extends BaseActivity implements LocationFetcher {

  public CheckTripLocationPresenter tripLocationPresenter;

  @NonNull
  public LocationEventTracker locationAnalyticsManager;

  @Override
  public void requestLocation(@NonNull final Function1<? super Location, Unit> success,
                              @NonNull final Trip trip,
                              @NonNull final Throwable throwable) {
    app.util.AppUtilsKt.logError("CheckTripLocationActivity", throwable, "onRetrieveLocationError for trip: " + trip.getTripId());
    // getMessage may be null, and that null is passed to the tracker as is.
    locationAnalyticsManager.trackLocationError(trip, throwable.getMessage());

    app.util.AppUtilsKt.showDialog(this, EnableTripLocationBottomSheet.Companion.newInstance(
      trip,
      new TripLocationCallback(success)
    ));
  }

  @SuppressLint("MissingPermission")
  public final void retrieveLastLocation(@NonNull final Function1<? super Location, Unit> success,
                                         @NonNull final Trip trip) {
    app.util.AppUtilsKt.logInfo("CheckTripLocationActivity", "retrieveLastLocation for trip: " + trip.getTripId());
    tripLocationPresenter.checkTripLocation(success, trip);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Both fields are set before super.onCreate, so they are ready during BaseActivity setup, and
    // attach runs only after that returns.
    AppComponent appComponent = (AppComponent) SparkDriverApplication.instance.appComponent;
    tripLocationPresenter = appComponent.getCheckTripLocationPresenter();

    locationAnalyticsManager = appComponent.getLocationEventTracker();
    super.onCreate(savedInstanceState);

    tripLocationPresenter.attach(this, getLifecycle());
  }
}
