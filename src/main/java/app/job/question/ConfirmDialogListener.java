package app.job.question;

import android.content.DialogInterface;

/**
 * Lets the question continue when the user confirms the dialog.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final MatrixQuestionView questionView;

    public ConfirmDialogListener(MatrixQuestionView questionView) {
        this.questionView = questionView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The pressed button is not checked; any button wired to this listener advances.
        questionView.host.advanceQuestion(true);
    }

}
