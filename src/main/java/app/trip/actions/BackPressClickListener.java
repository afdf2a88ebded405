/*
 * Forwards a click on any view it is set on to the held activity's onBackPressed, so that view
 * acts like the back key.
 */
package app.trip.actions;

import android.view.View;

import com.miroro.sparkdriver.features.trips.OrderLineHostActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final OrderLineHostActivity activity;

    public BackPressClickListener(OrderLineHostActivity orderLineHostActivity) {
        this.activity = orderLineHostActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
