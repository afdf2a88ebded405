/*
 * Receives fused-location broadcasts and posts device positions through the trip repository,
 * routing on the TrackingRequestCode extra: 1234 for trip tracking, 1235 for driver tracking.
 * onReceive hands trip broadcasts to dispatchIfSignedIn, which either runs the trip handler or
 * stops the matching tracking service. Driver broadcasts first zip batching eligibility, login
 * state and fine-location permission. handleLocation posts a driver-only location when the device
 * moved at least 100 meters from the position saved in preferences, while postTripLocation posts
 * every accurate fix with the current trip and task. Every subscription made here goes into one
 * CompositeDisposable, which a sign-out clears.
 */
package com.miroro.sparkdriver.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.Date;
import java.util.Objects;

import org.joda.time.DateTime;

import app.analytics.events.TrackingServiceAnalytics;
import app.analytics.events.TripEventLogger;
import app.auth.AuthRepository;
import app.data.trip.TripRepository;
import app.di2.AppComponent;
import app.di2.AppModule;
import app.driver.DriverUseCase;
import app.location.AuthAndPermissionCheck;
import app.location.IgnoreResultConsumer;
import app.location.TrackingErrorLogger;
import app.location.TrackingLocationDispatcher;
import app.location.TrackingServiceController;
import app.location.TripTrackingLocationHandler;
import app.location.LocationPreferences;
import app.prefs.TaskPreferences;
import app.util2.LocationPermissionChecker;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.completable.CompletableEmpty;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Broadcast Receiver for getting location updates per the FusedLocationProvider
 */
public class TrackingLocationReceiver extends BroadcastReceiver {

    public TripRepository tripRepository;

    public TaskPreferences taskRepository;

    public AuthRepository authenticationRepository;

    public TripEventLogger tripAnalyticsManager;

    public TrackingServiceAnalytics trackingServiceAnalyticsManager;

    public TrackingServiceController trackingServiceManager;

    public FusedLocationProviderClient fusedLocationClient;

    public DriverUseCase driverUseCase;

    public LocationPreferences deviceLocationRepository;

    public LocationPermissionChecker permissionManager;

    /**
     * Collects the post and zip subscriptions so that dispatchIfSignedIn can cancel all of them on
     * sign-out; clear, rather than dispose, leaves it able to accept later subscriptions.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Android creates receivers through the no-argument constructor, so dependencies are pulled
     * from the application's AppComponent here instead of being injected.
     */
    public TrackingLocationReceiver() {
        app.util.AppUtilsKt.logInfo("TrackingLocationReceiver", "TrackingLocationReceiver");
        SparkDriverApplication application = SparkDriverApplication.getInstance();
        AppComponent appComponent = (AppComponent) application.appComponent;
        tripRepository = appComponent.getTripRepository();
        taskRepository = appComponent.taskPreferencesProvider.get();
        authenticationRepository = appComponent.authenticationRepositoryProvider.get();
        tripAnalyticsManager = appComponent.getTripAnalyticsManager();
        trackingServiceAnalyticsManager = appComponent.getTrackingServiceAnalyticsManager();
        trackingServiceManager = appComponent.getTrackingServiceController();
        // The client is built from the application context; a null result makes requireNonNull
        // throw NullPointerException with the given message.
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(appComponent.appModule.application.getApplicationContext());
        Objects.requireNonNull(fusedLocationProviderClient, "Cannot return null from a non-@Nullable @Provides method");
        fusedLocationClient = fusedLocationProviderClient;
        AppModule.provideContext(appComponent.appModule);
        driverUseCase = appComponent.getDriverUseCase();
        deviceLocationRepository = appComponent.getLocationPreferences();
        permissionManager = appComponent.getLocationPermissionChecker();
    }

    /**
     * Method formats location details
     *
     * @param location object value received by listener
     * @return String
     */
    public static String describeLocation(Location location) {
        // Builds a log line: accuracy is a float widened to double, and getTime, in milliseconds
        // since the epoch, becomes a Date, e.g. "latitude:51.5, longitude:-0.12, accuracy:8.0,
        // time at location:..." before the date text.
        return "latitude:" + location.getLatitude()
                + ", longitude:" + location.getLongitude()
                + ", accuracy:" + (double) location.getAccuracy()
                + ", time at location:" + new Date(location.getTime());
    }

