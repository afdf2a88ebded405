/*
 * Dialog button handler that only lowers the owning view's usingInvalidCodeAlert flag and ignores
 * the dialog and which button was pressed.
 */
package app.job.question;

import android.content.DialogInterface;

public final class ClearInvalidCodeListener implements DialogInterface.OnClickListener {

    public final InvalidCodeView owner;

    public ClearInvalidCodeListener(InvalidCodeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.usingInvalidCodeAlert = false;
    }
}
