/*
 * Click listener that makes any view it is attached to act like the system back button for the
 * referral code entry activity, by calling onBackPressed.
 */
package app.referral;

import android.view.View;
import com.miroro.sparkdriver.features.earning.referral.ReferralCodeEntryActivity;

public final class ReferralBackClickListener implements View.OnClickListener {
    public final ReferralCodeEntryActivity activity;

    public ReferralBackClickListener(ReferralCodeEntryActivity referralCodeEntryActivity) {
        this.activity = referralCodeEntryActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
