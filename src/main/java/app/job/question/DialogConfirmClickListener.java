/*
 * Serves as the "next" button of MultiPhotoQuestionView's validation alert: it passes over the
 * warning and asks the owner's host to advance forward.
 */
package app.job.question;

import android.content.DialogInterface;

public final class DialogConfirmClickListener implements DialogInterface.OnClickListener {
    public final MultiPhotoQuestionView owner;

    public DialogConfirmClickListener(MultiPhotoQuestionView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.host.advanceQuestion(true);
    }
}
