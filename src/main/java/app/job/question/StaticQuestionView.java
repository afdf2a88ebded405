/*
 * A question with no input of its own: it adds nothing to the base view, always counts as complete
 * and never as unknown, and reports an empty string as its input.
 */
package app.job.question;

import android.content.Context;

import net.brivovex.core.business.models.v2.JobInfoRequest;

public class StaticQuestionView extends QuestionBaseView {
    public StaticQuestionView(Context context, JobInfoRequest request, QuestionHost host) {
        super(context, request, host);
    }

    @Override
    public boolean isAnswerComplete() {
        return true;
    }

    @Override
    public boolean isUnknown() {
        return false;
    }

    @Override
    public String getInputAsString() {
        return "";
    }
}
