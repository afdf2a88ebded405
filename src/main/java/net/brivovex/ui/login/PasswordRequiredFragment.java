/*
 * Asks the user for their existing password before a third-party login is linked, then hands that
 * password to the host activity. onAttach keeps the host as a ForgotPasswordView listener, and
 * onCreate builds a ThirdPartyAuth helper whose email and provider fill the message in
 * onViewCreated. onViewCreated also wires the password field, reset link and login button to
 * listener classes. submitPassword checks that a password was typed and, if so, calls the host's
 * showDialog with the helper's email and the password; PasswordRequiredActivity uses that call to
 * start the link request with the password.
 */
package net.brivovex.ui.login;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.brivovex.ui.R;

import app.auth.social.ThirdPartyAuth;
import app.login.listeners.ForgotPasswordView;
import app.login.listeners.PasswordRequiredButtonListener;
import app.login.listeners.PasswordRequiredEditorActionListener;
import app.login.listeners.PasswordRequiredSubmitListener;
import app.login.listeners.ResetConfirmDialogListener;

/**
 * Fragment used to ask the user for their existing credentials before
 * linking to a third party driver login.
 */
public class PasswordRequiredFragment extends Fragment {

	// LIFECYCLE /////////////////////////////////////////

	@Override
	public void onAttach(final Context activity) {
		super.onAttach(activity);

		try {
			// A host that does not implement ForgotPasswordView fails here at attach time rather
			// than on the first listener call.
			listener = (ForgotPasswordView) activity;
		} catch (final ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement AuthenticationFragmentListener");
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps sdkHelper, listener and the field references across
		// configuration changes.
		setRetainInstance(true);

		// initialize the third party auth helper
		sdkHelper = new ThirdPartyAuth(getContext(), this);
	}

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.faui_fragment_password_required, container, false);
    }

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// set up the form and links
		passwordField = view.findViewById(R.id.passwordField);
		// The keyboard's editor action on the password field is handled by a listener given this
		// fragment.
		passwordField.setOnEditorActionListener(new PasswordRequiredEditorActionListener(this));
		passwordField.setTypeface(Typeface.DEFAULT_BOLD);
		// underline reset password text
		TextView resetPasswordTextView = (TextView) view.findViewById(R.id.resetPasswordTextView);
		String text = resetPasswordTextView.getText().toString();
		SpannableString content = new SpannableString(text);
		content.setSpan(new UnderlineSpan(), 0, text.length(), 0);
		resetPasswordTextView.setText(content);
		// Tapping the underlined reset text goes to ResetConfirmDialogListener rather than to a
		// handler in this class.
		resetPasswordTextView.setOnClickListener(new ResetConfirmDialogListener(this));

		Button loginButton = view.findViewById(R.id.loginButton);
		loginButton.setOnClickListener(new PasswordRequiredButtonListener(this));

		// display the facebook / spark found info text
		TextView message = view.findViewById(R.id.message);
		String messageText = getString(R.string.faui_found_account_to_link);
		String provider = sdkHelper.getProvider();
		String found = "";
		// Only "spark" and "facebook" get a display name; any other provider leaves found empty,
		// so that slot in the message stays blank.
		switch (provider) {
			case "spark":
				found = "Spark";
				break;
			case "facebook":
				found = "Facebook";
                break;
		}
		// The string resource is a format with two slots filled in order: the helper's email, then
		// the provider name, e.g. "Spark" for "spark".
		message.setText(String.format(messageText, sdkHelper.getEmail(), found));

		// hide the back button
		TextView backButton = (TextView) view.findViewById(R.id.backButton);
		// Hidden, yet still wired to PasswordRequiredSubmitListener and underlined, so showing it
		// is enough to make it work.
		backButton.setVisibility(View.GONE);
		backButton.setOnClickListener(new PasswordRequiredSubmitListener(this));

		// underline back button text
		String backText = backButton.getText().toString();
		SpannableString backContent = new SpannableString(backText);
		backContent.setSpan(new UnderlineSpan(), 0, backText.length(), 0);
		backButton.setText(backContent);
	}

	// FORM ACTIONS /////////////////////////////////////////

	public final void submitPassword() {

		// Reset errors.
		passwordField.setError(null);

		// Store values at the time of the login attempt.
        String pwd = (passwordField.getText() != null ) ? passwordField.getText().toString() : "";

		// cancel and focusView are set together, so whenever cancel is true focusView is the
		// password field.
		boolean cancel = false;
		View focusView = null;

		// Check that a password was entered.
		if (TextUtils.isEmpty(pwd)) {
			passwordField.setError(getString(R.string.faui_error_field_required));
			focusView = passwordField;
			cancel = true;
		}

		// The only check is for an empty password, so the request is sent whenever any text was
		// entered.
		if (cancel) {
			// There was an error; focus the form field with the error.
			focusView.requestFocus();
		} else {
            // PasswordRequiredActivity.showDialog uses only the second argument, taking the email
            // and driver id from its own fields.
            listener.showDialog(sdkHelper.getEmail(), pwd, true);
		}
	}

	// LAYOUT /////////////////////////////////////////

	public ForgotPasswordView listener;
	/**
	 * Looked up in onViewCreated; submitPassword needs it set before it is called.
	 */
	public EditText passwordField;
	/**
	 * Created in onCreate; supplies the email shown in the message and sent on submit.
	 */
	public ThirdPartyAuth sdkHelper;
}
