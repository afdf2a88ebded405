/*
 * Dialog button handler that sends the owning view back to its scanner and then clears the flag
 * that marks an invalid-code alert as showing.
 */
package app.job.question;

import android.content.DialogInterface;

public final class ResetInvalidCodeListener implements DialogInterface.OnClickListener {

    public final InvalidCodeView owner;

    public ResetInvalidCodeListener(InvalidCodeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The scanner is reopened before the dialog flag drops.
        owner.launchScanner();
        owner.usingInvalidCodeAlert = false;
    }
}
