/*
 * Click action for SetupLocationFragment's select-location button. It starts the delivery-area
 * update screen under request code 1, which the fragment's onActivityResult handles, and then
 * applies the push-up transition.
 */
package app.onboarding.location;

import android.app.Activity;
import android.content.Intent;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.availability.deliveryArea.AvailabilityDeliveryAreaUpdateActivity;
import com.miroro.sparkdriver.features.onboarding.setup.HomeSetupActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenDeliveryAreaAction extends Lambda implements Function0 {
    public final SetupLocationFragment fragment;

    public OpenDeliveryAreaAction(SetupLocationFragment setupLocationFragment) {
        super(0);
        this.fragment = setupLocationFragment;
    }

    @Override
    public Object invoke() {
        SetupLocationFragment locationFragment = this.fragment;
        String tag = SetupLocationFragment.TAG;
        // This fails at once with a NullPointerException if no fragment was captured.
        Objects.requireNonNull(locationFragment);
        HomeSetupActivity activity = locationFragment.activity;
        // activity is assigned only in onAttach for a HomeSetupActivity host. If it is missing,
        // the click throws an uninitialized-property exception.
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        Intrinsics.checkNotNullParameter(activity, "context");
        // The launch goes through the fragment, so the result is delivered to
        // SetupLocationFragment.onActivityResult with code 1.
        locationFragment.startActivityForResult(new Intent(activity, AvailabilityDeliveryAreaUpdateActivity.class), 1);
        Activity currentActivity = locationFragment.activity;
        if (currentActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // The call must follow the start call so the slide-up animation applies to this launch.
        currentActivity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        return Unit.INSTANCE;
    }
}
