/*
 * Drives fused location updates for one activity through a GoogleApiClient that it builds but
 * never connects itself. When the client connects, onConnected checks the device location settings
 * against the same request. onSettingsResult notes, at most once, a status that needs the user's
 * action and then calls restartLocationUpdates, which swaps any running subscription for a new one
 * after first replaying the last known fix. Every location, cached or live, goes through
 * onLocationChanged to the callbacks object, and stopUpdates unsubscribes and disconnects.
 */
package app.data.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import app.ui.authflow.JobLocationActivity;

/**
 * Keeps a screen's location current through Google Play services' fused location provider while
 * its client is connected. The screen connects apiClient in onResume and calls stopUpdates in
 * onPause; each new location is stored on the screen, which then updates the job distances.
 */
public class LocationHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * The screen that receives the locations; it is a JobLocationActivity.
     */
    public interface LocationCallbacks {
        /**
         * Called from onLocationChanged each time a location, cached or live, has just been stored
         * on the implementing activity.
         */
        void attachLocationToJob();
    }

    public Activity activity;
    public LocationCallbacks callbacks;
    public GoogleApiClient apiClient;
    public LocationRequest locationRequest;
    /**
     * Set when the location settings need the user's action; LocationResolutionListener starts it.
     */
    public Status resolutionStatus;
    /**
     * Guards resolutionStatus so it is recorded at most once; this class never clears it, so later
     * RESOLUTION_REQUIRED results leave the first status in place.
     */
    public boolean resolutionRequested;

    /**
     * numUpdates caps how many locations a request delivers, interval is in milliseconds, and
     * highAccuracy picks between the high-accuracy and balanced-power priorities; the client is
     * built here but not connected.
     */
    public LocationHelper(Activity activity, LocationCallbacks callbacks, int numUpdates, long interval, boolean highAccuracy) {
        this.activity = activity;
        this.callbacks = callbacks;
        locationRequest = LocationRequest.create()
                .setPriority(highAccuracy ? LocationRequest.PRIORITY_HIGH_ACCURACY : LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(interval)
                .setNumUpdates(numUpdates);
        apiClient = new GoogleApiClient.Builder(activity)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // The settings check is built from the same locationRequest, so its result reflects what
        // this request's priority and interval need.
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build();
        // The check completes asynchronously and reports to onSettingsResult.
        LocationServices.SettingsApi.checkLocationSettings(apiClient, settingsRequest).setResultCallback(this::onSettingsResult);
    }

    public void onSettingsResult(LocationSettingsResult result) {
        Status status = result.getStatus();
        // the user is asked only once per connection to turn the location settings on
        if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED && !resolutionRequested) {
            resolutionStatus = status;
            resolutionRequested = true;
        }
        // Updates restart whatever the status code, so an unresolved settings problem does not
        // stop the request from being made.
        restartLocationUpdates();
    }

    public void restartLocationUpdates() {
        // Returns without doing anything when the client is disconnected or fine location is not
        // granted, which includes the case where only coarse location is granted.
        if (!apiClient.isConnected() || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Removing this listener's earlier subscription first makes each call start a fresh
        // request, with its numUpdates budget counted again.
        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        // getLastLocation returns null when no fix is cached; otherwise the cached fix is
        // delivered at once through the same path as live updates.
        if (lastLocation != null) {
            onLocationChanged(lastLocation);
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
    }

    public void stopUpdates() {
        // On a client that never connected or is already disconnected, this does nothing.
        if (apiClient.isConnected()) {
            // The subscription is removed while the client is still connected, before
            // disconnecting.
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            apiClient.disconnect();
        }
    }

    /**
     * The callbacks object must be a JobLocationActivity or the cast throws ClassCastException;
     * the location is stored on it before attachLocationToJob runs, so that call sees the new
     * value.
     */
    @Override
    public void onLocationChanged(Location location) {
        ((JobLocationActivity) callbacks).location = location;
        callbacks.attachLocationToJob();
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }
}
