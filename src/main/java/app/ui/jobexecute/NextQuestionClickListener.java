/*
 * Handles the Next button on the job execution screen. It always logs the click with the current
 * request, then calls goBackStep only if no step change is already running.
 */
package app.ui.jobexecute;

import android.view.View;

import net.brivovex.ui.job.execute.JobExecuteActivity;

public final class NextQuestionClickListener implements View.OnClickListener {

    public final JobExecuteActivity activity;

    public NextQuestionClickListener(JobExecuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final JobExecuteActivity activity = this.activity;
        {
            activity.eventLogger.logUserClickedNextInfoRequestButton(activity.job, activity.jobNavigator.currentRequest);
            // The flag is set before goBackStep runs. Taps that arrive during a step change are
            // still logged but do nothing else.
            if (!activity.transitioning) {
                activity.transitioning = true;
                activity.goBackStep();
            }
        }
    }
}
