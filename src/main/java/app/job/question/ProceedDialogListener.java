/*
 * Dialog button handler that calls advanceQuestion(true) on the host held by the given
 * CountQuestionView.
 */
package app.job.question;

import android.content.DialogInterface;

public final class ProceedDialogListener implements DialogInterface.OnClickListener {
    public final CountQuestionView host;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.host.host.advanceQuestion(true);
    }

    public ProceedDialogListener(CountQuestionView host) {
        this.host = host;
    }
}
