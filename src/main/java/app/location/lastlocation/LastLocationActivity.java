/*
 * Base activity that asks the fused location provider for the last known location and hands the
 * outcome to two abstract callbacks that subclasses implement. retrieveLastLocation reports a
 * non-null Location through onLocationReceived. A null location and a failed task both go to
 * onLocationError, the null case wrapped in an Exception with the message "Location is null".
 */
package app.location.lastlocation;

import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import app.location2.BaseActivity;

public abstract class LastLocationActivity extends BaseActivity {

    public final void retrieveLastLocation() {
        OnSuccessListener successListener = new OnSuccessListener() {
            @Override
            public void onSuccess(Object o) {
                Location location = (Location) o;
                if (location != null) {
                    LastLocationActivity.this.onLocationReceived(location);
                } else {
                    LastLocationActivity.this.onLocationError(new Exception("Location is null"));
                }
            }
        };
        OnFailureListener failureListener = new OnFailureListener() {
            @Override
            public final void onFailure(Exception it) {
                LastLocationActivity.this.onLocationError(it);
            }
        };
        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // The success and failure listeners are attached to the tasks of two separate
        // getLastLocation calls.
        fusedLocationClient.getLastLocation().addOnSuccessListener(successListener);
        fusedLocationClient.getLastLocation().addOnFailureListener(failureListener);
    }

    public abstract void onLocationReceived(Location location);

    public abstract void onLocationError(Exception e);
}
