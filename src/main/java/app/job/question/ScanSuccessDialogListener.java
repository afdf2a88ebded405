/*
 * Dialog action that adds the pending code, then shows a success dialog offering another scan or
 * finishing.
 */
package app.job.question;

import android.app.AlertDialog;
import android.content.DialogInterface;

import net.brivovex.ui.R;

public final class ScanSuccessDialogListener implements DialogInterface.OnClickListener {
    public final InvalidCodeView owner;

    public ScanSuccessDialogListener(InvalidCodeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final InvalidCodeView localOwner = owner;

        localOwner.addScannedCode(localOwner.scannedCode);
        localOwner.usingInvalidCodeAlert = true;
        // The message is built from scannedCode before it is cleared below; moving that clearing
        // above this call would put null into the text.
        new AlertDialog.Builder(localOwner.context)
                .setTitle(R.string.faui_success)
                .setMessage(localOwner.getResources().getString(R.string.faui_multi_scan_another_message, localOwner.scannedCode))
                .setNegativeButton(R.string.faui_multi_scan_next_scan, new ResetInvalidCodeListener(localOwner))
                .setNeutralButton(R.string.faui_multi_scan_finish, new ClearInvalidCodeListener(localOwner))
                .show();
        localOwner.scannedCode = null;
        localOwner.awaitingApproval = false;
    }
}
