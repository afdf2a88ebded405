package app.ui.job.submit.confirm;

import android.view.View;

import net.brivovex.ui.job.submit.ConfirmSubmissionActivity;

/**
 * A {@code View.OnLongClickListener} for the {@link UnansweredQuestionsDialog}
 * dialog.
 */
public final class UnansweredQuestionLongClickListener implements View.OnLongClickListener {

    public final UnansweredQuestionsDialog dialog;

    public UnansweredQuestionLongClickListener(final UnansweredQuestionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onLongClick(final View v) {
        // User tapped and held the submit button on the UnansweredQuestionsDialog. This indicates that they want to submit the job anyway.
        if(dialog.host != null) {
            ((ConfirmSubmissionActivity) dialog.host).startSubmission();
        }
        // The dialog is dismissed even when there is no host. Returning true consumes the long
        // press, so the click hint does not also show.
        dialog.dismiss();
        return true;
    }
}
