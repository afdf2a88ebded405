package com.miroro.sparkdriver.features.trips.newTrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.login.login.LoginActivity;
import com.miroro.sparkdriver.features.trips.tripDetails.home.TripDetailsHomeActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import app.di2.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.server.StandInTest;

/**
 * The start of the trip flow: dana opens her accepted trip, swipes to start it, the trip status
 * worker posts ENROUTE_TO_PICKUP to the server stand-in, and the trip flow screen comes up with it.
 * The device's location (Play services) is the test's: shadows below give a fix.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TripStartTest.PlayServices.class, TripStartTest.FusedLocation.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.location"})
public class TripStartTest extends StandInTest {

    @Test
    public void startingTheAcceptedTripPostsItsFirstStatusAndOpensTheTripFlow() {
        // the app's process carries its package name, as on a device: WorkManager runs its work there
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        signIn("dana.reyes@example.com", "Spark#2026");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppComponent component = (AppComponent) SparkDriverApplication.getInstance().appComponent;
        Driver driver = component.getDriverUseCase().getDriver().blockingGet();
        Trip trip = null;
        for (Trip upcoming : component.getTripRepository().getUpcomingTrips(false, driver).blockingGet()) {
            trip = "trp-702".equals(upcoming.getTripId()) ? upcoming : trip;
        }
        assertNotNull(trip);
        // the extras HomeFragment.showTripDetails puts when the driver taps the trip
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TripDetailsHomeActivity.class)
                .putExtra("TripDetailsActivity.INTENT_TRIP_EXTRA", trip)
                .putExtra("TripDetailsActivity.INTENT_DRIVER_EXTRA", driver)
                .putExtra("TripDetailsActivity.INTENT_ANY_TRIP_IN_PROGRESS_EXTRA", false)
                .putExtra("TripDetailsActivity.INTENT_CAN_START_TRIP_EXTRA", true);
        TripDetailsHomeActivity details = Robolectric.buildActivity(TripDetailsHomeActivity.class, open).setup().get();
        idle(1000);
        details.findViewById(R.id.startTripButton).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(details).getNextStartedActivity()) != null);
        assertEquals(NewTripActivity.class.getName(), next[0].getComponent().getClassName());

        NewTripActivity tripFlow = Robolectric.buildActivity(NewTripActivity.class, next[0]).setup().get();
        waitFor(() -> tripFlow.getSupportFragmentManager().findFragmentById(R.id.trip_content_frame) != null);
        assertEquals("trp-702", tripFlow.presenter.currentTrip.getTripId());
        // the trip status worker has posted the first status to the server
        waitFor(() -> "ENROUTE_TO_PICKUP".equals(server.store().find("trips", "tripId", "trp-702").get("status").getAsString()));
    }

    private static void signIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(login, email, password);
        waitForNextActivity(login);
    }

    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Implements(FusedLocationProviderClient.class)
    public static class FusedLocation {
        @Implementation
        protected Task<Location> getLastLocation() {
            Location location = new Location("fused");
            location.setLatitude(41.89);
            location.setLongitude(-87.64);
            return Tasks.forResult(location);
        }

        @Implementation
        protected Task<Void> removeLocationUpdates(LocationCallback callback) {
            return Tasks.forResult(null);
        }
    }
}
