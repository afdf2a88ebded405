/*
 * Dialog button action that moves past a checkbox step by asking the step's host to advance with
 * isNext set to true.
 */
package app.job.question;

import android.content.DialogInterface;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final CheckboxStepView owner;

    public ConfirmDialogClickListener(CheckboxStepView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.host.advanceQuestion(true);
    }
}
