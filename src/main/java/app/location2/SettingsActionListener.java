package app.location2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Snackbar action that opens this app's system settings screen, where a denied permission can be granted.
 */
public final class SettingsActionListener implements View.OnClickListener {
    public final Activity activity;

    public SettingsActionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
