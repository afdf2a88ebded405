package com.miroro.sparkdriver.features.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.featureflag.CardDetails;
import com.miroro.sparkdriver.data.model.inapp.Message;
import com.miroro.sparkdriver.data.model.trip.HelpTripType;
import com.miroro.sparkdriver.features.account.AccountHostActivity;
import com.miroro.sparkdriver.features.earning.referral.InviteAndEarnActivity;
import com.miroro.sparkdriver.features.help.HelpActivity;
import com.miroro.sparkdriver.features.inapp.details.NotificationDetailsActivity;
import com.miroro.sparkdriver.features.incentives.incentiveList.IncentiveListActivity;
import com.miroro.sparkdriver.features.myZone.MyZoneActivity;
import com.miroro.sparkdriver.features.onboarding.OnBoardingActivity;
import com.miroro.sparkdriver.features.onboarding.termsConditions.TermsConditionsActivity;
import com.miroro.sparkdriver.features.settings.SettingsHostActivity;
import com.miroro.sparkdriver.features.splash.SplashActivity;
import com.miroro.sparkdriver.features.trips.newTrip.NewTripActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.availability.fragment.AvailabilityFragment;
import app.bugreport.BugReportFragment;
import app.di2.AppComponent;
import app.gardavia.slots.GardaViaSlotsBottomSheet;
import app.driver.performance.MyMetricsFragment;
import app.earnings.EarningsFragment;
import app.home.HomeFragment;
import app.home.HomeTabbedFragment;
import app.home.HomeView;
import app.inapp.notifications.NotificationsFragment;
import app.location2.BaseActivity;
import app.offers.OffersFragment;
import app.partners.fieldagent.PartnersFragment;
import app.taas.earnings.TaasEarningsFragment;

/**
 * The home screen of a signed-in driver. The screens that route here hand the driver over under
 * "HomeActivity.ARGUMENT_DRIVER"; BaseActivity watches connectivity for this screen.
 */
public class HomeActivity extends BaseActivity implements HomeFragment.HomeFragmentListener, NotificationsFragment.NotificationsListener, HomeView, GardaViaSlotsBottomSheet.SlotSelectionListener {

    public static Intent createIntent(Context context, Driver driver) {
        return new Intent(context, HomeActivity.class).putExtra("HomeActivity.ARGUMENT_DRIVER", driver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // After recreation the fragment manager restores the shown screen itself.
        if (savedInstanceState == null) {
            Fragment fragment = new HomeTabbedFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("HomeMainTabbedFragment.DRIVER", getIntent().getSerializableExtra("HomeActivity.ARGUMENT_DRIVER"));
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, fragment).commit();
        }
        // The toolbar's button opens the drawer (BugReportFragment locks it while it uploads).
        DrawerLayout drawerLayout = findViewById(R.id.drawerLayout);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        ((NavigationView) findViewById(R.id.navigationView)).setNavigationItemSelectedListener(this::onDrawerItemSelected);
        // The booster banner offers today's slots (HomeFragment's spark-now message clicks it too).
        findViewById(R.id.gardaViaView).setOnClickListener(view -> presenter.loadBoosterSlots());
        // The presenter loads the driver it was started with (or fetches it) and drives the header,
        // the menu and the booster offer banner of this screen.
        presenter = ((AppComponent) SparkDriverApplication.instance.appComponent).provideHomePresenter();
        presenter.attachView(this, getLifecycle());
        presenter.loadDriver((Driver) getIntent().getSerializableExtra("HomeActivity.ARGUMENT_DRIVER"));
    }

