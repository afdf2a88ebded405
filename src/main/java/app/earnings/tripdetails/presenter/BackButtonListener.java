/*
 * Sends any click on the view it is set on to the activity's onBackPressed, so that view acts like
 * the back key.
 */
package app.earnings.tripdetails.presenter;

import android.view.View;

import com.miroro.sparkdriver.features.earning.tripDetails.EarningTripDetailsActivity;

public final class BackButtonListener implements View.OnClickListener {
    public final EarningTripDetailsActivity activity;

    public BackButtonListener(EarningTripDetailsActivity earningTripDetailsActivity) {
        this.activity = earningTripDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
