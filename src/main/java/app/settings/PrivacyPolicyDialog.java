/*
 * A web-view dialog for the privacy policy page. It takes its title from a fixed string resource
 * and its address from the fragment arguments.
 */
package app.settings;

import android.app.Dialog;
import android.os.Bundle;

import app.login.ui.WebViewDialogFragment;

import com.miroro.sparkdriver.R;

public final class PrivacyPolicyDialog extends WebViewDialogFragment {

    public PrivacyPolicyDialog() {
        // title and url take their defaults until onCreateDialog sets them
        super();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreateDialog runs. With no arguments the url is
        // null, and with arguments that lack URI it falls back to the string resource named empty.
        titleResId = R.string.privacy_policy;
        Bundle arguments = getArguments();
        url = arguments != null ? arguments.getString("URI", getString(R.string.empty)) : null;
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyWebView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
