/*
 * Click action for the select-availability button. It starts the delivery-area update screen for
 * request code 2, which SetupAvailabilityFragment.onActivityResult matches, and then applies the
 * push-up transition.
 */
package app.onboarding.availability;

import android.app.Activity;
import android.content.Intent;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.availability.deliveryArea.AvailabilityDeliveryAreaUpdateActivity;
import com.miroro.sparkdriver.features.onboarding.setup.HomeSetupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SelectAvailabilityLauncher extends Lambda implements Function0 {
    public final SetupAvailabilityFragment fragment;

    SelectAvailabilityLauncher(SetupAvailabilityFragment setupAvailabilityFragment) {
        super(0);
        this.fragment = setupAvailabilityFragment;
    }

    @Override
    public Object invoke() {
        HomeSetupActivity activity = this.fragment.activity;
        // activity is assigned only in onAttach when the host is a HomeSetupActivity. If it is
        // missing, the click fails with an uninitialized-property exception.
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        Intrinsics.checkNotNullParameter(activity, "context");
        // The launch goes through the fragment, not the activity, so the result comes back to the
        // fragment's own onActivityResult.
        this.fragment.startActivityForResult(new Intent(activity, AvailabilityDeliveryAreaUpdateActivity.class), 2);
        Activity currentActivity = this.fragment.activity;
        if (currentActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // The transition override must come right after the start call to apply to this launch.
        currentActivity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        // It returns Unit because it implements a no-argument Function0.
        return Unit.INSTANCE;
    }
}
