package com.miroro.swift.belnerel.trips.sortcenter;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.miroro.sparkdriver.R;
import com.miroro.swift.belnerel.home.BelnerelHomeActivity;

import app.barcode.scan.BarcodeScanFragment;

import org.robolectric.Robolectric;

import standin.server.StandInTest;

/**
 * What the sort-center step tests share: the sortation driver i18 signed in on the sort-center
 * home, her trip opened from its row, the steps the sort center shows one after the other, the
 * scanner reading a barcode, the bottom sheets' buttons, and the trips as the stand-in holds them.
 */
public abstract class SortCenterStandInTest extends StandInTest {

    /** Signs in as i18 and starts (or resumes) her trip at that position of the sort-center home's list (1: trp-1801, 2: trp-1802). */
    protected static SortCenterActivity openTrip(int position) {
        return openTrip("i18.sort@example.com", "Sort#1818", position);
    }

    /** Signs in as that sortation driver and starts (or resumes) her trip at that position of the sort-center home's list. */
    protected static SortCenterActivity openTrip(String email, String password, int position) {
        network(true);
        BelnerelHomeActivity home = Robolectric.buildActivity(BelnerelHomeActivity.class, signInFromLauncher(email, password)).setup().get();
        RecyclerView list = home.findViewById(R.id.belnerelList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        idle(1000);
        list.scrollToPosition(position);
        idle(100);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tripButton).performClick();
        return Robolectric.buildActivity(SortCenterActivity.class, waitForNextActivity(home)).setup().get();
    }

    /** Swipes the button, once it takes a swipe. */
    protected static void swipe(View button) {
        waitFor(button::isEnabled);
        button.performClick();
    }

    /** The camera's scanner reads the barcode. */
    protected static void scan(BarcodeScanFragment fragment, String barcode) {
        fragment.handleBarcode(barcode);
        idle(500);
    }

    /** Waits for the sort center to show the step of that type. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T waitForStep(SortCenterActivity sortCenter, Class<T> type) {
        waitFor(() -> {
            Fragment step = sortCenter.getSupportFragmentManager().findFragmentById(R.id.sort_center_content_frame);
            return type.isInstance(step) && step.getView() != null;
        });
        idle(500);
        return (T) sortCenter.getSupportFragmentManager().findFragmentById(R.id.sort_center_content_frame);
    }

    /** Clicks the view of that id on the bottom sheet that shows it. */
    protected static void clickInSheet(SortCenterActivity sortCenter, int id) {
        View[] button = new View[1];
        waitFor(() -> (button[0] = findInSheets(sortCenter.getSupportFragmentManager(), id)) != null);
        button[0].performClick();
        idle(500);
    }

    protected static View findInSheets(FragmentManager fragments, int id) {
        for (Fragment fragment : fragments.getFragments()) {
            View found = fragment instanceof DialogFragment && fragment.getView() != null ? fragment.getView().findViewById(id) : null;
            found = found != null ? found : findInSheets(fragment.getChildFragmentManager(), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static JsonObject trip(String tripId) {
        return server.store().find("trips", "tripId", tripId);
    }

    /** The order lines (containers) of the trip's first stop, as the stand-in holds them. */
    protected static JsonArray firstStopLines(String tripId) {
        return trip(tripId).getAsJsonArray("deliveryTasks").get(0).getAsJsonObject().getAsJsonArray("orderLines");
    }

    protected static String lineStatus(String tripId, String lineId) {
        for (JsonElement task : trip(tripId).getAsJsonArray("deliveryTasks")) {
            for (JsonElement line : task.getAsJsonObject().getAsJsonArray("orderLines")) {
                if (lineId.equals(line.getAsJsonObject().get("id").getAsString())) {
                    return line.getAsJsonObject().get("lineStatus").getAsString();
                }
            }
        }
        return null;
    }
}
