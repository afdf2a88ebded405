/*
 * Dialog button handler that relaunches the InvalidCodeView's scanner and then clears the pending
 * scanned code and the awaiting-approval flag. CloseDialogListener does the same steps with the
 * reset first.
 */
package app.job.question;

import android.content.DialogInterface;

public final class ResetAndCloseListener implements DialogInterface.OnClickListener {
    public final InvalidCodeView questionView;

    public ResetAndCloseListener(InvalidCodeView invalidCodeView) {
        this.questionView = invalidCodeView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.questionView.launchScanner();
        this.questionView.scannedCode = null;
        this.questionView.awaitingApproval = false;
    }
}
