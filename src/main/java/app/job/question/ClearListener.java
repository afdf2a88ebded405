/*
 * Dialog button handler that drops the InvalidCodeView's pending scanned code and clears its
 * awaiting-approval flag, without launching the scanner again.
 */
package app.job.question;

import android.content.DialogInterface;

public final class ClearListener implements DialogInterface.OnClickListener {
    public final InvalidCodeView questionView;

    public ClearListener(InvalidCodeView invalidCodeView) {
        this.questionView = invalidCodeView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.questionView.scannedCode = null;
        this.questionView.awaitingApproval = false;
    }
}
