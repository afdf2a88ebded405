/*
 * Shows the forgot-password form and keeps its country label in step with the stored country code.
 * onAttach keeps the host activity as a ForgotPasswordView listener. onCreate registers the
 * fragment on the preferences file so that a change to "countryCode" redraws the label, and
 * onDestroy unregisters it. onViewCreated looks up the email field and country label, which
 * updateCountryLabel writes to, so the label is built only after that and again on each resume.
 * The country name inside the label is a clickable span that hands the typed email text to the
 * host's showError.
 */
package net.brivovex.ui.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import barcode.ssi.EnumSupport;

import net.brivovex.ui.R;

import app.config.settings.CountrySettings;
import app.login.listeners.ForgotPasswordSubmitListener;
import app.login.listeners.ForgotPasswordValidateListener;
import app.login.listeners.ForgotPasswordView;
import app.login.listeners.LowercaseEmailWatcher;
import app.ui.keyboard.TextEndAwareLinkMovement;

/**
 * Fragment showing the forgot password form.
 */
public class ForgotPasswordFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

	// LIFECYCLE /////////////////////////////////////////

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);

		// A host that does not implement ForgotPasswordView fails here at attach time with a
		// readable message, instead of failing later when a listener method is called.
		try {
			listener = (ForgotPasswordView) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement AuthenticationFragmentListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps this fragment, and the listener and view fields it holds,
		// across configuration changes of the host.
		setRetainInstance(true);
		// Registration here is paired with the unregister in onDestroy; updateCountryLabel reads
		// the custom IP from this same preferences file.
		getActivity().getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE)
				.registerOnSharedPreferenceChangeListener(this);
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.faui_fragment_forgot_password, container, false);
    }

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilds the label each time the fragment resumes, so it shows the current country
		// settings even without a preference callback.
		updateCountryLabel();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// set up the form and links
		emailField = (EditText) view.findViewById(R.id.email);
		// The watcher is given both this fragment and the field it watches.
		emailField.addTextChangedListener(new LowercaseEmailWatcher(ForgotPasswordFragment.this, emailField));
		view.findViewById(R.id.send_info_button).setOnClickListener(new ForgotPasswordValidateListener(this));
		// countryLabel must be assigned before updateCountryLabel runs, because that method sets
		// its text.
		countryLabel = (TextView) view.findViewById(R.id.countryLabel);
		countryLabel.setClickable(true);
		// A movement method is needed for taps on the ClickableSpan inside the label to be
		// delivered to it.
		countryLabel.setMovementMethod(new TextEndAwareLinkMovement());
		updateCountryLabel();

		// hide the back button
		TextView backButton = (TextView) view.findViewById(R.id.backButton);
		// The back button is hidden, but it is still wired to ForgotPasswordSubmitListener and
		// underlined, so making it visible is all it takes to use it.
		backButton.setVisibility(View.GONE);
		backButton.setOnClickListener(new ForgotPasswordSubmitListener(this));

		// underline back button text
		String text = backButton.getText().toString();
		SpannableString content = new SpannableString(text);
		content.setSpan(new UnderlineSpan(), 0, text.length(), 0);
		backButton.setText(content);
	}

	@Override
	public void onDestroy() {
		// getActivity is null once the fragment is detached; in that case the unregister call is
		// skipped.
		if (getActivity() != null) {
			getActivity().getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE)
					.unregisterOnSharedPreferenceChangeListener(this);
		}
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Only the country code key triggers a redraw; writes to any other preference are ignored.
		if (key.equals("countryCode")) {
			// Update currently selected country label
			updateCountryLabel();
		}
	}

	// FORM ACTIONS /////////////////////////////////////////

	/**
	 * Updates the label showing the currently selected country.
	 * The country name is a clickable span.
	 */
	public final void updateCountryLabel() {
		String baseText = getString(R.string.faui_current_country_label);
		// split around the country placeholder
		String[] baseParts = baseText.split("\\{country-label\\}");
		SpannableStringBuilder builder = new SpannableStringBuilder();
		// The color is resolved once here and captured by the span's draw callback below.
		final int whiteText = getResources().getColor(R.color.faui_white);

		builder.append(baseParts[0]);

		String countryName = "";

		final Context ctx = getContext();
		CountrySettings countrySettings = new CountrySettings(ctx);
		// Maps the index of the stored country code to a display name; any index without its own
		// case, 13 included, falls through to "United States".
		switch (EnumSupport.toIndex(countrySettings.getCountryCode())) {
			case 0:
				countryName = "Australia";
				break;
			case 1:
				countryName = "Canada";
				break;
			case 2:
				countryName = "Danmark";
				break;
			case 3:
				countryName = "Ecuador";
				break;
			case 4:
				countryName = "Espa\u00f1a";
				break;
			case 5:
				countryName = "United Kingdom";
				break;
			case 6:
				countryName = "Ireland";
				break;
			case 7:
				countryName = "Mexico";
				break;
			case 8:
				countryName = "Norge";
				break;
			case 9:
				countryName = "New Zealand";
				break;
			case 10:
				countryName = "Romania";
				break;
			case 11:
				countryName = "Sverige";
				break;
			case 12:
				countryName = "South Africa";
				break;
			case 17:
				countryName = "Sandbox";
				break;
			case 16: {
				SharedPreferences preferences = ctx.getSharedPreferences(
						"FieldAgent_SharedPreferences",
						Context.MODE_PRIVATE);
				// For a custom IP the label shows the saved "custom-ip" value itself, and fixed
				// text only when none was saved.
				countryName = preferences.getString("custom-ip", "");
				if (countryName.isEmpty()) {
					countryName = "Custom IP Address";
				}
				break;
			}
			case 14:
				countryName = "Stage";
				break;
			case 15:
				countryName = "Test";
				break;
			case 18:
				countryName = "United States (SDK Sandbox)";
				break;
			default:
				countryName = "United States";
				break;
		}

		// start marks where the name begins so the span covers exactly the name; with "Current: "
		// (9 characters) and "Canada" the span runs from 9 to 15.
		int start = builder.length();
		builder.append(countryName);
		builder.setSpan(new ClickableSpan() {
			@Override
			public void onClick(final View view) {
				// Tapping the name passes the email typed so far to the host's showError.
				listener.showError(emailField.getText().toString());
			}

			@Override
			public void updateDrawState(final TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(whiteText);
				ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
			}
		}, start, builder.length(), 0);

		// Appends the text after the placeholder only when the split produced a second part.
		if (baseParts.length > 1) {
			builder.append(baseParts[1]);
		}
		countryLabel.setText(builder);
	}

	// LAYOUT /////////////////////////////////////////

	public EditText emailField;
	/**
	 * Host activity, set in onAttach; used by the country span's click handler.
	 */
	public ForgotPasswordView listener;
	public TextView countryLabel;
}
