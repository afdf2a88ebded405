/*
 * Dialog action that adds the pending scanned code, clears the pending state and opens the scanner
 * again. The code is added before scannedCode is cleared.
 */
package app.job.question;

import android.content.DialogInterface;

public final class ScanAgainDialogListener implements DialogInterface.OnClickListener {
    public final InvalidCodeView owner;

    public ScanAgainDialogListener(InvalidCodeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final InvalidCodeView localOwner = owner;

        localOwner.addScannedCode(localOwner.scannedCode);
        localOwner.scannedCode = null;
        localOwner.checkingToScanMore = false;

        localOwner.launchScanner();
    }
}
