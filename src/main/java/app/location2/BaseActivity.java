/*
 * Base activity that binds the toolbar on the first setContentView, offers action bar helpers,
 * closes with a push-right animation on back or up, and shows a retry snackbar that it dismisses
 * in onDestroy. Only when the instance is a HomeActivity does onCreate build a NetworkMonitor and
 * register its callback for internet networks, and from API 23 validated ones; onDestroy
 * unregisters it under the same test.
 */
package app.location2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.home.HomeActivity;

import app.network.monitor.NetworkMonitor;

public abstract class BaseActivity extends AppCompatActivity implements NetworkMonitor.Listener {

    public Toolbar toolbar;
    public NetworkMonitor networkMonitor;
    public Snackbar snackbar;

    /**
     * Empty by default, so subclasses that ignore connectivity need no override.
     */
    @Override
    public void onConnectivityChanged(boolean connected) {
    }

    public void startHomeActivity(Driver driver) {
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        intent = intent.putExtra("HomeActivity.ARGUMENT_DRIVER", driver);

        // NEW_TASK with CLEAR_TASK drops every activity already in the task, so the home screen
        // becomes its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Only the first call binds the toolbar; the layout must contain a view with the toolbar
        // id, and the up arrow then finishes the activity through NavigateBackListener.
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(com.miroro.sparkdriver.mx.R.id.toolbar);
            toolbar.setTitleTextAppearance(this, R.style.ToolbarTitle);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                toolbar.setNavigationOnClickListener(new NavigateBackListener(this));
            }
        }
    }

    /**
     * ACTION_CALL places the call at once rather than opening the dialer, so the CALL_PHONE
     * permission must already be granted before this is called.
     */
    @SuppressLint("MissingPermission")
    public void dialPhone(@NonNull String phoneNumber) {
        Intent i = new Intent(Intent.ACTION_CALL);
        i.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(i);
    }

    public void finishWithTransition() {
        finish();
        // Called after finish so the push-right animations replace the default exit transition.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    public void hideHomeButton() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }
    }

    public void clearActionBarTitle() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
    }

    /**
     * Sets the up-navigation indicator drawable from this resource; the title is left as is.
     */
    public void setTitleResource(int titleResource) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(titleResource);
        }
    }

    /**
     * Sets the action bar title, not a subtitle, from the string resource.
     */
    public void setSubtitleResource(int subtitleResource) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(subtitleResource);
        }
    }

    public void setActionBarColor(int colorResource) {
        if (getSupportActionBar() != null) {
            // The argument is a color resource id, resolved to a color value before the drawable
            // is built.
            ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(colorResource));
            getSupportActionBar().setBackgroundDrawable(colorDrawable);
        }
    }

    public void showHomeButton() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    public void showRetrySnackbar(final View rootLayout, @StringRes int string, View.OnClickListener listener) {
        // Indefinite, so it stays until dismissed; the field keeps it so onDestroy can dismiss it.
        snackbar = Snackbar.make(rootLayout, string, Snackbar.LENGTH_INDEFINITE);

        snackbar.setAction(R.string.retry, listener);
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.orange));
        snackbar.show();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only HomeActivity monitors the network; other subclasses leave networkMonitor null.
        if (this instanceof HomeActivity) {
            NetworkMonitor monitor = new NetworkMonitor(this);
            networkMonitor = monitor;
            Object systemService = getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null or unexpected service leaves connectivityManager null and skips registration,
            // and onDestroy makes the same check.
            ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager
                    ? (ConnectivityManager) systemService : null;
            monitor.connectivityManager = connectivityManager;
            if (connectivityManager != null) {
                monitor.requestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                // Validated networks can only be requested from API 23 on
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    monitor.requestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                }
                // The callback stays registered until onDestroy unregisters the same object.
                connectivityManager.registerNetworkCallback(monitor.requestBuilder.build(), monitor.networkCallback);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (this instanceof HomeActivity) {
            ConnectivityManager connectivityManager = networkMonitor.connectivityManager;
            if (connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(networkMonitor.networkCallback);
            }
        }

        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }

        super.onDestroy();
    }
}
