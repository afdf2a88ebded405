/*
 * Reaches trip details screens through the home's offers tabs and checks both the shown text and
 * the `server` field's store. Rows are found by the exact text one of their TextViews shows, after
 * the list is laid out in a fixed area. Where a row handles touch itself, it is tapped with real
 * down and up events. Fragments and dialogs that the screens show are polled for until they exist,
 * and details activities are built from the intent the home screen started.
 */
package app.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.trips.tripDetails.accepted.TripDetailsAcceptedActivity;
import com.miroro.sparkdriver.features.trips.tripDetails.completed.TripDetailsCompletedActivity;

import app.canceltrip.CancelTripBottomSheet;
import app.canceltrip.HelpDialogFragment;
import app.offer.items.AcceptedOfferItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import standin.server.StandInTest;

/**
 * A driver's accepted, completed and available trips' details (and an associate's), opened from the
 * home's offers tabs, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TripDetailsScreensTest extends StandInTest {

    @Test
    public void cancellingAnAcceptedTripWithAReasonThroughTheHelpDialog() {
        HomeActivity home = signInHome("i15.kai.moreno@example.com", "Trips#1515");
        TripDetailsAcceptedActivity details = openAcceptedTrip(home, "trp-1511");
        details.findViewById(R.id.cancelTripButton).performClick();
        // The help dialog appears in the details' fragment manager only after the click's work
        // runs, so find polls for it.
        HelpDialogFragment help = find(details.getSupportFragmentManager(), HelpDialogFragment.class);
        // The rows live in the dialog's own window, so they are looked up through getDialog and
        // laid out before row() can see them.
        RecyclerView rows = help.getDialog().findViewById(R.id.listView);
        layOut(rows);
        tap(row(rows, "Cancel current trip"));
        // The cancel sheet is shown from the help dialog's child fragment manager, not the
        // activity's.
        Dialog sheet = find(help.getChildFragmentManager(), CancelTripBottomSheet.class).getDialog();
        sheet.findViewById(R.id.btnYesCancelTrip).performClick();
        RecyclerView reasons = sheet.findViewById(R.id.reasonList);
        waitFor(() -> reasons.getAdapter().getItemCount() == 2);
        layOut(reasons);
        // without a reason the cancel button takes no tap, and nothing reaches the server
        assertFalse(sheet.findViewById(R.id.btnCancelTrip).isEnabled());
        assertEquals("ACCEPTED", server.store().find("offers", "blockId", "off-1511").get("status").getAsString());

        tap(row(reasons, "Car trouble"));
        // Picking a reason is what enables the cancel button.
        assertTrue(sheet.findViewById(R.id.btnCancelTrip).isEnabled());
        sheet.findViewById(R.id.btnCancelTrip).performClick();
        waitFor(details::isFinishing);
        JsonObject trip = server.store().find("trips", "tripId", "trp-1511");
        // Cancelling sets the trip's status and the chosen reason's code, removes its driver, and
        // marks the offer REJECTED_TRIP_ASSIGNED.
        assertEquals("COURIER_DRIVER_CANCELLED", trip.get("status").getAsString());
        assertEquals("I15_CAR_TROUBLE", trip.get("cancelReasonCode").getAsString());
        assertFalse(trip.has("driverUserId"));
        assertEquals("REJECTED_TRIP_ASSIGNED", server.store().find("offers", "blockId", "off-1511").get("status").getAsString());
    }

    @Test
    public void theCompletedTabOpensACompletedTripsDetails() {
        HomeActivity home = signInHome("i15.kai.moreno@example.com", "Trips#1515");
        RecyclerView completed = tab(home, 2);
        // The completed row is found by its price text, which must equal the whole text of one
        // TextView.
        tap(row(completed, "$22.00"));
        Intent toDetails = waitForNextActivity(home);
        // Checks which activity the intent names before building it, so a wrong target fails here
        // rather than in setup.
        assertEquals(TripDetailsCompletedActivity.class.getName(), toDetails.getComponent().getClassName());
        TripDetailsCompletedActivity details = Robolectric.buildActivity(TripDetailsCompletedActivity.class, toDetails).setup().get();
        idle(1000);
        List<String> shown = texts(details.getWindow().getDecorView());
        // The shown list is the failure message, so a failed check prints every text on the
        // screen.
        assertTrue(shown.toString(), shown.contains("Trip 1512") && shown.contains("Order #ord-15121") && shown.contains("Delivered"));
    }

    @Test
    public void anAssociateClaimsAnOfferFromTheOffersTab() {
        HomeActivity home = signInHome("A1501501", "Assoc#1515");
        RecyclerView available = tab(home, 0);
        assertTrue(texts(available).containsAll(java.util.Arrays.asList("Trip 1521, 1 order", "PKG-15211")));
        // findViewById on the list clicks the first claim button among its rows.
        available.findViewById(R.id.claimButton).performClick();
        // The claim goes through the server, so the test waits for the store's status to change.
        waitFor(() -> "ACCEPTED".equals(server.store().find("offers", "blockId", "off-1521").get("status").getAsString()));
        JsonObject trip = server.store().find("trips", "tripId", "trp-1521");
        assertEquals("drv-1502", trip.get("driverUserId").getAsString());
        assertEquals("ASSIGNED", trip.get("status").getAsString());
    }

    @Test
    public void anAssociateAcceptsAnOfferFromItsDetails() {
        HomeActivity home = signInHome("A1501503", "Assoc#1503");
        row(tab(home, 0), "Trip 1531, 1 order").findViewById(R.id.itemOffer).performClick();
        Intent toDetails = waitForNextActivity(home);
        // The associate's available-details activity shares its simple name with the driver's, so
        // it is named in full.
        com.miroro.sparkdriver.associate.feature.trips.tripDetails.available.TripDetailsAvailableActivity details = Robolectric.buildActivity(
                com.miroro.sparkdriver.associate.feature.trips.tripDetails.available.TripDetailsAvailableActivity.class, toDetails).setup().get();
        idle(1000);
        // The details list must be laid out before its rows' text can be read.
        layOut(details.findViewById(R.id.tripDetailsListView));
        List<String> shown = texts(details.getWindow().getDecorView());
        // The address is one text, with a line break between the street and the city.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Trip 1531", "Northgate Store", "8 Birch Ln\nNorthgate, IL, 60611")));
        details.findViewById(R.id.claimButton).performClick();
        // the claim answered, as the driver sees it
        waitFor(() -> snackbarText(details) != null);
        assertEquals("Trip claimed", snackbarText(details));
        assertEquals(View.GONE, details.findViewById(R.id.loadingProgressBar).getVisibility());
        assertFalse(details.findViewById(R.id.claimButton).isEnabled());
        assertEquals("ACCEPTED", server.store().find("offers", "blockId", "off-1531").get("status").getAsString());
        JsonObject trip = server.store().find("trips", "tripId", "trp-1531");
        assertEquals("drv-1503", trip.get("driverUserId").getAsString());
        assertEquals("ASSIGNED", trip.get("status").getAsString());
        // the screen closes, handing the accepted offer back to the list
        waitFor(details::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    /** Opens the home's offers and the tab of that index; its list is returned once it shows rows. */
    private static RecyclerView tab(HomeActivity home, int index) {
        home.findViewById(R.id.offersButton).performClick();
        // Idling lets the offers fragment and then the selected tab come up before their views are
        // read.
        idle(500);
        ((TabLayout) home.findViewById(R.id.offersTabs)).getTabAt(index).select();
        idle(500);
        Fragment offers = home.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // The tab's fragment is taken by the same index as the tab, which assumes the child
        // fragments are in tab order.
        RecyclerView list = offers.getChildFragmentManager().getFragments().get(index).requireView().findViewById(R.id.offerList);
        // Waits for rows and for no layout pass under way, then idles and lays the list out so its
        // rows become children.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && !list.isComputingLayout());
        idle(1000);
        layOut(list);
        return list;
    }

    /** Opens the offers' accepted tab and the details of the trip's row, as a user taps it. */
    private static TripDetailsAcceptedActivity openAcceptedTrip(HomeActivity home, String tripId) {
        RecyclerView accepted = tab(home, 1);
        // The accepted rows load after the tab opens, so this polls for the trip's row.
        waitFor(() -> acceptedRow(accepted, tripId) >= 0);
        layOut(accepted);
        accepted.findViewHolderForAdapterPosition(acceptedRow(accepted, tripId)).itemView.findViewById(R.id.moreInfoView).performClick();
        Intent toDetails = waitForNextActivity(home);
        TripDetailsAcceptedActivity details = Robolectric.buildActivity(TripDetailsAcceptedActivity.class, toDetails).setup().get();
        idle(1000);
        return details;
    }

    private static int acceptedRow(RecyclerView list, String tripId) {
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) list.getAdapter();
        // Returns -1 while there is no adapter or no accepted offer whose first trip has that id.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof AcceptedOfferItem && ((AcceptedOfferItem) adapter.getItem(i)).offer.getFirstTrip().getTripId().equals(tripId)) {
                return i;
            }
        }
        return -1;
    }

    private static void layOut(RecyclerView list) {
        // EXACTLY specs give the list a fixed 1080 by 1920 size, so it binds only the rows that
        // fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The list's row that shows the text, once it is laid out. */
    private static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            // Laying out on each poll lets newly bound rows become children; a child matches only
            // if one of its TextViews shows exactly the text, and the last match wins.
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                found[0] = texts(list.getChildAt(i)).contains(text) ? list.getChildAt(i) : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A finger's tap in the middle of the view, as the screen hands it to the view under it. */
    private static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        // Coordinates are relative to the view, at its centre; the up event comes 50 ms after the
        // down.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        // Idling runs the click that a view posts on the up event.
        idle(100);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Collects text depth first; a TextView subclass such as a Button counts, and views that
        // are neither add nothing.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        Object[] found = new Object[1];
        // Polls until the manager holds a fragment of that type; if there are several, the last in
        // the manager's list is returned.
        waitFor(() -> {
            for (Fragment fragment : manager.getFragments()) {
                found[0] = type.isInstance(fragment) ? fragment : found[0];
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }
}
