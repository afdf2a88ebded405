/*
 * Handles taps in the table-of-contents drawer. A tap on a locked question shows a toast
 * explaining the lock. A tap on another open question closes the drawer and navigates there.
 * Forward moves must first pass the current step's answer check and advance the navigator.
 * Backward moves set the navigator's current request directly.
 */
package app.ui.jobexecute;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.data.util.DataUtil;
import app.data.util.JobRequestNavigator;
import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.ui.R;
import net.brivovex.ui.job.execute.JobExecuteActivity;

/**
 * Determines if the user can navigate to a step from the Table of Contents.
 */
public final class TocItemClickListener implements AdapterView.OnItemClickListener {

    public final JobExecuteActivity activity;

    public TocItemClickListener(JobExecuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JobExecuteActivity activity = this.activity;
        {
            // List row 0 is not an adapter item, so positions shift down by one. A tap on row 0
            // asks for getItem(-1), which returns null and is ignored.
            JobInfoRequest infoRequest = activity.tableOfContentsAdapter.getItem(position - 1);
            if (infoRequest != null) {
                // The question is reloaded from the database so the lock checks use current data,
                // not the adapter's copy.
                infoRequest = DataUtil.jobInfoRequestBox().get(infoRequest.id);
                boolean lockedByPendingJump = infoRequest.isLockedByPendingJump();
                // A question is locked when skip logic excludes it or a pending jump locks it; if
                // both hold, the skip-logic message wins.
                if (infoRequest.excludedBySkipLogic || lockedByPendingJump) {
                    if (infoRequest.excludedBySkipLogic) {
                        Toast.makeText(activity, R.string.faui_question_locked_due_to_response, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity, R.string.faui_question_locked_due_to_potential_skip, Toast.LENGTH_LONG).show();
                    }
                } else {
                    activity.eventLogger.logUserClosedTableOfContents(activity.job, activity.jobNavigator.currentRequest);
                    activity.tableOfContentsDrawer.closeDrawer(Gravity.END);
                    int selectedQuestionIndex = position - 1;
                    // Tapping the question already shown only logs the event and closes the
                    // drawer.
                    if (!activity.jobNavigator.currentRequest.equals(infoRequest)) {
                        // Forward moves go through the current step view first; if isAnswerComplete() fails,
                        // showValidationAlert() runs and the user stays on the current question.
                        if (activity.jobNavigator.getVisibleRequests().indexOf(activity.jobNavigator.currentRequest) < selectedQuestionIndex) {
                            if (!activity.currentStepView.isAnswerComplete()) {
                                activity.currentStepView.showValidationAlert();
                                activity.invalidateOptionsMenu();
                                return;
                            }
                            // In show-all mode, the navigator advances once and takes that result
                            // when it is not null, but the screen still shows the tapped question.
                            JobInfoRequest nextRequest = activity.jobNavigator.advance();
                            if (activity.job.showingAllQuestions) {
                                JobRequestNavigator jobNavigator = activity.jobNavigator;
                                {
                                    if (nextRequest != null) {
                                        jobNavigator.currentRequest = nextRequest;
                                    }
                                }
                            } else {
                                // Otherwise the navigator advances step by step until it returns
                                // the tapped question, passing through each question in between in
                                // order.
                                while (infoRequest.id != nextRequest.id) {
                                    nextRequest = activity.jobNavigator.advance();
                                }
                            }
                            activity.eventLogger.logUserNavigatedToInfoRequest(activity.job, infoRequest, "table_of_contents");
                            activity.showStep(infoRequest);
                            activity.invalidateOptionsMenu();
                            return;
                        }
                        // Backward moves skip the answer check and jump the navigator straight to
                        // the tapped question.
                        activity.eventLogger.logUserNavigatedToInfoRequest(activity.job, infoRequest, "table_of_contents");
                        JobRequestNavigator jobNavigator2 = activity.jobNavigator;
                        {
                            jobNavigator2.currentRequest = infoRequest;
                        }
                        activity.showStep(infoRequest);
                        activity.invalidateOptionsMenu();
                    }
                }
            }
        }
    }
}
