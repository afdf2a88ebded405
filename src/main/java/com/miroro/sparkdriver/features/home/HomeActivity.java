package com.miroro.sparkdriver.features.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.featureflag.CardDetails;
import com.miroro.sparkdriver.data.model.inapp.Message;
import com.miroro.sparkdriver.features.inapp.details.NotificationDetailsActivity;
import com.miroro.sparkdriver.features.onboarding.OnBoardingActivity;
import com.miroro.sparkdriver.features.splash.SplashActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.availability.fragment.AvailabilityFragment;
import app.di2.AppComponent;
import app.earnings.EarningsFragment;
import app.home.HomeFragment;
import app.home.HomeTabbedFragment;
import app.home.HomeView;
import app.inapp.notifications.NotificationsFragment;
import app.location2.BaseActivity;
import app.offers.OffersFragment;

/**
 * The home screen of a signed-in driver. The screens that route here hand the driver over under
 * "HomeActivity.ARGUMENT_DRIVER"; BaseActivity watches connectivity for this screen.
 */
public class HomeActivity extends BaseActivity implements HomeFragment.HomeFragmentListener, NotificationsFragment.NotificationsListener, HomeView {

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
        // The presenter loads the driver it was started with (or fetches it) and drives the header,
        // the menu and the booster offer banner of this screen.
        presenter = ((AppComponent) SparkDriverApplication.instance.appComponent).provideHomePresenter();
        presenter.attachView(this, getLifecycle());
        presenter.loadDriver((Driver) getIntent().getSerializableExtra("HomeActivity.ARGUMENT_DRIVER"));
    }

    /**
     * Shows a menu screen of the home in place of the current one; back returns to it. Each screen
     * reads the driver under its own key.
     */
    public void showMenuScreen(Fragment fragment, String driverKey) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(driverKey, getIntent().getSerializableExtra("HomeActivity.ARGUMENT_DRIVER"));
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, fragment).addToBackStack(null).commit();
    }

    @Override
    public void onOffersRequested() {
        // an associate's offers screen (app.offers.ui) reads the driver under the same key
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

    // Nothing in the tree calls the next three, and setMenuEnabled has no item of this screen's menu to enable.
    @Override
    public void onAllTripsCompleted() {
    }

    @Override
    public void onHomeOpened() {
    }

    @Override
    public void onOnlineStatusChanged(boolean isOnline) {
    }

    @Override
    public void setMenuEnabled(boolean enabled) {
    }

    /** The home fragments tint the status bar with their own colour. */
    public void setStatusBarColor(int colorId) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorId));
    }

    public boolean showEarnings = true;

    public boolean pendingDialog;

    /** The menu's notification center: the inbox, hosted here as NotificationsFragment requires; back returns. */
    public void onNotificationsRequested() {
        getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, new NotificationsFragment()).addToBackStack(null).commit();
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
        menu.findItem(R.id.notificationCenter).setVisible(notificationCenterShown);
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
    }

    @Override
    public void setOfferEnabled(boolean enabled) {
    }

    @Override
    public void showStartTime(Date time) {
    }

    @Override
    public void showEndTime(Date date) {
    }

    @Override
    public void showSlots(List<? extends Date> list) {
    }

    @Override
    public void clearTrips() {
    }

    @Override
    public void hideBanner() {
    }

    @Override
    public void hideCards() {
    }

    @Override
    public void hideRatingPrompt() {
    }

    @Override
    public void hideRetry() {
    }

    @Override
    public void hideSubscriptionPrompt() {
    }

    @Override
    public void hideTaasOnboarding() {
    }

    @Override
    public void setMapVisible(boolean isVisible) {
    }

    @Override
    public void setOnlineToggle(boolean isOnline) {
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
    }

    @Override
    public void showAccountMenu() {
    }

    @Override
    public void showBannerText(String bannerText) {
    }

    @Override
    public void showBoosterPrompt() {
    }

    @Override
    public void showDriverDetails(Driver driver, boolean isOnline) {
    }

    @Override
    public void showDriverProfile(Driver driver) {
    }

    @Override
    public void showDriverScore(Driver driver, int rating) {
    }

    @Override
    public void showDriverStatus(Driver driver, boolean driverStatus, int status) {
    }

    @Override
    public void showDriverSummary(Driver driver) {
    }

    @Override
    public void showHelpScreen() {
    }

    @Override
    public void showLastUpdated(Date date) {
    }

    @Override
    public void showLocationPermission() {
    }

    @Override
    public void showMarket(String market) {
    }

    @Override
    public void showMessageDialog(String title, String message) {
    }

    @Override
    public void showNoNetwork() {
    }

    @Override
    public void showOnboarding() {
    }

    @Override
    public void showPage(int page) {
    }

    @Override
    public void showPermissionDenied() {
    }

    @Override
    public void showProfileIncomplete() {
    }

    @Override
    public void showRatingPrompt() {
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void showSessionExpired() {
    }

    @Override
    public void showSettings() {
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

    @Override
    public void showTripsEmpty() {
    }

    @Override
    public void showUnreadCount(int unread) {
    }

    @Override
    public void showVehicleInfo(Driver driver) {
    }

    @Override
    public void showWelcome(Driver driver) {
    }

    @Override
    public void showDriverAvailable() {
    }
}
