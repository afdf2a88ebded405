/*
 * Base for trip-flow fragments that restyles the host activity's status bar and action bar.
 * onAttach must run before any other method here, since every one reads host. host is the
 * attaching context cast to BaseActivity, and tripActivity is set only when that host is a
 * NewTripActivity, otherwise it stays null. On resume each fragment shows a close icon, except
 * UserSignatureFragment and ScanDropOffItemsFragment, which show a back arrow.
 */
package app.trip.actions;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.trips.newTrip.NewTripActivity;

import java.util.Objects;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import app.location2.BaseActivity;
import app.location2.TripLocationFragment;
import app.dropoff.scan.ScanDropOffItemsFragment;
import app.delivery.signature.UserSignatureFragment;

public abstract class BaseToolbarFragment extends TripLocationFragment {

    public BaseActivity host;
    public TripTaskListener tripActivity;

    /**
     * Blue style hides the action bar after colouring it; a host without a support action bar
     * makes requireNonNull throw here.
     */
    public void styleBlueToolbar() {
        Window window = host.getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(host, R.color.sw_blue_100));

        host.setActionBarColor(R.color.sw_blue_100);
        host.clearActionBarTitle();
        host.hideHomeButton();

        ActionBar ab = host.getSupportActionBar();
        Objects.requireNonNull(ab);
        ab.hide();
    }

    public void showCloseIcon() {
        host.setTitleResource(R.drawable.close_white);
    }

    /**
     * Unlike the two style methods, a missing action bar is skipped silently here.
     */
    public void setTitleRes(int resource) {
        if (host.getSupportActionBar() != null) {
            host.getSupportActionBar().setTitle(resource);
        }
    }

    public void setTitleText(String title) {
        host.toolbar.setTitle(title);
    }

    /**
     * Green style shows the action bar with the home button and close icon; the same
     * requireNonNull rule as the blue style applies.
     */
    public void styleGreenToolbar() {
        Window window = host.getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(host, R.color.sw_green_100));

        host.setActionBarColor(R.color.sw_green_100);
        host.showHomeButton();
        showCloseIcon();

        ActionBar ab = host.getSupportActionBar();
        Objects.requireNonNull(ab);
        ab.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (BaseActivity) context;

        if (host instanceof NewTripActivity) {
            tripActivity = (NewTripActivity) host;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        boolean home = (this instanceof UserSignatureFragment) || (this instanceof ScanDropOffItemsFragment);
        if (home) {
            host.setTitleResource(R.drawable.arrow_back);
        } else {
            showCloseIcon();
        }
    }
}
