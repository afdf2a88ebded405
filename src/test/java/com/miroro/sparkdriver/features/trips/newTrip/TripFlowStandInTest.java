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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.tabs.TabLayout;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.login.login.LoginActivity;
import com.miroro.sparkdriver.features.trips.tripDetails.home.TripDetailsHomeActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import app.delivery.progress.DeliveryProgressFragment;
import app.di2.AppComponent;
import app.mileage.ui.MileageFragment;
import app.returnitems.presenter.ReturnItemsFragment;
import app.trip.deliverydetails.DeliveryDetailsFragment;

import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.server.StandInTest;

/**
 * What the trip flow's tests share: the device as the trip flow needs it (the app's process name,
 * a validated network, Play services with a location fix: shadows below), dana signed in, her
 * trip's details opened as HomeFragment.showTripDetails opens them when she taps the trip, and the
 * trip flow that swiping to start it opens.
 */
@Config(shadows = {TripFlowStandInTest.PlayServices.class, TripFlowStandInTest.FusedLocation.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.location"})
public abstract class TripFlowStandInTest extends StandInTest {

    /** Signs dana in on a device that is online and has a location; her driver record is returned. */
    protected static Driver signInOnline() {
        return signInOnline("dana.reyes@example.com", "Spark#2026");
    }

    /** Signs that driver in on a device that is online and has a location; the driver record is returned. */
    protected static Driver signInOnline(String email, String password) {
        online();
        signInFromLauncher(email, password);
        return component().getDriverUseCase().getDriver().blockingGet();
    }

    /** The device as the trip flow needs it: the app's process name, a validated network, the location permission. */
    public static void online() {
        // the app's process carries its package name, as on a device: WorkManager runs its work there
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    protected static AppComponent component() {
        return (AppComponent) SparkDriverApplication.getInstance().appComponent;
    }

    /**
     * Signs dana in, opens the details of her trip and swipes to start it: the trip flow it opens is
     * returned.
     */
    protected static NewTripActivity openTripFlow(String tripId) {
        return openTripFlow(signInOnline(), tripId);
    }

    /** Opens the details of that trip of the signed-in driver and swipes to start it. */
    protected static NewTripActivity openTripFlow(Driver driver, String tripId) {
        NewTripActivity tripFlow = startTripFlow(driver, tripId);
        waitFor(() -> tripFlow.getSupportFragmentManager().findFragmentById(R.id.trip_content_frame) != null);
        return tripFlow;
    }

    /** As openTripFlow, the trip flow as it opens, before it shows a step of its own. */
    protected static NewTripActivity startTripFlow(String tripId) {
        return startTripFlow(signInOnline(), tripId);
    }

    private static NewTripActivity startTripFlow(Driver driver, String tripId) {
        Trip trip = null;
        for (Trip upcoming : component().getTripRepository().getUpcomingTrips(false, driver).subscribeOn(Schedulers.io()).blockingGet()) {
            trip = tripId.equals(upcoming.getTripId()) ? upcoming : trip;
        }
        assertNotNull(trip);
        // the extras HomeFragment.showTripDetails puts when the driver taps the trip
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TripDetailsHomeActivity.class)
                .putExtra("TripDetailsActivity.INTENT_TRIP_EXTRA", trip)
                .putExtra("TripDetailsActivity.INTENT_DRIVER_EXTRA", driver)
                .putExtra("TripDetailsActivity.INTENT_ANY_TRIP_IN_PROGRESS_EXTRA", false)
                .putExtra("TripDetailsActivity.INTENT_CAN_START_TRIP_EXTRA", true);
        TripDetailsHomeActivity details = Robolectric.buildActivity(TripDetailsHomeActivity.class, open).setup().get();
        // the swipe starts the trip once its details are listed
        waitFor(() -> ((RecyclerView) details.findViewById(R.id.tripDetailsListView)).getChildCount() > 0);
        details.findViewById(R.id.startTripButton).performClick();
        Intent next = waitForNextActivity(details);
        assertEquals(NewTripActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NewTripActivity.class, next).setup().get();
    }

    /** From the task details, signs on the pad as the customer does and sends it: the thank-you screen. */
    protected static void signForTheOrder(NewTripActivity tripFlow) {
        screen(tripFlow, com.miroro.sparkdriver.features.trips.taskdetails.TaskDetailsFragment.class);
        tripFlow.findViewById(R.id.taskDetailsSignatureButton).performClick();
        screen(tripFlow, app.delivery.signature.UserSignatureFragment.class);
        sign(tripFlow);
        screen(tripFlow, app.trip.thanks.UserThanksFragment.class);
    }

    /** Waits for the delivery details at the door, and for the order's tab they show once loaded (their buttons act only then). */
    protected static Fragment deliveryDetails(NewTripActivity tripFlow) {
        Fragment details = screen(tripFlow, DeliveryDetailsFragment.class);
        waitFor(() -> ((TabLayout) details.requireView().findViewById(R.id.deliveryTabs)).getTabCount() > 0);
        return details;
    }

    /** On the way to the order: once it is listed, swipes its At the location (the swipe below the list takes none). */
    protected static void swipeAtTheDoor(NewTripActivity tripFlow) {
        RecyclerView orders = screen(tripFlow, DeliveryProgressFragment.class).requireView().findViewById(R.id.taskList);
        waitFor(() -> orders.getChildCount() > 0);
        waitForView(tripFlow, R.id.atDeliveryLocationButton).performClick();
    }

    /** Waits for the mileage asked for at the end of a trip and for its miles to show (Accept acts only then): the miles shown. */
    protected static String mileage(NewTripActivity tripFlow) {
        TextView miles = screen(tripFlow, MileageFragment.class).requireView().findViewById(R.id.totalMiles);
        waitFor(() -> miles.getText().length() > 0);
        return miles.getText().toString();
    }

    /** Waits for a shown view of that id anywhere on the activity's screen. */
    protected static View waitForView(android.app.Activity activity, int id) {
        View[] found = new View[1];
        waitFor(() -> (found[0] = shown(activity.getWindow().getDecorView(), id)) != null);
        idle(1000);
        return found[0];
    }

    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = shown(((ViewGroup) view).getChildAt(i), id);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /** Waits for the trip flow to show that screen, and a second more (its buttons take no quicker click). */
    protected static Fragment screen(NewTripActivity tripFlow, Class<? extends Fragment> type) {
        Fragment[] shown = new Fragment[1];
        try {
            waitFor(() -> type.isInstance(shown[0] = tripFlow.getSupportFragmentManager().findFragmentById(R.id.trip_content_frame)));
        } catch (AssertionError e) {
            throw new AssertionError("waited for " + type.getSimpleName() + ", shown: " + shown[0] + ", finishing: " + tripFlow.isFinishing());
        }
        idle(1000);
        return shown[0];
    }

    /** Waits for the returns to drop off at the store (ReturnItemsFragment): the swipe takes the drop-off once they are shown (their header first). */
    public static void returnsShown(NewTripActivity tripFlow) {
        screen(tripFlow, ReturnItemsFragment.class);
        RecyclerView returns = tripFlow.findViewById(R.id.orderList);
        waitFor(() -> {
            returns.measure(0, 0);
            returns.layout(0, 0, 1000, 2000);
            return returns.getChildCount() > 0;
        });
    }

    /** Signs on the pad, confirms and sends the signature. */
    protected static void sign(NewTripActivity tripFlow) {
        View pad = tripFlow.findViewById(R.id.viewSignature);
        waitFor(() -> pad.getVisibility() == View.VISIBLE);
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 90, 50, 0));
        ((CheckBox) tripFlow.findViewById(R.id.signatureConfirmCheckBox)).setChecked(true);
        tripFlow.findViewById(R.id.sendSignatureButton).performClick();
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
            location.setAccuracy(12);
            return Tasks.forResult(location);
        }

        @Implementation
        protected Task<Void> removeLocationUpdates(LocationCallback callback) {
            return Tasks.forResult(null);
        }
    }
}
