/*
 * Timer task for StartTimerQuestionView that recomputes the elapsed time on each run and posts it
 * to the UI thread. Start is this question's stored date. End is the linked question's stored
 * date, or now when it has none, so the clock keeps running until the end is recorded. With no
 * start date it shows zero.
 */
package app.job.question;

import android.app.Activity;
import android.text.format.DateUtils;

import java.util.Date;
import java.util.TimerTask;

import net.brivovex.core.business.models.v2.JobInfoRequestResponse;

public class ElapsedTimeTask extends TimerTask {

    public final StartTimerQuestionView questionView;

    public ElapsedTimeTask(StartTimerQuestionView questionView) {
        this.questionView = questionView;
    }

    @Override
    public void run() {
        if (questionView.getContext() != null) {
            String elapsedText;
            Date start = questionView.response.parseTextValueAsDate();
            JobInfoRequestResponse endTimerResponse = questionView.request.linkedJobInfoRequest.getTarget().getResponse();
            Date end = null;
            if (endTimerResponse != null) {
                end = endTimerResponse.parseTextValueAsDate();
            }
            if (start != null) {
                if (end == null) {
                    end = new Date();
                }
                // Milliseconds to whole seconds; 125000 ms gives 125 and "02:05". The post below
                // casts the context to Activity, so the view must live in an Activity.
                elapsedText = DateUtils.formatElapsedTime((end.getTime() - start.getTime()) / 1000);
            } else {
                elapsedText = DateUtils.formatElapsedTime(0);
            }
            ((Activity) questionView.getContext()).runOnUiThread(new StartTimerQuestionView.ElapsedTextRunnable(questionView.timerTextView, elapsedText));
        }
    }

}
