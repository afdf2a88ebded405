/*
 * Dialog button handler for a SingleScanQuestionView. It relaunches the scanner first, then drops
 * the invalid code and clears the awaiting-approval flag.
 */
package app.job.question;

import android.content.DialogInterface;

public final class RefreshDialogListener implements DialogInterface.OnClickListener {
    public final SingleScanQuestionView questionView;

    public RefreshDialogListener(SingleScanQuestionView singleScanQuestionView) {
        this.questionView = singleScanQuestionView;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        SingleScanQuestionView singleScanQuestionView = this.questionView;
        singleScanQuestionView.launchScanner();
        singleScanQuestionView.invalidCode = null;
        singleScanQuestionView.awaitingApproval = false;
    }
}
