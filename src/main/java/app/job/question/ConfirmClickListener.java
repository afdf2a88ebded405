/*
 * Dialog button action that moves past a multi-choice step by asking the step's host to advance
 * with isNext set to true.
 */
package app.job.question;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final MultiChoiceStepView owner;

    public ConfirmClickListener(MultiChoiceStepView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.host.advanceQuestion(true);
    }
}
