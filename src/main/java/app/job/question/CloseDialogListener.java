/*
 * Dialog button handler that drops the InvalidCodeView's pending scanned code, clears its
 * awaiting-approval flag and then relaunches the scanner.
 */
package app.job.question;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    public final InvalidCodeView questionView;

    public CloseDialogListener(InvalidCodeView invalidCodeView) {
        this.questionView = invalidCodeView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.questionView.scannedCode = null;
        this.questionView.awaitingApproval = false;
        this.questionView.launchScanner();
    }
}
