/*
 * Timer task that computes EndTimerQuestionView's elapsed text on the timer thread and posts it
 * through runOnUiThread, skipping the run when there is no context; the context is cast to
 * Activity.
 */
package app.job.question;

import android.app.Activity;

import java.util.TimerTask;

public class EndTimerTask extends TimerTask {

    public final EndTimerQuestionView questionView;

    public EndTimerTask(EndTimerQuestionView questionView) {
        this.questionView = questionView;
    }

    @Override
    public void run() {
        if (questionView.getContext()!= null) {
            ((Activity) questionView.getContext()).runOnUiThread(new EndTimerQuestionView.EndTimerTextRunnable(questionView.timerTextView, questionView.computeElapsedText()));
        }
    }

}
