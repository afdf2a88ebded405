/*
 * Cancels the screen on click: it sets RESULT_CANCELED with no data intent and finishes the
 * activity, so the caller receives no confirmation; the clicked view is not used.
 */
package app.bridalio.state;

import android.app.Activity;
import android.view.View;

import com.miroro.sparkdriver.features.trips.deliveryDetails.bridaLio.BridaLioActivity;

public final class CancelClickListener implements View.OnClickListener {
    public final BridaLioActivity activity;

    public CancelClickListener(BridaLioActivity bridaLioActivity) {
        this.activity = bridaLioActivity;
    }

    @Override
    public final void onClick(View it) {
        Activity activity = this.activity;
        activity.setResult(Activity.RESULT_CANCELED, null);
        activity.finish();
    }
}
