/*
 * Question that records when a timed task ends; the start comes from the question at
 * request.linkedJobInfoRequest. While no end date is stored, the trigger button is enabled and an
 * EndTimerTask refreshes the elapsed text every 500 ms through computeElapsedText. Clicking the
 * button calls saveAnswer, and getInputAsString supplies the current time as the answer text. When
 * the constructor finds a stored date it disables the button and starts no timer; detaching from
 * the window cancels any running timer.
 */
package app.job.question;

import android.app.AlertDialog;
import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequestResponse;
import net.brivovex.ui.R;

/**
 * EndTimerQuestionView is used when the user is to set an
 * end 'anchor' point when measuring how much time was taken to complete a task.
 */
public class EndTimerQuestionView extends QuestionBaseView {

    public TextView timerTextView;
    public Button triggerButton;
    /**
     * Non-null only while an EndTimerTask is scheduled; onDetachedFromWindow cancels it and clears
     * the field.
     */
    public Timer timer;

    public EndTimerQuestionView(Context context, final JobInfoRequest jobInfoRequest, QuestionHost host) {
        super(context, jobInfoRequest, host);
        FrameLayout contentView = findViewById(R.id.content_frame);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.faui_view_question_end_timer, contentView);

        timerTextView = findViewById(R.id.question_end_timer_text_view);

        triggerButton = findViewById(R.id.question_end_trigger_button);
        Date currentTime = response.parseTextValueAsDate();
        // Enabled only when no parsable end date is stored, so an unparsable stored value still
        // lets the user record one.
        triggerButton.setEnabled(currentTime == null);
        timerTextView.setText(computeElapsedText());
        // Setup timer.
        if (currentTime == null && timer == null) {
            // First run at once, then every 500 ms, so the seconds shown update about twice per
            // displayed second.
            EndTimerTask task = new EndTimerTask(this);
            timer = new Timer();
            timer.scheduleAtFixedRate(task, 0, 500);
        } else {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
        triggerButton.setOnClickListener(new EndTimerClickListener(this));
    }

    @Override
    public String getInputAsString() {
        // Formats the moment of the call to the millisecond, not any earlier stored value.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        return dateFormatter.format(new Date());
    }

    @Override
    public boolean isUnknown() {
        // Null or empty stored text counts as unknown.
        return response.textValue == null || response.textValue.isEmpty();
    }

    @Override
    public void showValidationAlert() {
        // Without a parsable end date the user gets an OK-only alert asking them to stop the
        // timer; otherwise the base alert is shown.
        if (response.parseTextValueAsDate() == null) {
            new AlertDialog.Builder(getContext()).setCancelable(false).setTitle(
                    R.string.facore_oops).setMessage(R.string.faui_acquire_data_stop_timer).setNeutralButton(R.string.faui_ok, null).show();
        } else {
            super.showValidationAlert();
        }
    }

    @Override
    public boolean isAnswerComplete() {
        // Incomplete until a parsable date is stored, whatever the base check would say.
        if (response.parseTextValueAsDate() == null) {
            return false;
        } else {
            return super.isAnswerComplete();
        }
    }

    /**
     * Start comes from the linked question's response. Stop is this answer, or now if none is
     * stored. If the linked response holds no parsable date, zero elapsed time is
     * returned. Example: 65000 ms apart gives 65 and "01:05".
     */
    public final String computeElapsedText() {
        long start = 0;
        // The linked question's response supplies the start; it can be null while that question is
        // unanswered, which gives zero below.
        JobInfoRequestResponse endTimerResponse = request.linkedJobInfoRequest.getTarget().getResponse();
        Date startDate = endTimerResponse != null ? endTimerResponse.parseTextValueAsDate() : null;
        if (startDate == null) {
            return DateUtils.formatElapsedTime(0);
        }
        start = startDate.getTime();
        long stop = 0;
        Date stopDate = response.parseTextValueAsDate();
        if (stopDate == null) {
            stopDate = new Date();
        }
        stop = stopDate.getTime();
        return DateUtils.formatElapsedTime((stop - start) / 1000);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops the timer thread from posting text to a view that is no longer in
        // the window.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * Runnable implementation that sets the question timer view's text
     */
    public static class EndTimerTextRunnable implements Runnable {

        /**
         * Built on the timer thread with text already computed, then run on the UI thread, where
         * the TextView can be changed.
         */
        public final TextView textView;
        public final String text;

        public EndTimerTextRunnable(TextView textView, String text) {
            this.textView = textView;
            this.text = text;
        }

        @Override
        public void run() {
            textView.setText(text);
        }

    }

}
