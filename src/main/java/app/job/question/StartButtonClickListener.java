/*
 * Click handler for a StartTimerQuestionView. When the request linked to the timer's question has
 * a response, it writes that response back into the ObjectBox store, then saves the timer's own
 * answer.
 */
package app.job.question;

import android.view.View;

import net.brivovex.core.business.models.v2.JobInfoRequestResponse;
import app.data.util.DataUtil;

public final class StartButtonClickListener implements View.OnClickListener {
    public final StartTimerQuestionView timerView;

    public StartButtonClickListener(StartTimerQuestionView startTimerQuestionView) {
        this.timerView = startTimerQuestionView;
    }

    @Override
    public final void onClick(View view) {
        QuestionBaseView questionView = this.timerView;
        JobInfoRequestResponse jobInfoRequestResponse = questionView.request.linkedJobInfoRequest.getTarget().getResponse();
        if (jobInfoRequestResponse != null) {
            // Store the linked request's last response again
            DataUtil.boxStore.boxFor(JobInfoRequestResponse.class).put(jobInfoRequestResponse);
        }
        // Runs whether or not a linked response exists.
        questionView.saveAnswer();
    }
}
