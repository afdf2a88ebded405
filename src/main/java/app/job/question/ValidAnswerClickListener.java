/*
 * Click handler bound to a single valid answer of a multiple-choice row; it passes that answer to
 * the row's imageClickListener.
 */
package app.job.question;

import android.view.View;

import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer;
import net.brivovex.ui.job.execute.questions.QuestionMultipleChoiceRowView;

public final class ValidAnswerClickListener implements View.OnClickListener {
    public final QuestionMultipleChoiceRowView view;
    public final JobInfoRequestValidAnswer answer;

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so one set on the row after construction is still
        // used; with none set the click does nothing.
        QuestionBaseView.AnswerSelectionListener imageClickListener = this.view.imageClickListener;
        if (imageClickListener != null) {
            imageClickListener.onAnswerSelected(this.answer);
        }
    }

    public ValidAnswerClickListener(QuestionMultipleChoiceRowView view, JobInfoRequestValidAnswer answer) {
        this.view = view;
        this.answer = answer;
    }
}
