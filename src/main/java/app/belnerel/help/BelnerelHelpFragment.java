/*
 * Inflates the help layout, then, once the view exists, reads the stored dispatcher number from
 * the application component's preferences.
 */
package app.belnerel.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.di2.AppComponent;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

/**
 * Help for sortation drivers: the dispatcher's phone number that the home screen stored from the
 * loaded trips, and a button that opens the dialer with it.
 */
public final class BelnerelHelpFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_belnerel_help, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppComponent appComponent = (AppComponent) SparkDriverApplication.instance.appComponent;
        // A missing key yields the empty string, so the text shows nothing and the button stays
        // disabled.
        String phoneNumber = appComponent.getAppStatePreferences().sharedPreferences.getString("DISPATCHER_PHONE", "");
        ((TextView) view.findViewById(R.id.dispatcherPhoneView)).setText(phoneNumber);
        View callButton = view.findViewById(R.id.callDispatcherButton);
        // The button is disabled for a null or empty number, so the dialer never opens with a bare
        // "tel:" URI.
        callButton.setEnabled(phoneNumber != null && !phoneNumber.isEmpty());
        // ACTION_DIAL only fills in the dialer and the driver still places the call, so no call
        // permission is needed.
        callButton.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber))));
    }
}