    /**
     * Each time the home shows, the drawer offers the trip in progress (started on the home's list)
     * or not, and the inbox's unread count is loaded again (back from a message read there). The item
     * is hidden first: once a trip is over none is stored, and the presenter only logs that load's error.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setDrawerItemVisible(R.id.currentTrip, false);
        presenter.loadCurrentTrip();
        if (notificationCenterShown) {
            presenter.fetchUnReadNotificationsCount();
        }
    }

    /**
     * Shows a menu screen of the home in place of the current one; back returns to it. Each screen
     * reads the driver under its own key.
     */
    public void showMenuScreen(Fragment fragment, String driverKey) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(driverKey, getIntent().getSerializableExtra("HomeActivity.ARGUMENT_DRIVER"));
        fragment.setArguments(arguments);
        showMenuScreen(fragment);
    }

    public void showMenuScreen(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(getSupportFragmentManager().findFragmentById(R.id.contentFrame)).add(R.id.contentFrame, fragment).addToBackStack(null).commit();
    }

    /** Each drawer item opens its screen: an activity by its intent, a fragment hosted here as its code requires. */
    public boolean onDrawerItemSelected(MenuItem item) {
        ((DrawerLayout) findViewById(R.id.drawerLayout)).closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        if (id == R.id.account) {
            startActivity(new Intent(this, AccountHostActivity.class));
        } else if (id == R.id.taasEarnings) {
            showMenuScreen(new TaasEarningsFragment(), "TAASEarningsFragment.ARGUMENT_DRIVER");
        } else if (id == R.id.partners) {
            showMenuScreen(new PartnersFragment(), "PartnersFragment.ARGUMENT_DRIVER");
        } else if (id == R.id.incentiveList) {
            startActivity(new Intent(this, IncentiveListActivity.class));
        } else if (id == R.id.inviteAndEarn) {
            startActivity(new Intent(this, InviteAndEarnActivity.class));
        } else if (id == R.id.myMetrics) {
            showMenuScreen(new MyMetricsFragment());
        } else if (id == R.id.myZone) {
            startActivity(new Intent(this, MyZoneActivity.class));
        } else if (id == R.id.bugReport) {
            showMenuScreen(new BugReportFragment());
        } else if (id == R.id.help) {
            // Away from a trip the help lists the store trip's questions.
            startActivity(new Intent(this, HelpActivity.class).putExtra("HelpActivity.INTENT_HELP_TRIP", HelpTripType.STORE));
        } else if (id == R.id.settings) {
            startActivity(new Intent(this, SettingsHostActivity.class));
        } else if (id == R.id.currentTrip) {
            startActivity(NewTripActivity.Companion.createIntent(this));
        }
        return true;
    }

    /** Shows or hides a drawer item; the presenter's menu options name each by their flag. */
    public void setDrawerItemVisible(int itemId, boolean visible) {
        ((NavigationView) findViewById(R.id.navigationView)).getMenu().findItem(itemId).setVisible(visible);
    }

    /** Back closes the open drawer, then returns from a menu screen to the home. */
    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawerLayout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    /** An associate's offers are the associate's tabs (app.offers.ui.OffersFragment). */
    @Override
    public void onOffersRequested() {
        Driver driver = (Driver) getIntent().getSerializableExtra("HomeActivity.ARGUMENT_DRIVER");
        showMenuScreen(driver != null && driver.isAssociate() ? new app.offers.ui.OffersFragment() : new OffersFragment(), "OffersFragment.DRIVER");
    }

    @Override
    public void onAvailabilityRequested() {
        showMenuScreen(new AvailabilityFragment(), "AvailabilityFragment.ARGUMENT_DRIVER");
    }

    @Override
    public void onEarningsRequested() {
        showMenuScreen(new EarningsFragment(), "EarningsFragment.ARGUMENT_DRIVER");
    }

    // Nothing in the tree calls the next three.
    @Override
    public void onAllTripsCompleted() {
    }

    @Override
    public void onHomeOpened() {
    }

    @Override
    public void onOnlineStatusChanged(boolean isOnline) {
    }

    /** Set by the presenter's menu options, whose last call, setMenuEnabled, is REFERRAL's. */
    public boolean referralPending;

    /**
     * The presenter's menu options end here with REFERRAL: the invite-and-earn item. The home's
     * screens call it too (while the trips refresh, the earnings and metrics screens); those calls
     * leave the drawer's items as they are.
     */
    @Override
    public void setMenuEnabled(boolean enabled) {
        if (referralPending) {
            referralPending = false;
            setDrawerItemVisible(R.id.inviteAndEarn, enabled);
        }
    }

    /** The home fragments tint the status bar with their own colour. */
    public void setStatusBarColor(int colorId) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorId));
    }

    public boolean showEarnings = true;

    public boolean pendingDialog;

    /** The menu's notification center: the inbox, hosted here as NotificationsFragment requires; back returns. */
    public void onNotificationsRequested() {
        showMenuScreen(new NotificationsFragment());
    }

    /** NotificationDetailsActivity reads the opened message under Message's class name. */
    @Override
    public void onMessageOpened(Message message) {
        startActivity(new Intent(this, NotificationDetailsActivity.class).putExtra(Message.class.getName(), message));
    }

    @Override
    public void onItemSelected(int size) {
    }

    public HomePresenter presenter;

    /** Set by the presenter for drivers that have the notification center; the item starts hidden. */
    public boolean notificationCenterShown;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        menu.findItem(R.id.notificationCenter).setVisible(notificationCenterShown)
                .setTitle(getString(R.string.notification_center) + (unreadCount > 0 ? " (" + unreadCount + ")" : ""));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notificationCenter) {
            onNotificationsRequested();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showNotificationCenter() {
        notificationCenterShown = true;
        invalidateOptionsMenu();
    }

    @Override
    public void showDriverHeader(Driver driver) {
        getSupportActionBar().setTitle(driver.getFirstName() + " " + driver.getLastName());
    }

    @Override
    public void setLoadingState(boolean isLoading) {
        findViewById(R.id.homeProgress).setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showGardaViaBanner() {
        findViewById(R.id.gardaViaView).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGardaViaBanner() {
        findViewById(R.id.gardaViaView).setVisibility(View.GONE);
    }

    /** Before the next slots call is due the presenter shows or hides the banner from the offer's stored visibility. */
    @Override
    public void showTipsBanner() {
        showGardaViaBanner();
    }

    @Override
    public void showOfflineBanner() {
        hideGardaViaBanner();
    }

    /** The driver could not be loaded: the driver signs out (SplashActivity clears the session) and signs in again. */
    @Override
    public void showLogoutPrompt() {
        new AlertDialog.Builder(this).setMessage(R.string.home_logout_prompt).setCancelable(false).setPositiveButton(R.string.logout, (dialog, which) -> {
            presenter.logoutAnalyticsManager.trackLogout(false);
            startActivity(SplashActivity.newIntent(this, true));
            finish();
        }).show();
    }

    /** OnBoardingActivity pages through the cards it is handed under CARD_DETAILS. */
    @Override
    public void showCards(List<CardDetails> cardList) {
        startActivity(new Intent(this, OnBoardingActivity.class).putParcelableArrayListExtra("CARD_DETAILS", new ArrayList<>(cardList)));
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    // The presenter's other calls have no view of their own on this screen.
    @Override
    public void onTasksEmpty() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showError() {
        Snackbar.make(findViewById(R.id.contentFrame), R.string.booster_offer_error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setOfferEnabled(boolean enabled) {
        // Its only caller on the home (with hideLoading's), showGardaViaCard, is called by nothing.
    }

    /** The booster is set until time: the banner reads Boosted (its textOn). */
    @Override
    public void showStartTime(Date time) {
        showBoosted(true);
    }

    /** Turns the banner to Boosted or Boost through its own toggle; its circle moves at the next measure. */
    private void showBoosted(boolean boosted) {
        com.miroro.sparkdriver.ui.view.GardaViaView banner = findViewById(R.id.gardaViaView);
        if (banner.selected != boosted) {
            banner.animateToggle(android.animation.ValueAnimator.ofFloat(0f, 1f));
            banner.requestLayout();
            banner.invalidate();
        }
    }

    @Override
    public void showEndTime(Date date) {
    }

    /** The driver picks one of the slots (or stops the one running) in the booster sheet. */
    @Override
    public void showSlots(List<? extends Date> list) {
        GardaViaSlotsBottomSheet.Companion.newInstance(new ArrayList<>(list), this).show(getSupportFragmentManager(), "GardaViaSlotsBottomSheet");
    }

    @Override
    public void onSlotSelected(long epochTime) {
        presenter.reserveBoosterSlot(epochTime);
    }

    /** A time of 0 posts the driver offline. */
    @Override
    public void onStopRequested() {
        presenter.reserveBoosterSlot(0L);
    }

    @Override
    public void clearTrips() {
        // Called at each driver load; nothing in the presenter says what it draws on the home.
    }

    /** The driver's feedback is on: the bug report item. */
    @Override
    public void hideBanner() {
        setDrawerItemVisible(R.id.bugReport, true);
    }

    /** A freelancer with the driver performance capability: the metrics item. */
    @Override
    public void hideCards() {
        setDrawerItemVisible(R.id.myMetrics, true);
    }

    /** A trip in progress: the current trip item. */
    @Override
    public void hideRatingPrompt() {
        setDrawerItemVisible(R.id.currentTrip, true);
    }

    /** Not a freelancer with the notification center on: its item stays hidden. */
    @Override
    public void hideRetry() {
        notificationCenterShown = false;
        invalidateOptionsMenu();
    }

    @Override
    public void hideSubscriptionPrompt() {
        setDrawerItemVisible(R.id.bugReport, false);
    }

    /** A regular freelancer with incentives on: the incentives item. */
    @Override
    public void hideTaasOnboarding() {
        setDrawerItemVisible(R.id.incentiveList, true);
    }

    @Override
    public void setMapVisible(boolean isVisible) {
        // Only HomeFlagConsumer calls it, and nothing in the tree creates one.
    }

    /** The presenter turns the count off when no message is unread. */
    @Override
    public void setOnlineToggle(boolean isOnline) {
        if (!isOnline) {
            showUnreadCount(0);
        }
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // Called with the onboarding cards; nothing in the presenter says what it draws on the home.
    }

    /** No trip in progress: the current trip item is hidden. */
    @Override
    public void showAccountMenu() {
        setDrawerItemVisible(R.id.currentTrip, false);
    }

    @Override
    public void showBannerText(String bannerText) {
    }

    @Override
    public void showBoosterPrompt() {
    }

    /** The home's terms check: terms (or with true, the NDA) not yet accepted open the terms screen, as the splash does. */
    @Override
    public void showDriverDetails(Driver driver, boolean isOnline) {
        startActivity(new Intent(this, TermsConditionsActivity.class).putExtra("TermsConditionsActivity.ARGUMENT_DRIVER", driver).putExtra("TermsConditionsActivity.NDA", isOnline));
    }

    @Override
    public void showDriverProfile(Driver driver) {
    }

    @Override
    public void showDriverScore(Driver driver, int rating) {
        // Only navigateToDriverDetails calls it, and nothing in the tree calls that.
    }

    @Override
    public void showDriverStatus(Driver driver, boolean driverStatus, int status) {
        // Only navigateToDriverDetails calls it, and nothing in the tree calls that.
    }

    @Override
    public void showDriverSummary(Driver driver) {
        // updateDriverProfile runs on a new presenter before its driver loads, so it never calls this.
    }

    @Override
    public void showHelpScreen() {
        setDrawerItemVisible(R.id.myMetrics, false);
    }

    @Override
    public void showLastUpdated(Date date) {
        // The banner shows no time; showStartTime, handed the same slot, marks it Boosted.
    }

    @Override
    public void showLocationPermission() {
        // Called at each driver load; nothing in the presenter says what it draws on the home.
    }

    @Override
    public void showMarket(String market) {
    }

    @Override
    public void showMessageDialog(String title, String message) {
    }

    @Override
    public void showNoNetwork() {
        // Its flag (defaultDisabled) is always false, so the presenter never calls it.
    }

    @Override
    public void showOnboarding() {
    }

    @Override
    public void showPage(int page) {
    }

    @Override
    public void showPermissionDenied() {
        // The off side of the always-off defaultDisabled flag: the drawer has no item of it to hide.
    }

    @Override
    public void showProfileIncomplete() {
    }

    @Override
    public void showRatingPrompt() {
        setDrawerItemVisible(R.id.myZone, false);
        referralPending = true;
    }

    @Override
    public void showRetry() {
    }

    /** The slot has passed, none is set or the slots could not be fetched: the banner reads Boost again. */
    @Override
    public void showSessionExpired() {
        showBoosted(false);
    }

    @Override
    public void showSettings() {
        setDrawerItemVisible(R.id.incentiveList, false);
    }

    @Override
    public void showSubscriptionPrompt() {
    }

    @Override
    public void showTaasOnboarding() {
        startActivity(new Intent(this, com.miroro.sparkdriver.features.partners.knowmore.KnowMoreActivity.class));
    }

    @Override
    public void showTaskProviderBanner() {
    }

    /** A regular freelancer with HEAT_MAP on: the my zone (heat map) item. */
    @Override
    public void showTripsEmpty() {
        setDrawerItemVisible(R.id.myZone, true);
        referralPending = true;
    }

    /** The inbox's unread count, beside the notification center item's name; none at 0. */
    public int unreadCount;

    @Override
    public void showUnreadCount(int unread) {
        unreadCount = unread;
        invalidateOptionsMenu();
    }

    @Override
    public void showVehicleInfo(Driver driver) {
    }

    @Override
    public void showWelcome(Driver driver) {
        // updateDriverProfile runs on a new presenter before its driver loads, so it never calls this.
    }

    @Override
    public void showDriverAvailable() {
        // Only HomeAvailabilityConsumer calls it, and nothing in the tree creates one.
    }
}
