/*
 * Dialog action that reopens the scanner and discards the pending scanned code without adding it.
 */
package app.job.question;

import android.content.DialogInterface;

public final class ScanStopDialogListener implements DialogInterface.OnClickListener {
    public final InvalidCodeView owner;

    public ScanStopDialogListener(InvalidCodeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final InvalidCodeView localOwner = owner;

        localOwner.launchScanner();
        localOwner.scannedCode = null;
        localOwner.checkingToScanMore = false;
    }
}
