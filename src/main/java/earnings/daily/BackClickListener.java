/*
 * Sends a click on whatever view it is attached to into the daily earnings activity's back
 * handling, so the view acts like a back press.
 */
package earnings.daily;

import android.view.View;

import com.miroro.sparkdriver.features.earning.dailyEarning.DailyEarningsActivity;

public final class BackClickListener implements View.OnClickListener {
    public final DailyEarningsActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public BackClickListener(DailyEarningsActivity dailyEarningsActivity) {
        this.activity = dailyEarningsActivity;
    }
}
