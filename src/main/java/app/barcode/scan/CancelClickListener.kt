/*
 * A single shared handler for dialog cancel buttons that only cancels its dialog.
 */
package app.barcode.scan

import android.content.DialogInterface

object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
