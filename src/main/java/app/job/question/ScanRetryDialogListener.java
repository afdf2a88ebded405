/*
 * Dialog action that copies the held invalid code into the single-scan input, then clears that
 * code and the awaiting-approval flag.
 */
package app.job.question;

import android.content.DialogInterface;

public final class ScanRetryDialogListener implements DialogInterface.OnClickListener {
    public final SingleScanQuestionView owner;

    public ScanRetryDialogListener(SingleScanQuestionView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SingleScanQuestionView localOwner = this.owner;

        localOwner.setInputText(localOwner.invalidCode);
        localOwner.invalidCode = null;
        localOwner.awaitingApproval = false;
    }
}
