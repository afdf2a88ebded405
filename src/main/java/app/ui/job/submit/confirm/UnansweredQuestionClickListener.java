package app.ui.job.submit.confirm;

import android.view.View;
import android.widget.AdapterView;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.ui.job.submit.ConfirmSubmissionActivity;

/**
 * Listener that is notified when the user selects an unanswered question from
 * the list of questions that has not been responded to.
 *
 * @see UnansweredQuestionsDialog
 * @see ConfirmSubmissionActivity
 */
public final class UnansweredQuestionClickListener implements AdapterView.OnItemClickListener {

    public final UnansweredQuestionsDialog dialog;

    public UnansweredQuestionClickListener(final UnansweredQuestionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View itemView, final int itemPosition,
            final long itemId) {
        // Child requests resolve to their parent, so the parent question is the one opened.
        // dialog.host must be a ConfirmSubmissionActivity.
        final JobInfoRequest jobInfoRequest = (JobInfoRequest) parent.getItemAtPosition(itemPosition);
        final JobInfoRequest parentRequest = jobInfoRequest.getParent() != null ?
                jobInfoRequest.getParent() : jobInfoRequest;
        ((ConfirmSubmissionActivity) dialog.host).onInfoRequestSelected(parentRequest, "unanswered_questions_dialog");
        // The dialog is dismissed after the selection is passed on.
        dialog.dismiss();
    }
}
