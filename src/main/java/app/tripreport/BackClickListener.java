/*
 * Click listener that sends any click on its view to the activity's onBackPressed, matching the
 * system back button.
 */
package app.tripreport;

import android.view.View;

import com.miroro.swift.belnerel.trips.tripReport.TripReportActivity;

public final class BackClickListener implements View.OnClickListener {
    public final TripReportActivity activity;

    public BackClickListener(TripReportActivity tripReportActivity) {
        this.activity = tripReportActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
