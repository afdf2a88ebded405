package com.miroro.sparkdriver.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.trip.HelpTripType;
import com.miroro.sparkdriver.features.account.AccountHostActivity;
import com.miroro.sparkdriver.features.earning.referral.InviteAndEarnActivity;
import com.miroro.sparkdriver.features.help.HelpActivity;
import com.miroro.sparkdriver.features.incentives.incentiveList.IncentiveListActivity;
import com.miroro.sparkdriver.features.myZone.MyZoneActivity;
import com.miroro.sparkdriver.features.notification.PushNotificationReceiverService;
import com.miroro.sparkdriver.features.onboarding.termsConditions.TermsConditionsActivity;
import com.miroro.sparkdriver.features.settings.SettingsHostActivity;
import com.miroro.sparkdriver.features.trips.newTrip.NewTripActivity;
import com.miroro.sparkdriver.features.trips.newTrip.TripFlowStandInTest;
import com.miroro.sparkdriver.ui.view.GardaViaView;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.bugreport.BugReportFragment;
import app.driver.performance.MyMetricsFragment;
import app.home.HomeTabbedFragment;
import app.offers.OffersFragment;
import app.partners.fieldagent.PartnersFragment;
import app.taas.earnings.TaasEarningsFragment;
import standin.server.StandInTest;

