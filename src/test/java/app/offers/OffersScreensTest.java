/*
 * Drives the home screen's offers tabs under Robolectric and checks them against the `server`
 * field's store, which one test seeds and then changes while a screen is open. Rows are read as
 * trip ids from the FlexibleAdapter's items. An offer is answered by building its trip details
 * from the intent the home screen started, clicking a button there, and handing the details'
 * result back to the separately built home activity.
 */
package app.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.trips.tripDetails.available.TripDetailsAvailableActivity;

import app.offer.items.AcceptedOfferItem;
import app.offer.items.AvailableOfferItemList;
import app.offers.available.AvailableOffersFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import standin.server.StandInTest;

/** The offers tab of the home screen and an offer's trip details, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OffersScreensTest extends StandInTest {

    @Test
    public void offersTabListsTheAvailableOffersAndTheTripDetailsAcceptOne() {
        HomeActivity home = signInHome("dana.reyes@example.com", "Spark#2026");
        RecyclerView list = openOffers(home);
        List<String> held = new ArrayList<>();
        // The expected ids follow the store's order, so the equality below also checks the list's
        // order and that no offer is missing or extra.
        for (JsonElement offer : server.store().availableOffers("drv-1001")) {
            held.add(offer.getAsJsonObject().getAsJsonObject("trip").get("tripId").getAsString());
        }
        assertEquals(held, offerTripIds(list));
        // the loading is over, and no spinner covers the list
        assertEquals(View.GONE, availableTab(home).requireView().findViewById(R.id.loadingProgressBar).getVisibility());

        // the row's details open the offer's trip details, whose accept button accepts it
        answerInTripDetails(home, list, "trp-701", R.id.acceptButton);
        // Accepting trp-701's row must mark offer off-501 ACCEPTED and drop the row from the
        // available list.
        assertEquals("ACCEPTED", server.store().find("offers", "blockId", "off-501").get("status").getAsString());
        assertFalse(offerTripIds(list).contains("trp-701"));
        // the accepted tab lists the trip
        ((TabLayout) home.findViewById(R.id.offersTabs)).getTabAt(1).select();
        // The offers fragment's tabs are its child fragments; index 1 matches the tab selected
        // above.
        Fragment acceptedTab = home.getSupportFragmentManager().findFragmentById(R.id.contentFrame).getChildFragmentManager().getFragments().get(1);
        RecyclerView accepted = acceptedTab.requireView().findViewById(R.id.offerList);
        // The accepted list loads on its own, so the test waits for the trip before checking the
        // spinner.
        waitFor(() -> acceptedTripIds(accepted).contains("trp-701"));
        assertEquals(View.GONE, acceptedTab.requireView().findViewById(R.id.loadingProgressBar).getVisibility());
    }

    @Test
    public void rejectingAnOfferInItsTripDetailsRemovesItFromTheAvailableOffers() {
        HomeActivity home = signInHome("dana.reyes@example.com", "Spark#2026");
        RecyclerView list = openOffers(home);
        answerInTripDetails(home, list, "trp-703", R.id.rejectButton);
        assertEquals("REJECTED_TRIP_UNASSIGNED", server.store().find("offers", "blockId", "off-503").get("status").getAsString());
        assertFalse(offerTripIds(list).contains("trp-703"));
    }

    @Test
    public void anOfferWithdrawnBeforeItsRejectionShowsTheErrorWithNoSpinnerLeft() {
        // an offer of dana's own for a trip of its own, which the server withdraws while its details are open
        JsonObject trip = server.store().find("trips", "tripId", "trp-703").deepCopy();
        // deepCopy leaves the stored trp-703 and off-503 untouched; the copies get new ids, and
        // the offer points only at the new trip.
        trip.addProperty("tripId", "trp-749");
        server.store().section("trips").add(trip);
        JsonObject offer = server.store().find("offers", "blockId", "off-503").deepCopy();
        offer.addProperty("blockId", "off-549");
        offer.add("tripIds", new Gson().toJsonTree(new String[] {"trp-749"}));
        // Both records are added before sign-in, so the list loads the new offer with the rest.
        server.store().section("offers").add(offer);
        HomeActivity home = signInHome("dana.reyes@example.com", "Spark#2026");
        RecyclerView list = openOffers(home);
        TripDetailsAvailableActivity details = openTripDetails(home, list, "trp-749");
        // Removing the same object that was added withdraws the offer only after its details are
        // showing.
        server.store().section("offers").remove(offer);
        details.findViewById(R.id.rejectButton).performClick();
        waitFor(() -> "Something went wrong. Please try again.".equals(snackbarText(details)));
        assertEquals(View.GONE, details.findViewById(R.id.loadingProgressBar).getVisibility());
        // A failed answer must leave the screen open, unlike a successful one.
        assertFalse(details.isFinishing());
    }

    /** Opens the home screen's offers tab and waits for the available offers it lists. */
    private static RecyclerView openOffers(HomeActivity home) {
        home.findViewById(R.id.offersButton).performClick();
        RecyclerView list = availableTab(home).requireView().findViewById(R.id.offerList);
        // Waits for an adapter with at least one offer row; a driver with no available offers
        // never meets this.
        waitFor(() -> list.getAdapter() != null && !offerTripIds(list).isEmpty());
        return list;
    }

    /** Opens the trip details of the offer's row, clicks accept or reject, and hands the result back to the tab. */
    private static void answerInTripDetails(HomeActivity home, RecyclerView list, String tripId, int button) {
        TripDetailsAvailableActivity details = openTripDetails(home, list, tripId);
        details.findViewById(button).performClick();
        waitFor(details::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        // receiveResult matches the result to its request by the intent the details were built
        // from, so the tab can update its list.
        shadowOf(home).receiveResult(details.getIntent(), Activity.RESULT_OK, shadowOf(details).getResultIntent());
    }

    /** Opens the trip details of the offer's row. */
    private static TripDetailsAvailableActivity openTripDetails(HomeActivity home, RecyclerView list, String tripId) {
        // Laying the list out within 1080 by 1920 creates the view holders the lookup below needs;
        // rows outside that area get none.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // indexOf counts offer rows only, and the loop adds one for each non-offer item up to it.
        // With [header, offer A, offer B] and B's trip, row goes from 1 to 2 and the loop stops
        // after index 2. An unlisted trip gives -1 and no view holder.
        int row = offerTripIds(list).indexOf(tripId);
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) list.getAdapter();
        for (int i = 0; i <= row; i++) {
            if (!(adapter.getItem(i) instanceof AvailableOfferItemList)) {
                row++;
            }
        }
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.moreInfoView).performClick();
        // Robolectric records the started intent instead of launching it, so the test builds the
        // activity from that intent.
        Intent toDetails = shadowOf(home).getNextStartedActivity();
        TripDetailsAvailableActivity details = Robolectric.buildActivity(TripDetailsAvailableActivity.class, toDetails).setup().get();
        idle(1000);
        return details;
    }

    private static List<String> acceptedTripIds(RecyclerView list) {
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) list.getAdapter();
        List<String> tripIds = new ArrayList<>();
        // A missing adapter gives an empty list, since this is polled before the accepted tab has
        // one.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof AcceptedOfferItem) {
                tripIds.add(((AcceptedOfferItem) adapter.getItem(i)).offer.getFirstTrip().getTripId());
            }
        }
        return tripIds;
    }

    private static AvailableOffersFragment availableTab(HomeActivity home) {
        Fragment[] found = new Fragment[1];
        // Polls until an AvailableOffersFragment child has a view, so requireView won't throw; the
        // array carries the match out of the lambda.
        waitFor(() -> {
            Fragment offers = home.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
            if (offers != null) {
                for (Fragment child : offers.getChildFragmentManager().getFragments()) {
                    if (child instanceof AvailableOffersFragment && child.getView() != null) {
                        found[0] = child;
                    }
                }
            }
            return found[0] != null;
        });
        return (AvailableOffersFragment) found[0];
    }

    private static List<String> offerTripIds(RecyclerView list) {
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) list.getAdapter();
        List<String> tripIds = new ArrayList<>();
        // Expects an adapter; openOffers checks for one before its first call.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof AvailableOfferItemList) {
                tripIds.add(((AvailableOfferItemList) adapter.getItem(i)).offer.getTrip().getTripId());
            }
        }
        return tripIds;
    }
}
