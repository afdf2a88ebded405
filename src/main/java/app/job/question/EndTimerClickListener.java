package app.job.question;

import android.view.View;

/**
 * Saves the end timer answer when the trigger button is clicked.
 */
public final class EndTimerClickListener implements View.OnClickListener {

    public final EndTimerQuestionView questionView;

    public EndTimerClickListener(EndTimerQuestionView questionView) {
        this.questionView = questionView;
    }

    @Override
    public final void onClick(View v) {
        // The result of saveAnswer is not checked here.
        questionView.saveAnswer();
    }

}
