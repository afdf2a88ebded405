/*
 * Handles the Previous button on the job execution screen by finding the question to step back to
 * and showing it. The earlier question is the source of the first active jump, by
 * JumpSortOrderComparator order, that leads to the current question. If there is no such jump, it
 * is the same job's top-level question with the highest sort order below the current one. The
 * result becomes the navigator's current request; if nothing is found, the current question is
 * shown again.
 */
package app.ui.jobexecute;

import android.view.View;

import io.objectbox.query.QueryBuilder;

import java.util.Collections;
import java.util.List;

import app.data.util.DataUtil;
import app.data.util.JobRequestNavigator;
import app.db.jobtriggers.JobInfoRequestInfo;
import app.db.jobtriggers.JobInfoRequestJumpInfo;
import app.db.jobtriggers.JumpSortOrderComparator;
import app.db.jobtriggers.NotCompletedRequestFilter;
import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequestJump;
import net.brivovex.ui.job.execute.JobExecuteActivity;

public final class PreviousQuestionClickListener implements View.OnClickListener {

    public final JobExecuteActivity activity;

    public PreviousQuestionClickListener(JobExecuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final JobExecuteActivity activity = this.activity;
        {
            activity.eventLogger.logUserClickedPreviousInfoRequestButton(activity.job, activity.jobNavigator.currentRequest);
            if (!activity.transitioning) {
                activity.transitioning = true;
                // Without a current step view, the navigator is left unchanged and its current
                // request is simply shown.
                if (activity.currentStepView != null) {
                    JobRequestNavigator jobNavigator = activity.jobNavigator;
                    {
                        JobInfoRequest originNode = jobNavigator.currentRequest;
                        // A jump leading to the current request takes precedence over the sort order
                        QueryBuilder<JobInfoRequestJump> qb = DataUtil.boxStore.boxFor(JobInfoRequestJump.class).query();
                        // The query matches jumps whose next request is the current question and
                        // that are still active.
                        qb.equal(JobInfoRequestJumpInfo.nextJobInfoRequestIdProperty, originNode.id);
                        qb.equal(JobInfoRequestJumpInfo.activeProperty, true);
                        List<JobInfoRequestJump> jumps = qb.build().find();
                        Collections.sort(jumps, JumpSortOrderComparator.INSTANCE);
                        JobInfoRequestJump jump = null;
                        // Only the first jump after sorting is used. With no jump, the sort-order
                        // query below decides.
                        if (jumps.size() > 0) {
                            jump = jumps.get(0);
                        }

                        JobInfoRequest parentRequest;
                        if (jump != null) {
                            parentRequest = jump.jobInfoRequest.getTarget();
                        } else {
                            QueryBuilder<JobInfoRequest> qb1 = DataUtil.boxStore.boxFor(JobInfoRequest.class).query();
                            // A parentId of 0 limits the search to top-level questions, so child
                            // questions are never chosen as the previous step.
                            qb1.equal(JobInfoRequestInfo.parentIdProperty, 0L);
                            qb1.less(JobInfoRequestInfo.sortOrderProperty, originNode.sortOrder);
                            qb1.equal(JobInfoRequestInfo.jobIdProperty, originNode.job.getTargetId());
                            // Order flag 1 sorts by sortOrder descending, so findFirst returns the
                            // nearest earlier question. Example: if the current sortOrder is 5 and
                            // the candidates are 2, 4 and 7, the 7 is excluded by the less-than
                            // condition, and 4 is chosen over 2.
                            qb1.order(JobInfoRequestInfo.sortOrderProperty, 1);
                            // When the job shows all questions, NotCompletedRequestFilter further
                            // narrows the candidates before findFirst takes one.
                            if (originNode.job.getTarget().showingAllQuestions) {

                                qb1.filter(NotCompletedRequestFilter.INSTANCE);
                            }
                            parentRequest = qb1.build().findFirst();
                        }

                        if (parentRequest != null) {
                            jobNavigator.currentRequest = parentRequest;
                        } else {
                            // Nothing earlier was found, for example on the first top-level
                            // question. The navigator keeps its request and that same question is
                            // redisplayed.
                            parentRequest = jobNavigator.currentRequest;
                        }
                        activity.showStep(parentRequest);
                    }
                } else {
                    activity.showStep(activity.jobNavigator.currentRequest);
                }
                // Both branches end here, so the keyboard is hidden and the menu rebuilt even when
                // the step does not change.
                activity.hideKeyboard();
                activity.invalidateOptionsMenu();
            }
        }
    }
}
