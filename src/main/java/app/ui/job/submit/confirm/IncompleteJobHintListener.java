package app.ui.job.submit.confirm;

import android.view.View;
import android.widget.Toast;

import net.brivovex.ui.R;

/**
 * A {@code View.OnClickListener} that shows a toast to the user advising them
 * to press and hold if they want to submit the job anyway
 */
public final class IncompleteJobHintListener implements View.OnClickListener {

    public final UnansweredQuestionsDialog dialog;

    public IncompleteJobHintListener(final UnansweredQuestionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        // A short tap only shows this hint. Submitting needs a long press.
        Toast.makeText(dialog.getContext(), R.string.faui_press_and_hold_incomplete_job, Toast.LENGTH_LONG).show();
    } // End IncompleteJobHintListener.onClick()
}