    /**
     * Fallback when the intent has no TrackingRequestCode extra; 0 matches neither 1234 nor 1235,
     * so it always reaches a default branch that only logs.
     */
    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * Runs the callback while the user is signed in, otherwise stops the tracking service
     * that belongs to the intent's request code.
     */
    public final void dispatchIfSignedIn(Intent intent, Function1<? super Intent, Unit> onSignedIn, Function0<Boolean> isSignedIn) {
        // isSignedIn is evaluated on each call, at broadcast time, so a sign-out between
        // broadcasts takes effect on the next one.
        if (isSignedIn.invoke()) {
            onSignedIn.invoke(intent);
        } else {
            app.util.AppUtilsKt.logInfo("TrackingLocationReceiver", "stopTrackingService, user signed out");
            // Clearing disposes location posts still in flight before the service is stopped, so
            // their callbacks no longer run after sign-out.
            disposables.clear();
            // The same extra that routed the broadcast picks which service to stop: 1234 stops
            // trip tracking, 1235 driver tracking.
            int requestCode = intent.getIntExtra("TrackingRequestCode", DEFAULT_REQUEST_CODE);
            switch (requestCode) {
                case 1234:
                    trackingServiceManager.stopTripTracking();
                    break;
                case 1235:
                    trackingServiceManager.stopDriverTracking();
                    break;
                default:
                    app.util.AppUtilsKt.logInfo("TrackingLocationReceiver", "LOCATION_REQUEST is missing from one of the tracking service");
                    break;
            }
        }
    }

    /**
     * Method handles what to do when new location is received
     *
     * @param currentLocation location object value
     */
    public final void handleLocation(final Location currentLocation) {
        // A fix without accuracy is treated like a missing one: nothing is posted or saved, and
        // only an analytics event records which case occurred.
        if (currentLocation != null && currentLocation.hasAccuracy()) {
            SharedPreferences preferences = deviceLocationRepository.sharedPreferences;
            // Coordinates are stored as raw long bits because SharedPreferences has no double
            // type; with nothing saved yet, the default 0L decodes to 0.0, so the first fix is
            // measured from latitude 0, longitude 0.
            double lastLongitude = Double.longBitsToDouble(preferences.getLong("com.miroro.sparkdriver.KEY_DEVICE_LOCATION_LONGITUDE", 0L));
            double lastLatitude = Double.longBitsToDouble(preferences.getLong("com.miroro.sparkdriver.KEY_DEVICE_LOCATION_LATITUDE", 0L));
            // distanceBetween writes the distance in meters to index 0 and the initial and final
            // bearings to indices 1 and 2, so the array needs at least one element.
            float[] distance = new float[3];
            Location.distanceBetween(currentLocation.getLatitude(), currentLocation.getLongitude(), lastLatitude, lastLongitude, distance);
            // Only post when the device moved at least 100 meters since the last saved location
            boolean lastLocationIfSignificantlyChanged = distance[0] >= 100;
            // For example, a fix 80 meters from the saved one is skipped, while one 120 meters
            // away is posted.
            if (lastLocationIfSignificantlyChanged) {
                // Trip and task are passed as null, so this post carries only the driver; the log
                // line is written when the chain is subscribed, not when it is built.
                Completable postLocation = driverUseCase.getDriver()
                        .flatMapCompletable(driver -> tripRepository.postLocation(currentLocation, driver, null, null))
                        .doOnSubscribe(disposable1 -> app.util.AppUtilsKt.logInfo("TrackingLocationReceiver", "Trying to send location -> " + describeLocation(currentLocation)));
                // Errors are only logged, never retried, and the disposable is kept so that a
                // sign-out can cancel the post.
                final Disposable disposable = app.util.AppUtilsKt.applySchedulersCompletable(postLocation)
                        .subscribe(
                                EmptyAction.INSTANCE,
                                throwable -> {
                                    app.util.AppUtilsKt.logError("TrackingLocationReceiver", throwable, "postTrackingLocation Error -> " + describeLocation(currentLocation));
                                }
                        );
                disposables.add(disposable);
            } else {
                app.util.AppUtilsKt.logError("TrackingLocationReceiver", null, "Distance between last location and current is same, so not posting the location!!");
            }
            // The current fix is saved whether or not it was posted, so the next comparison is
            // against the previous fix rather than the last posted one; apply writes in the
            // background.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("com.miroro.sparkdriver.KEY_DEVICE_LOCATION_LONGITUDE", Double.doubleToRawLongBits(currentLocation.getLongitude()));
            editor.putLong("com.miroro.sparkdriver.KEY_DEVICE_LOCATION_LATITUDE", Double.doubleToRawLongBits(currentLocation.getLatitude()));
            // Accuracy is a float widened to double before its bits are stored, so a reader must
            // decode it with longBitsToDouble.
            editor.putLong("com.miroro.sparkdriver.KEY_DEVICE_LOCATION_ACCURACY", Double.doubleToRawLongBits(currentLocation.getAccuracy()));
            editor.apply();
        } else {
            app.util.AppUtilsKt.logInfo("TrackingLocationReceiver", "Location is null or has no accuracy, not sending any values");
            // The two event names separate a missing fix from one without accuracy; no trip is
            // passed to this analytics call.
            if (currentLocation == null) {
                trackingServiceAnalyticsManager.trackTrackingService(null, "locationWasNull");
            } else {
                trackingServiceAnalyticsManager.trackTrackingService(null, "locationHasNoAccuracy");
            }
        }
    }

