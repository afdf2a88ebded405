/*
 * Click listener that forwards any tap on its view to the held NewTripActivity's onBackPressed, so
 * the view acts like the back key.
 */
package app.trip.flow;

import android.view.View;

import com.miroro.sparkdriver.features.trips.newTrip.NewTripActivity;

public final class BackButtonListener implements View.OnClickListener {

    public final NewTripActivity activity;

    public BackButtonListener(NewTripActivity newTripActivity) {
        this.activity = newTripActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
