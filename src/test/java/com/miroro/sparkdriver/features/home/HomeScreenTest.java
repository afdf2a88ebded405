package com.miroro.sparkdriver.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.login.login.LoginActivity;
import com.miroro.sparkdriver.features.splash.AppStartTest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.home.items.TripHeaderItem;
import app.home.items.TripListItem;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import standin.server.StubServer;

/** The home screen that a signed-in driver lands on, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void endProcess() throws ReflectiveOperationException {
        AppStartTest.resetWorkManager();
    }

    @Test
    public void signedInDriverSeesHerTripsOnTheHomeScreen() {
        RecyclerView tripList = homeTripListOf("dana.reyes@example.com", "Spark#2026");
        // the list holds the trips that the stand-in holds for dana (trip 701 is nobody's yet)
        List<String> held = new ArrayList<>();
        for (JsonElement trip : server.store().trips("drv-1001")) {
            held.add(trip.getAsJsonObject().get("tripId").getAsString());
        }
        assertEquals(held, shownTripIds(tripList));
        // none is under way: the first is the next trip, and its card shows where it is picked up
        String texts = texts(tripList);
        assertTrue(texts, texts.contains("Next trip") && texts.contains("Northgate Store"));
    }

    @Test
    public void aTripUnderWayIsListedFirstAsTheCurrentTripAndTheOthersAsUpcoming() {
        JsonObject started = server.store().find("trips", "tripId", "trp-702").deepCopy();
        started.addProperty("tripId", "trp-709");
        started.addProperty("status", "ENROUTE_TO_PICKUP");
        server.store().section("trips").add(started);
        try {
            RecyclerView tripList = homeTripListOf("dana.reyes@example.com", "Spark#2026");
            assertEquals(Arrays.asList("trp-709", "trp-702"), shownTripIds(tripList));
            assertEquals(Arrays.asList("Current trip", "Upcoming trips"), shownHeaders(tripList));
        } finally {
            server.store().section("trips").remove(started);
        }
    }

    @Test
    public void withoutTripsTheListGoesAndTheEmptyStateShows() {
        JsonObject held = server.store().find("trips", "tripId", "trp-702");
        held.addProperty("driverUserId", "drv-1002");
        try {
            HomeActivity home = signedInHome("dana.reyes@example.com", "Spark#2026");
            RecyclerView tripList = home.findViewById(R.id.tripList);
            waitFor(() -> tripList.getVisibility() == View.GONE);
            assertEquals(0, tripList.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, home.findViewById(R.id.noOrderLayout).getVisibility());
        } finally {
            held.addProperty("driverUserId", "drv-1001");
        }
    }

    /** Signs in on the login screen as a user does and opens the screen it routes to. */
    private static HomeActivity signedInHome(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle(1000);   // the debounced buttons take no click in the first second
        ((EditText) login.findViewById(R.id.emailEditText)).setText(email);
        login.findViewById(R.id.continueButton).performClick();
        waitFor(() -> login.findViewById(R.id.passwordLayout).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.signInButton).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
        idle(100);   // the tabs' pager adds its screens on the next pass
        return home;
    }

    /** The home screen's trip list once its trips have come in. */
    private static RecyclerView homeTripListOf(String email, String password) {
        RecyclerView tripList = signedInHome(email, password).findViewById(R.id.tripList);
        waitFor(() -> tripList.getAdapter() != null && tripList.getAdapter().getItemCount() > 0);
        idle(100);
        return tripList;
    }

    private static List<String> shownTripIds(RecyclerView tripList) {
        List<String> shown = new ArrayList<>();
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) tripList.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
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
                headers.add(tripList.getContext().getString(((TripHeaderItem) ((TripListItem) adapter.getItem(i)).getHeader()).headerResId));
            }
        }
        return headers;
    }

    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        collectTexts(view, texts);
        return texts.toString();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle(50);
        }
    }

    private static void idle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