/**
 * The home's drawer (its screens, its items by the driver and the feature flags, its trip in
 * progress), its terms check, its trips on a reload, the booster banner and its state, "Call dispatcher" and an
 * associate's offers (on a device with Play services and a location fix: TripFlowStandInTest's shadows).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TripFlowStandInTest.PlayServices.class, TripFlowStandInTest.FusedLocation.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.location"})
public class HomeDrawerTest extends StandInTest {

    private static final int[] FLAGGED_ITEMS = {R.id.bugReport, R.id.myMetrics, R.id.incentiveList, R.id.myZone, R.id.inviteAndEarn};

    @Test
    public void eachItemOfTheDrawerOpensItsScreen() {
        HomeActivity home = signInHome("i14.mia.hart@example.com", "Home#1414");

        assertEquals(AccountHostActivity.class.getName(), openedActivity(home, R.id.account).getComponent().getClassName());
        assertEquals(IncentiveListActivity.class.getName(), openedActivity(home, R.id.incentiveList).getComponent().getClassName());
        assertEquals(InviteAndEarnActivity.class.getName(), openedActivity(home, R.id.inviteAndEarn).getComponent().getClassName());
        assertEquals(MyZoneActivity.class.getName(), openedActivity(home, R.id.myZone).getComponent().getClassName());
        assertEquals(SettingsHostActivity.class.getName(), openedActivity(home, R.id.settings).getComponent().getClassName());
        Intent help = openedActivity(home, R.id.help);
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(HelpTripType.STORE, help.getSerializableExtra("HelpActivity.INTENT_HELP_TRIP"));

        // the fragments are hosted in the home's content frame; back returns to the home's tabs
        assertTrue(openedFragment(home, R.id.taasEarnings) instanceof TaasEarningsFragment);
        assertTrue(openedFragment(home, R.id.partners) instanceof PartnersFragment);
        assertTrue(openedFragment(home, R.id.myMetrics) instanceof MyMetricsFragment);
        assertTrue(openedFragment(home, R.id.bugReport) instanceof BugReportFragment);
    }

    @Test
    public void aRegularFreelancerWithTheFlagsOnSeesEachFlaggedItem() {
        // feedback on, the performance capability, and incentives, HEAT_MAP and REFERRAL on in her market
        HomeActivity regular = signInHome("i14.mia.hart@example.com", "Home#1414");
        Menu menu = drawerMenu(regular);
        waitFor(() -> menu.findItem(R.id.inviteAndEarn).isVisible());
        for (int item : FLAGGED_ITEMS) {
            assertTrue(menu.findItem(item).getTitle().toString(), menu.findItem(item).isVisible());
        }
        assertTrue(regular.notificationCenterShown);
        // the trips' refresh leaves the referral item as the presenter set it
        regular.setMenuEnabled(false);
        assertTrue(menu.findItem(R.id.inviteAndEarn).isVisible());
    }

    @Test
    public void anAssociateSeesNoneOfTheFlaggedItems() {
        HomeActivity associate = signInAssociateHome();
        Menu menu = drawerMenu(associate);
        // the presenter sets the items as soon as it has the driver
        waitFor(() -> associate.presenter.driver != null);
        idle(500);
        for (int item : FLAGGED_ITEMS) {
            assertFalse(menu.findItem(item).getTitle().toString(), menu.findItem(item).isVisible());
        }
        assertFalse(associate.notificationCenterShown);
        assertTrue(menu.findItem(R.id.account).isVisible());
    }

    @Test
    public void backOnTheHomeFromHisTripInProgressTheDrawerLeadsToIt() {
        // rosa's trip is under way at the server; she resumes it from the home's list
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, signInFromLauncher("rosa.lund@example.com", "Trip#4401")).setup();
        HomeActivity home = controller.get();
        waitFor(() -> tripsShown(home) > 0);
        idle(1000);
        home.findViewById(R.id.tripButton).performClick();
        assertEquals(NewTripActivity.class.getName(), waitForNextActivity(home).getComponent().getClassName());
        // back on the home from the trip flow, the drawer leads to the trip again
        controller.pause().resume();
        assertEquals(NewTripActivity.class.getName(), openedActivity(home, R.id.currentTrip).getComponent().getClassName());
    }

    @Test
    public void aDriverWithNoTripInProgressHasNoCurrentTripInTheDrawer() {
        // theo's trip is assigned to him, not yet under way
        HomeActivity home = signInHome("theo.vale@example.com", "Trip#4402");
        waitFor(() -> tripsShown(home) > 0);
        assertFalse(drawerMenu(home).findItem(R.id.currentTrip).isVisible());
    }

    @Test
    public void onceHerTripHasEndedTheDrawerNoLongerOffersIt() {
        // rhea's trip is under way at the server, its order to take back to the store; she resumes it from the home's list
        TripFlowStandInTest.online();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, signInFromLauncher("rhea.nord@example.com", "Trip#4701")).setup();
        HomeActivity home = controller.get();
        waitFor(() -> tripsShown(home) > 0);
        idle(1000);
        home.findViewById(R.id.tripButton).performClick();
        waitForNextActivity(home);
        // back on the home, she returns to the trip through the drawer's current trip
        controller.pause().resume();
        NewTripActivity tripFlow = Robolectric.buildActivity(NewTripActivity.class, openedActivity(home, R.id.currentTrip)).setup().get();
        controller.pause();
        // she drops the order off at the store: the trip is completed; back on the home, the drawer has no current trip
        TripFlowStandInTest.returnsShown(tripFlow);
        tripFlow.findViewById(R.id.swipeButton).performClick();
        waitFor(() -> "COMPLETED".equals(server.store().find("trips", "tripId", "trp-4701").get("status").getAsString()));
        waitFor(tripFlow::isFinishing);
        controller.resume();
        assertFalse(drawerMenu(home).findItem(R.id.currentTrip).isVisible());
    }

    @Test
    public void aDriverWithNewTermsToAcceptIsSentToThemFromTheHome() {
        // ada finished her onboarding; her market checks the documents, and its terms have a version she has not accepted
        HomeActivity home = signInHome("ada.moss@example.com", "Terms#4403");
        Intent terms = waitForNextActivity(home);
        assertEquals(TermsConditionsActivity.class.getName(), terms.getComponent().getClassName());
        assertFalse(terms.getBooleanExtra(TermsConditionsActivity.CONTRACT_MODE, true));
    }

    @Test
    public void theHomeKeepsItsTripsWhenItLoadsAgain() {
        HomeActivity home = signInHome("i14.noah.reid@example.com", "Home#1415");
        RecyclerView tripList = home.findViewById(R.id.tripList);
        waitFor(() -> tripList.getVisibility() == View.VISIBLE && tripList.getAdapter().getItemCount() > 0);
        int shown = tripList.getAdapter().getItemCount();

        // the trip changed on the server since; the home opens again (as the screens that hand
        // the driver home do) and loads the trips it holds against the server's
        server.store().updateTripStatus("trp-1414", null, "ENROUTE_TO_PICKUP", "i14.noah.reid@example.com");
        try {
            HomeActivity again = Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup().get();
            RecyclerView againList = again.findViewById(R.id.tripList);
            waitFor(() -> againList.getAdapter().getItemCount() > 0);
            idle(2000);
            assertEquals(View.VISIBLE, againList.getVisibility());
            assertEquals(shown, againList.getAdapter().getItemCount());
            assertEquals(View.GONE, again.findViewById(R.id.noOrderLayout).getVisibility());
        } finally {
            server.store().updateTripStatus("trp-1414", null, "ASSIGNED", "i14.noah.reid@example.com");
        }
    }

    @Test
    public void backFromTheOffersAndFromTheDrawersEarningsShowsTheHomesTripsAgain() {
        HomeActivity home = signInHome("omar.kade@example.com", "Harbor#2702");
        waitFor(() -> tripsShown(home) > 0);
        int shown = tripsShown(home);
        // the note of his new offer opens the offers in the home's frame
        TextView note = home.findViewById(R.id.offersNotificationText);
        waitFor(() -> "1 new offer is waiting for you".equals(note.getText().toString()));
        idle(1000);
        home.findViewById(R.id.offersNotificationView).performClick();
        idle(500);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof OffersFragment);
        home.onBackPressed();
        idle(500);
        assertEquals(shown, tripsShown(home));
        assertTrue(openedFragment(home, R.id.taasEarnings) instanceof TaasEarningsFragment);
        assertEquals(shown, tripsShown(home));
    }

    @Test
    public void theBannerReadsBoostedWhileTheSlotIsSetAndBoostOnceItHasPassed() {
        HomeActivity home = signInHome("lena.moss@example.com", "Boost#4101");
        View banner = home.findViewById(R.id.gardaViaView);
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("Boost", bannerText(home));
        startBoosterSlot(home, 2, 0);
        waitFor(() -> "Boosted".equals(bannerText(home)));
        assertEquals("ONLINE", server.store().gardaViaStatus("drv-4101").get("status").getAsString());

        // her slot's time is a few seconds away when the home opens again: Boosted until it passes
        JsonObject near = server.store().gardaViaStatus("drv-4101");
        near.addProperty("till", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx").withZone(ZoneOffset.UTC).format(Instant.now().plusSeconds(12)));
        server.store().setGardaViaStatus("drv-4101", near);
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup().get();
        waitFor(() -> "Boosted".equals(bannerText(again)));
        idle(5000);
        waitFor(() -> "Boost".equals(bannerText(again)));
    }

    @Test
    public void callDispatcherDialsTheDispatcherOfTheDriversArea() {
        HomeActivity home = signInHome("i14.mia.hart@example.com", "Home#1414");
        View call = home.findViewById(R.id.callDispatcher);
        waitFor(() -> home.findViewById(R.id.noOrderLayout).getVisibility() == View.VISIBLE);
        idle(1000);
        call.performClick();
        Intent dial = waitForNextActivity(home);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5551414000", dial.getDataString());
    }

    @Test
    public void anAssociatesOffersOpenTheAssociatesTabs() {
        HomeActivity associate = signInAssociateHome();
        View offers = associate.findViewById(R.id.offersNotificationView);
        idle(500);
        assertEquals(View.GONE, offers.getVisibility());
        // the server's push of new offers fills in the home's note
        Robolectric.buildService(PushNotificationReceiverService.class, new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("type", "NEW_OFFERS").putExtra("numberOfOffers", "2")).create().startCommand(0, 1);
        waitFor(() -> "2 offers are available".equals(((TextView) associate.findViewById(R.id.offersNotificationText)).getText().toString()));
        idle(1000);
        offers.performClick();
        idle(500);
        assertTrue(associate.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof app.offers.ui.OffersFragment);
    }

    @Test
    public void aNewPushTokenReachesTheServerOnceTheServiceHasStopped() {
        signInHome("i14.mia.hart@example.com", "Home#1414");
        // the push service stops itself once it has handed on the token
        Robolectric.buildService(PushNotificationReceiverService.class, new Intent("com.google.firebase.messaging.NEW_TOKEN")
                .putExtra("token", "token-43")).create().startCommand(0, 1).destroy();
        waitFor(() -> {
            JsonObject devices = server.store().driver("i14.mia.hart@example.com").getAsJsonObject("devices");
            return devices != null && devices.toString().contains("token-43");
        });
    }

    private static Menu drawerMenu(HomeActivity home) {
        return ((NavigationView) home.findViewById(R.id.navigationView)).getMenu();
    }

    /** Opens the drawer and taps the item, as a user does. */
    private static void tap(HomeActivity home, int item) {
        assertTrue(tapDrawerItem(home, item));
    }

    private static Intent openedActivity(HomeActivity home, int item) {
        tap(home, item);
        return shadowOf(home).getNextStartedActivity();
    }

    private static Fragment openedFragment(HomeActivity home, int item) {
        tap(home, item);
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        home.onBackPressed();
        idle(300);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof HomeTabbedFragment);
        return shown;
    }

    /** The associate passes the location step (location granted) to the home. */
    private static HomeActivity signInAssociateHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return signInHome("A1414000", "Assoc#1414");
    }

    /** The booster banner's label as it draws it: textOn while selected, textOff otherwise. */
    private static String bannerText(HomeActivity home) {
        GardaViaView banner = home.findViewById(R.id.gardaViaView);
        return banner.selected ? banner.textOn : banner.textOff;
    }

    /** The trips that the home's list shows, 0 when the list is not shown. */
    private static int tripsShown(HomeActivity home) {
        RecyclerView tripList = home.findViewById(R.id.tripList);
        return tripList != null && tripList.isShown() && tripList.getAdapter() != null ? tripList.getAdapter().getItemCount() : 0;
    }
}
