/*
 * A click listener that forwards any click to the settings activity's onBackPressed, so the view
 * acts the same as the system back action.
 */
package app.settings;

import android.view.View;

import com.miroro.sparkdriver.features.settings.SettingsHostActivity;

public final class BackClickListener implements View.OnClickListener {
    public final SettingsHostActivity activity;

    public BackClickListener(SettingsHostActivity settingsHostActivity) {
        this.activity = settingsHostActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