    /**
     * Method handles new location
     *
     * @param currentLocation location
     */
    public final void postTripLocation(final Location currentLocation) {
        // Trip and driver are fetched together first; if either source fails, the zip fails and
        // the error handler below logs it.
        Completable postLocation =
                Single.zip(
                        tripRepository.getCurrentTrip(),
                        driverUseCase.getDriver(),
                        TripDriverZipper.INSTANCE
                ).flatMapCompletable(value -> {
                    // TripDriverZipper returns a raw Object, so the pair is cast back; its first
                    // element is the trip and its second the driver.
                    @SuppressWarnings("unchecked")
                    Pair<Trip, Driver> tripDriverPair = (Pair<Trip, Driver>) value;
                    Completable result;
                    // The location check sits inside flatMapCompletable so that an invalid fix can
                    // still be logged against the current trip.
                    if (currentLocation != null && currentLocation.hasAccuracy()) {
                        // Unlike handleLocation, there is no 100-meter threshold here: every
                        // accurate fix is posted with the driver, trip and current task.
                        result =
                                tripRepository.postLocation(currentLocation, tripDriverPair.getSecond(), tripDriverPair.getFirst(), taskRepository.getTask())
                                        .doOnSubscribe(disposable12 -> app.util.AppUtilsKt.logInfo("TrackingLocationReceiver", "Trying to send location for trip ID -> " + tripDriverPair.getFirst() + " and " + describeLocation(currentLocation)));
                    } else {
                        app.util.AppUtilsKt.logInfo("TrackingLocationReceiver", "Location is null or has no accuracy, not sending any values");
                        if (currentLocation == null) {
                            tripAnalyticsManager.logLocationErrorEvent(tripDriverPair.getFirst(), "locationWasNull");
                        } else {
                            tripAnalyticsManager.logLocationErrorEvent(tripDriverPair.getFirst(), "locationHasNoAccuracy");
                        }
                        // Completing empty ends the chain without error on an invalid fix, so the
                        // error handler sees only fetch or post failures.
                        result = CompletableEmpty.INSTANCE;
                    }
                    return result;
                });
        final Disposable disposable =
                app.util.AppUtilsKt.applySchedulersCompletable(postLocation)
                        .subscribe(
                                EmptyCompletionAction.INSTANCE,
                                throwable -> app.util.AppUtilsKt.logError("TrackingLocationReceiver", throwable, "postTripLocation Error -> " + (currentLocation != null ? describeLocation(currentLocation) : null))
                        );
        disposables.add(disposable);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        app.util.AppUtilsKt.logInfo("TrackingLocationReceiver", "onReceive");
        // The request code is the extra placed on the PendingIntent by the service that registered
        // for updates; TripTrackingService sets 1234.
        int requestCode = intent.getIntExtra("TrackingRequestCode", DEFAULT_REQUEST_CODE);
        switch (requestCode) {
            case 1234:
                // The trip handler runs with the intent when the check returns true; otherwise
                // dispatchIfSignedIn stops trip tracking, since the code is 1234.
                dispatchIfSignedIn(intent, new TripTrackingLocationHandler(TrackingLocationReceiver.this), new AuthAndPermissionCheck(TrackingLocationReceiver.this));
                break;
            case 1235:
                final Intent extendedIntent = intent;
                Single<Boolean> batchingEligibleSingle = driverUseCase.isBatchingEligible(DateTime.now());
                // Single.just captures login state and permission when the broadcast arrives, not
                // at subscription; zip waits for the batching check and passes all three booleans
                // to TrackingLocationDispatcher.
                Single<Boolean> signedInSingle = Single.just(authenticationRepository.isLoggedIn());
                Single<Boolean> hasFineLocationPermissionSingle = Single.just(permissionManager.hasFineLocationPermission());
                final Disposable disposable = app.util.AppUtilsKt.applySchedulersSingle(Single.zip(batchingEligibleSingle, signedInSingle, hasFineLocationPermissionSingle, new TrackingLocationDispatcher(this, extendedIntent)))
                        .subscribe(IgnoreResultConsumer.INSTANCE, TrackingErrorLogger.INSTANCE);
                // The subscription is added to disposables, so a later sign-out through
                // dispatchIfSignedIn cancels it if it is still pending.
                disposables.add(disposable);
                break;
            default:
                app.util.AppUtilsKt.logInfo("TrackingLocationReceiver", "LOCATION_REQUEST is missing from one of the tracking service");
                break;
        }
    }
}
