/*
 * Click handler that sets a BooleanQuestionView to no, refreshes its button colours and saves the
 * answer at once.
 */
package app.job.question;

import android.view.View;

public final class ResetAnswerClickListener implements View.OnClickListener {
    public final BooleanQuestionView question;

    @Override
    public final void onClick(View view) {
        this.question.yesSelected = false;
        this.question.noSelected = true;
        this.question.updateButtonColors();
        this.question.saveAnswer();
    }

    public ResetAnswerClickListener(BooleanQuestionView question) {
        this.question = question;
    }
}
