/*
 * Handles the submit tap on the confirm screen. It queries the stored job info requests for the
 * activity's job, then either lists them in an UnansweredQuestionsDialog or starts submission
 * directly.
 */
package app.ui.job.submit.confirm;

import android.view.View;

import io.objectbox.query.QueryBuilder;

import java.util.List;
import java.util.Objects;

import net.brivovex.core.business.models.v2.Job;
import net.brivovex.ui.R;
import net.brivovex.ui.job.submit.ConfirmSubmissionActivity;

import app.db.jobtriggers.JobInfoRequestInfo;
import app.db.jobtriggers.PendingJobRequestFilter;
import app.data.util.DataUtil;

public final class ConfirmSubmitClickListener
    implements View.OnClickListener
{
    public final ConfirmSubmissionActivity activity;

    @Override
    public final void onClick(View v)
    {
        ConfirmSubmissionActivity activity = this.activity;
        Job job = activity.job;
        // A null job throws here, before any query runs.
        Objects.requireNonNull(job);
        // Matches this job's requests that have blank-response alerts enabled and are not excluded
        // by skip logic. They are sorted by sortOrder with no order flags, then narrowed in memory
        // by PendingJobRequestFilter.
        QueryBuilder unansweredQuestionBuilder = DataUtil.jobInfoRequestBox().query();
        unansweredQuestionBuilder.equal(JobInfoRequestInfo.jobIdProperty, job.id);
        unansweredQuestionBuilder.equal(JobInfoRequestInfo.blankResponseAlertEnabledProperty, true);
        unansweredQuestionBuilder.equal(JobInfoRequestInfo.excludedBySkipLogicProperty, false);
        unansweredQuestionBuilder.order(JobInfoRequestInfo.sortOrderProperty, 0);
        unansweredQuestionBuilder.filter(new PendingJobRequestFilter(job));
        List unansweredQuestions = unansweredQuestionBuilder.build().find();
        // An executing job goes straight to submission even when matches exist. Otherwise any
        // match logs the attempt and shows the dialog.
        if(unansweredQuestions.size() > 0 && !activity.job.isExecuting()) {
            activity.eventLogger.logUserAttemptedToStartSubmissionWithUnansweredQuestions(activity.job);
            UnansweredQuestionAdapter questionAdapter = new UnansweredQuestionAdapter(activity, R.layout.faui_list_item_unanswered_question);
            questionAdapter.addAll(unansweredQuestions);
            new UnansweredQuestionsDialog(activity, activity, questionAdapter).show();
        }else {
            activity.startSubmission();
        }
    }

    public ConfirmSubmitClickListener(ConfirmSubmissionActivity activity)
    {
        this.activity = activity;
    }
}
