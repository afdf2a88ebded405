/*
 * Dialog button handler that adds the pending scanned code to the InvalidCodeView, then clears
 * that code and the checkingToScanMore flag. Adding must come first, because clearing sets the
 * code to null.
 */
package app.job.question;

import android.content.DialogInterface;

public final class RetryDialogListener implements DialogInterface.OnClickListener {
    public final InvalidCodeView questionView;

    public RetryDialogListener(InvalidCodeView invalidCodeView) {
        this.questionView = invalidCodeView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.questionView.addScannedCode(this.questionView.scannedCode);
        this.questionView.scannedCode = null;
        this.questionView.checkingToScanMore = false;
    }
}
