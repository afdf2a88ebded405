package com.miroro.sparkdriver.features.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.inapp.Message;
import com.miroro.sparkdriver.features.inapp.details.NotificationDetailsActivity;

import app.availability.fragment.AvailabilityFragment;
import app.earnings.EarningsFragment;
import app.home.HomeFragment;
import app.home.HomeTabbedFragment;
import app.inapp.notifications.NotificationsFragment;
import app.location2.BaseActivity;
import app.offers.OffersFragment;

/**
 * The home screen of a signed-in driver. The screens that route here hand the driver over under
 * "HomeActivity.ARGUMENT_DRIVER"; BaseActivity watches connectivity for this screen.
 */
public class HomeActivity extends BaseActivity implements HomeFragment.HomeFragmentListener, NotificationsFragment.NotificationsListener {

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
        showMenuScreen(new OffersFragment(), "OffersFragment.DRIVER");
    }

    @Override
    public void onAvailabilityRequested() {
        showMenuScreen(new AvailabilityFragment(), "AvailabilityFragment.ARGUMENT_DRIVER");
    }

    @Override
    public void onEarningsRequested() {
        showMenuScreen(new EarningsFragment(), "EarningsFragment.ARGUMENT_DRIVER");
    }

    // Nothing in the tree calls the next three, and this screen has no menu of its own to enable.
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
}
