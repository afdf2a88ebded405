/*
 * Base activity for the authentication screens: onCreate reads the is_sdk_key and
 * transition_from_bottom_of_screen extras, builds a UIManager and sets up the action bar, and two
 * methods show logout and authentication-failure dialogs. sdkKey chooses the dialog: for SDK keys
 * both paths end in an error dialog whose button finishes with result code 12, otherwise the
 * button logs out through AccountManager and finishes. JobLocationActivity extends it, and the
 * dialog listeners in this package call back into it.
 */
package app.ui.authflow;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import net.brivovex.ui.R;
import net.brivovex.ui.UIManager;

public class AuthActivity extends AppCompatActivity {

    /**
     * Set from the is_sdk_key extra in onCreate and false until then.
     */
    public boolean sdkKey;
    public UIManager uiManager;
    /**
     * When false, the back key does nothing; the Up arrow still finishes through
     * onOptionsItemSelected.
     */
    public boolean backPressEnabled = true;

    /**
     * Show a user confirmable logout dialog, or the authentication error dialog for SDK keys.
     */
    public void showLogoutDialog() {
        // For SDK keys the logout prompt is replaced by the authentication error dialog, which
        // finishes with a result instead of logging out.
        if (sdkKey) {
            onUserAuthenticationFailed();
        } else {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(R.string.facore_logout_title)
                    .setMessage(R.string.facore_logout_message)
                    .setNegativeButton(android.R.string.ok, new LogoutConfirmListener(this))
                    .show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdkKey = getIntent().getBooleanExtra("is_sdk_key", false);
        uiManager = new UIManager(this);
        // The slide-in runs only when the extra asks for it; finish checks the same extra to play
        // the matching slide-out.
        if (getIntent().getBooleanExtra("transition_from_bottom_of_screen", false))
            overridePendingTransition(R.anim.faui_slide_in_up, R.anim.faui_stay);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.faui_field_agent);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Runs only when the theme provides a support action bar, and after the title and Up
            // arrow are set.
            UIManager.onActionBarReady(getSupportActionBar());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow finishes this activity instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressEnabled) super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set right after super.finish, which is when
        // overridePendingTransition applies to the closing transition.
        if (getIntent().getBooleanExtra("transition_from_bottom_of_screen", false))
            overridePendingTransition(R.anim.faui_stay, R.anim.faui_slide_out_up);
    }

    /**
     * Notify the user that authentication failed.
     * Confirming logs the user out, or for SDK keys finishes with an error result.
     */
    public void onUserAuthenticationFailed() {
        if (sdkKey) {
            // Both dialogs are non-cancelable, so the only way out is the button and its listener.
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(R.string.facore_oops)
                    .setMessage(R.string.faui_sdk_auth_error)
                    .setNegativeButton(R.string.faui_ok, new FinishWithResultListener(this))
                    .show();
        } else {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(R.string.facore_authentication_error_title)
                    .setMessage(R.string.facore_authentication_error_message)
                    .setNegativeButton(android.R.string.ok, new AuthErrorLogoutListener(this))
                    .show();
        }
    }

}
