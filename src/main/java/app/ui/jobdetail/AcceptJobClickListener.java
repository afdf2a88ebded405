/*
 * Handles a tap on the job detail screen's accept button. It logs the click, then shows one of two
 * dialogs. If the job is already reserved or executing, the dialog only warns the user. Otherwise
 * a confirm dialog hands the same event logger to AcceptJobConfirmListener, which starts the
 * reservation, and to CancelAcceptListener, which logs the cancel.
 */
package app.ui.jobdetail;

import android.app.AlertDialog;
import android.view.View;

import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.ui.R;
import net.brivovex.ui.job.detail.JobDetailActivity;

/**
 * Shows an accept this job dialog
 */
public final class AcceptJobClickListener implements View.OnClickListener {

    public final JobDetailActivity activity;

    public AcceptJobClickListener(JobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final JobDetailActivity activity = this.activity;
        {
            FieldAgentEventLogger eventLogger = FieldAgentEventLogger.getInstance();
            eventLogger.logUserClickedAcceptThisJobButton(activity.job);
            // A reserved or executing job gets an OK-only dialog with no button listener, so no
            // second reservation can start from this tap.
            if (activity.job.isReservedOrExecuting()) {
                eventLogger.logUserTriedToReserveAcceptedJob(activity.job);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.facore_oops)
                        .setMessage(R.string.faui_already_accepted)
                        .setPositiveButton(R.string.faui_ok, null)
                        .show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // The job's allowed-time text is the format argument of the confirm message.
                builder.setTitle(R.string.faui_accept_this_job)
                        .setMessage(activity.getString(R.string.faui_accept_this_job_message, activity.job.getTimeAllowedText()))
                        .setPositiveButton(R.string.faui_continue_label, new AcceptJobConfirmListener(activity, eventLogger))
                        .setNegativeButton(R.string.faui_cancel, new CancelAcceptListener(activity, eventLogger))
                        .show();
            }
        }
    }
}
