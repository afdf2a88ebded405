package com.miroro.sparkdriver.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.miroro.sparkdriver.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.home.items.TripHeaderItem;
import app.home.items.TripListItem;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import standin.server.StandInTest;

/** The home screen that a signed-in driver lands on, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends StandInTest {

    @Test
    public void signedInDriverSeesHerTripsOnTheHomeScreen() {
        RecyclerView tripList = homeTripListOf("dana.reyes@example.com", "Spark#2026");
        // the list holds the trips that the stand-in holds for dana (trip 701 is nobody's yet)
        List<String> held = new ArrayList<>();
        // The ids come in the store's order, and assertEquals compares lists, so the screen must
        // keep that order as well as that set.
        for (JsonElement trip : server.store().trips("drv-1001")) {
            held.add(trip.getAsJsonObject().get("tripId").getAsString());
        }
        assertEquals(held, shownTripIds(tripList));
        // none is under way: the first is the next trip, and its card shows where it is picked up
        String texts = shownTexts(tripList);
        // The joined texts serve as the failure message, so a failing run shows what the list
        // displayed.
        assertTrue(texts, texts.contains("Next trip") && texts.contains("Northgate Store"));
    }

    @Test
    public void aTripUnderWayIsListedFirstAsTheCurrentTripAndTheOthersAsUpcoming() {
        // deepCopy leaves the seeded trp-702 untouched; the copy becomes a new trip, trp-709, that
        // is under way.
        JsonObject started = server.store().find("trips", "tripId", "trp-702").deepCopy();
        started.addProperty("tripId", "trp-709");
        started.addProperty("status", "ENROUTE_TO_PICKUP");
        for (JsonElement task : started.getAsJsonArray("deliveryTasks")) {
            // Suffixes each task id, for example "t1" becomes "t1-9", so the copy's tasks don't
            // share ids with trp-702's.
            task.getAsJsonObject().addProperty("id", task.getAsJsonObject().get("id").getAsString() + "-9");
        }
        server.store().section("trips").add(started);
        try {
            RecyclerView tripList = homeTripListOf("dana.reyes@example.com", "Spark#2026");
            // The under-way trip is expected first even though it was added to the store last.
            assertEquals(Arrays.asList("trp-709", "trp-702"), shownTripIds(tripList));
            // shownHeaders yields one header per trip row, so this says trp-709 sits under
            // "Current trip" and trp-702 under "Upcoming trips".
            assertEquals(Arrays.asList("Current trip", "Upcoming trips"), shownHeaders(tripList));
        } finally {
            server.store().section("trips").remove(started);
        }
    }

    @Test
    public void withoutTripsTheListGoesAndTheEmptyStateShows() {
        // The found record is changed in place; giving trp-702 to drv-1002 is expected to leave
        // dana's list with no trips.
        JsonObject held = server.store().find("trips", "tripId", "trp-702");
        held.addProperty("driverUserId", "drv-1002");
        try {
            // Uses signInHome directly, because homeTripListOf waits for at least one item and
            // would never return here.
            HomeActivity home = signInHome("dana.reyes@example.com", "Spark#2026");
            RecyclerView tripList = home.findViewById(R.id.tripList);
            waitFor(() -> tripList.getVisibility() == View.GONE);
            assertEquals(0, tripList.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, home.findViewById(R.id.noOrderLayout).getVisibility());
        } finally {
            // Restores the owner, so later tests see dana's trip again.
            held.addProperty("driverUserId", "drv-1001");
        }
    }

    /** Signs in on the login screen as a user does and opens the screen it routes to. */
    /** The home screen's trip list once its trips have come in. */
    private static RecyclerView homeTripListOf(String email, String password) {
        RecyclerView tripList = signInHome(email, password).findViewById(R.id.tripList);
        // Waits for both the adapter and a first item, since the adapter is unset until the trips
        // arrive.
        waitFor(() -> tripList.getAdapter() != null && tripList.getAdapter().getItemCount() > 0);
        // Gives the list a moment to settle before its items are read.
        idle(100);
        return tripList;
    }

    private static List<String> shownTripIds(RecyclerView tripList) {
        List<String> shown = new ArrayList<>();
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) tripList.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Header entries are not TripListItems, so only trip rows add an id.
            if (adapter.getItem(i) instanceof TripListItem) {
                shown.add(((TripListItem) adapter.getItem(i)).trip.getTripId());
            }
        }
        return shown;
    }

    private static List<String> shownHeaders(RecyclerView tripList) {
        List<String> headers = new ArrayList<>();
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) tripList.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof TripListItem) {
                // Each trip row's header is cast to TripHeaderItem, and its string resource is
                // resolved through the list's context into the shown header text.
                headers.add(tripList.getContext().getString(((TripHeaderItem) ((TripListItem) adapter.getItem(i)).getHeader()).headerResId));
            }
        }
        return headers;
    }
}
