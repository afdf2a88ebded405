/*
 * Question that records when a timed task starts; its end is recorded by a linked end-timer
 * question. Clicking the trigger button goes to StartButtonClickListener, and the label reads
 * restart when a start date is stored and start otherwise. While the view is on screen, an
 * ElapsedTimeTask refreshes timerTextView every 500 ms; going off screen or detaching from the
 * window cancels it. getInputAsString supplies the current time as the answer text.
 */
package app.job.question;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.ui.R;

/**
 * StartTimer is used when the user is to start a clock that shows how much time has passed
 * while completing a task.
 */
public class StartTimerQuestionView extends QuestionBaseView {

    /**
     * Kept for building the validation alert.
     */
    public Context context;
    public TextView timerTextView;
    public Button triggerButton;
    /**
     * Non-null only while on screen; setOnScreen creates and cancels it, and detaching also
     * cancels it.
     */
    public Timer timer;

    public StartTimerQuestionView(Context context, final JobInfoRequest jobInfoRequest, QuestionHost host) {
        super(context, jobInfoRequest, host);
        this.context = context;
        FrameLayout contentView = findViewById(R.id.content_frame);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.faui_view_question_start_timer, contentView);

        timerTextView = findViewById(R.id.question_start_timer_text_view);

        triggerButton = findViewById(R.id.question_trigger_button);
        final int buttonText;
        // The label is chosen once here; unparsable stored text counts as no start.
        if (response.parseTextValueAsDate() != null) {
            buttonText = R.string.faui_restart;
        } else {
            buttonText = R.string.faui_start;
        }
        triggerButton.setText(buttonText);
        triggerButton.setOnClickListener(new StartButtonClickListener(this));
    }

    @Override
    public void showValidationAlert() {
        // With no parsable start date the user gets an OK-only alert asking them to start the
        // timer.
        if (response.parseTextValueAsDate() == null) {
            new AlertDialog.Builder(context).setCancelable(false).setTitle(R.string.facore_oops).setMessage(R.string.faui_acquire_data_start_timer).setNeutralButton(R.string.faui_ok, null).show();
        } else {
            super.showValidationAlert();
        }
    }

    @Override
    public String getInputAsString() {
        // Each call formats the current moment to the millisecond.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        return dateFormatter.format(new Date());
    }

    @Override
    public boolean isUnknown() {
        return response.textValue == null || response.textValue.isEmpty();
    }

    @Override
    public boolean isAnswerComplete() {
        // Incomplete until a parsable start date is stored.
        if (response.parseTextValueAsDate() == null) {
            return false;
        } else {
            return super.isAnswerComplete();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the timer even if setOnScreen(false) was never called.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void setOnScreen(boolean onScreen) {
        super.setOnScreen(onScreen);
        // Reads the onScreen field set by the super call. The null check means calling
        // setOnScreen(true) twice still leaves one timer.
        if (this.onScreen) {
            if (timer == null) {
                ElapsedTimeTask task = new ElapsedTimeTask(this);
                timer = new Timer();
                timer.scheduleAtFixedRate(task, 0, 500);
            }
        } else {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }


    /**
     * Runnable implementation that sets the question timer view's text
     */
    public static class ElapsedTextRunnable implements Runnable {

        /**
         * Carries text computed on the timer thread; run is posted to the UI thread, where the
         * TextView can be changed.
         */
        public final TextView textView;
        public final String text;

        public ElapsedTextRunnable(TextView textView, String text) {
            this.textView = textView;
            this.text = text;
        }

        @Override
        public void run() {
            textView.setText(text);
        }

    }

}
