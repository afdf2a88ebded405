/*
 * Click listener that hands any click to the weekly earnings activity's onBackPressed. The clicked
 * view is ignored, so the same listener can be attached to any view.
 */
package earning.weekly.action;

import android.view.View;

import com.miroro.sparkdriver.features.earning.weeklyEarning.WeeklyEarningActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final WeeklyEarningActivity activity;

    public BackPressClickListener(WeeklyEarningActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
