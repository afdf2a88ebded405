package net.brivovex.ui.login;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import net.brivovex.ui.R;

import app.config.fetch.JobTermsTask;
import app.config.request.ApiResponse;
import app.ui.authflow.AuthActivity;
import app.login.listeners.FinishActivityListener;
import app.login.listeners.ForgotPasswordView;
import app.fieldagent.api.ApiUtils;

/**
 * Activity hosting the forgot password form.
 */
public class ForgotPasswordActivity extends AuthActivity implements ForgotPasswordView, JobTermsTask.ResultListener {

	// LIFECYCLE /////////////////////////////////////////

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faui_activity_forgot_password);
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

			// Confirm that the reset request succeeded
			new AlertDialog.Builder(this)
					.setTitle(R.string.faui_lost_info_success_title)
					.setMessage(R.string.faui_lost_info_success_message)
					.setPositiveButton(
							R.string.faui_ok,
							new FinishActivityListener(this))
					.show();
		}
	}

	// IMPLEMENTED FORM ACTIONS /////////////////////////////////////////
	@Override
	public void hideSoftKeyboard(View view) {

	}

	@Override
	public boolean submitReset() {
		return false;
	}

	@Override
	public void showDialog(String title, String message, boolean cancellable) {

	}

	@Override
	public void showError(String countryCode) {

	}
}
