package app.ui.job.submit.confirm;

import android.view.View;

import net.brivovex.ui.job.submit.SubmissionCompletedActivity;

/**
 * Listener that finishes the {@link SubmissionCompletedActivity} when the
 * view is clicked.
 */
public final class SubmissionDoneClickListener implements View.OnClickListener {

    /**
     * The activity to finish.
     */
    public final SubmissionCompletedActivity activity;

    public SubmissionDoneClickListener(final SubmissionCompletedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Finishes the activity on any click. No result is set here.
        activity.finish();
    }
}
