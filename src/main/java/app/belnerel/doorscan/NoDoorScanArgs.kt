package app.belnerel.doorscan

import android.os.Bundle

/**
 * Arguments of IncorrectErrorBottomSheet for a failure that is not about a dock door: the sheet
 * then shows the generic communication error.
 */
object NoDoorScanArgs : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putBoolean("isDoorScan", false)
    }
}
