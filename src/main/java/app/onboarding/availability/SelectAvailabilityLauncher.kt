/*
 * Invoked as a plain function, this opens the availability-selection screen for a result, passing
 * along the driver stored in the hosting fragment's arguments, and the result returns to that
 * fragment under request code 2.
 */
package app.onboarding.availability

import android.content.Intent
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.features.onboarding.setup.availability.selectAvailability.SelectAvailabilityActivity

class SelectAvailabilityLauncher(private val fragment: SetupAvailabilityFragment) : () -> Unit {

    override fun invoke() {
        // With no arguments bundle it does nothing, while a missing driver entry makes the
        // non-null cast below throw.
        val arguments = fragment.arguments ?: return

        val driver: Driver = arguments
            .getSerializable("SetupAvailabilityFragment.ARGUMENT_DRIVER")
            as Driver
        fragment.startActivityForResult(
            Intent(fragment.activity, SelectAvailabilityActivity::class.java)
                .putExtra("SelectAvailabilityActivity.ARGUMENT_DRIVER", driver),
            2
        )
    }
}
