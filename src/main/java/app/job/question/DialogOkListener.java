/*
 * Dialog button handler that tells the owning question view's host to advance the question,
 * passing true, whichever button was pressed.
 */
package app.job.question;

import android.content.DialogInterface;

public final class DialogOkListener implements DialogInterface.OnClickListener {

    public final QuestionBaseView owner;

    public DialogOkListener(QuestionBaseView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.host.advanceQuestion(true);
    }
}
