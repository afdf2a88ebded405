package net.brivovex.ui.login;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import net.brivovex.ui.R;

import app.auth.social.ThirdPartyAuth;
import app.config.fetch.JobTermsTask;
import app.config.fetch.PasswordLinkTask;
import app.config.request.ApiResponse;
import app.ui.authflow.AuthActivity;
import app.login.listeners.ForgotPasswordView;
import app.fieldagent.api.ApiUtils;

/**
 * This activity is used to verify the existing user information before linking in a third party driver.
 */
public class PasswordRequiredActivity extends AuthActivity implements ForgotPasswordView, JobTermsTask.ResultListener, PasswordLinkTask.LinkListener {

	// LIFECYCLE /////////////////////////////////////////

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sdkHelper = ThirdPartyAuth.fromContext(this);
		driverId = getIntent().getStringExtra("driver_id");
		email = getIntent().getStringExtra("email");
		sdkHelper.login("spark");
		sdkHelper.saveUserInfo(this.email, "");

		// Store the API key configured in the manifest metadata
		String apiKey = "";
		try {
			ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			if (applicationInfo != null && applicationInfo.metaData != null) {
				if (applicationInfo.metaData.getBoolean("net.brivovex.sdk.USE_SANDBOX")) {
					apiKey = applicationInfo.metaData.getString("net.brivovex.sdk.SANDBOX_API_KEY");
				} else {
					apiKey = applicationInfo.metaData.getString("net.brivovex.sdk.API_KEY");
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			// no metadata available; keep the empty key
		}
		sdkHelper.saveAccessToken(apiKey);

		setContentView(R.layout.faui_activity_password_required);
	}

	// SUBMIT HELPER /////////////////////////////////////////

	@Override
	public void showDialog(String line1, String line2, boolean true_no_clue_what_this_is) {
		new PasswordLinkTask(this, this.driverId, this.email, "spark", line2, this).execute();
	}

	// FORM ACTIONS /////////////////////////////////////////

	/**
	 * Request the reset of the user's password.
	 *
	 * @param email The user's email.
	 */
	@Override
	public void requestReset(final String email) {
		new JobTermsTask(this, this).execute(email);
	}

	// NETWORK RESPONSE CALLBACKS /////////////////////////////////////////

	/**
	 * Notify the user when the reset password email has been sent.
	 *
	 * @param response the network response
	 */
	@Override
	public void onResult(final ApiResponse response) {
		if (ApiUtils.checkApiSuccess(this, null, response)) {
			new AlertDialog.Builder(this)
					.setTitle(R.string.faui_lost_info_success_title)
					.setMessage(R.string.faui_lost_info_success_message)
					.setPositiveButton(R.string.faui_ok, null)
					.show();
		}
	}

	// IMPLEMENTED FORM ACTIONS /////////////////////////////////////////
	@Override
	public boolean submitReset() {
		return false;
	}

	@Override
	public void hideSoftKeyboard(View view) {
	}

	@Override
	public void showError(String s) {
	}

	public ThirdPartyAuth sdkHelper;
	public String email;
	public String driverId;
}
