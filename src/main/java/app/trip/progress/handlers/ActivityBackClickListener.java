/*
 * Turns a tap on any view it is set on into the SortCenterActivity's back handling, so the tap
 * acts like the system back button.
 */
package app.trip.progress.handlers;

import android.view.View;

import com.miroro.swift.belnerel.trips.sortcenter.SortCenterActivity;

public final class ActivityBackClickListener implements View.OnClickListener {
    public final SortCenterActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public ActivityBackClickListener(SortCenterActivity activity) {
        this.activity = activity;
    }
}
