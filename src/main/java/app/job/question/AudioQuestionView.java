/*
 * Shows an audio-answer question. It inflates the audio layout into the base view's content frame,
 * sends record-button clicks to a RecordAudioClickListener, and shows an "elapsed/max" timer text.
 * updateTimerText copies the response's media path into the static mediaFilePath, opens that file
 * with MediaPlayer to read its duration, and formats it against request.rangeMax seconds.
 * saveAnswer writes mediaFilePath back into the response before the base save, so every instance
 * reads and writes one shared path.
 */
package app.job.question;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.ui.R;

public class AudioQuestionView extends QuestionBaseView {

    /**
     * Static, so one value is shared by all AudioQuestionView instances; updateTimerText
     * overwrites it from the response, and saveAnswer copies it back.
     */
    public static String mediaFilePath;
    public Context context;
    public TextView timerTextView;

    public AudioQuestionView(Context context, final JobInfoRequest jobInfoRequest, QuestionHost host) {
        super(context, jobInfoRequest, host);
        this.context = context;
        FrameLayout contentView = findViewById(R.id.content_frame);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.faui_view_question_audio, contentView);
        timerTextView = findViewById(R.id.question_audio_timer_text_view);
        View recordButton = findViewById(R.id.question_audio_record_button);
        recordButton.setOnClickListener(new RecordAudioClickListener(this));

        // Shows "00:00/mm:ss" for a fresh question, or the stored recording's length when the
        // response already holds a media path.
        updateTimerText();
        updateTimerText();
    }

    @Override
    public boolean saveAnswer() {
        // Set before super.saveAnswer so the base save sees the path; true is returned whatever
        // the base call returns.
        response.mediaFilePath = mediaFilePath;
        super.saveAnswer();
        return true;
    }

    public final void updateTimerText() {
        // rangeMax is read as the maximum length in seconds, matching the SECONDS conversions
        // below; 90.4 rounds to 90 and shows "01:30".
        long maxTime = Math.round(request.rangeMax);
        long elapsedTime = 0;
        if (response != null && response.mediaFilePath != null) {
            mediaFilePath = response.mediaFilePath;
            // -1 means no duration was read, and it stays -1 when the file cannot be opened.
            int timeInMilliseconds = -1;
            MediaPlayer mp = null;
            try {
                mp = new MediaPlayer();
                File f = new File(mediaFilePath);
                try (FileInputStream fileInputStream = new FileInputStream(f)) {
                    // MediaPlayer lets the caller close the descriptor once setDataSource returns,
                    // so try-with-resources closes the stream before prepare.
                    mp.setDataSource(fileInputStream.getFD());
                }
                mp.prepare();
            } catch (Exception e) {
                if (mp != null) {
                    mp.release();
                }
                mp = null;
            }
            // The recording could not be opened: keep the elapsed time at zero.
            if (mp != null) {
                timeInMilliseconds = mp.getDuration();
                mp.release();
            }
            if (timeInMilliseconds != -1) {
                elapsedTime = timeInMilliseconds;
            }
        }
        // Example: 75000 ms elapsed gives 1 minute and 75 % 60 = 15 seconds; with a 90 s maximum
        // the text is "01:15/01:30".
        timerTextView.setText(String.format(Locale.getDefault(), "%02d:%02d/%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(elapsedTime) % 3600,
                TimeUnit.MILLISECONDS.toSeconds(elapsedTime) % 60,
                TimeUnit.SECONDS.toMinutes(maxTime) % 3600,
                TimeUnit.SECONDS.toSeconds(maxTime) % 60));
    }

    @Override
    public String getInputAsString() {
        // Empty because the answer is the file path in response.mediaFilePath, not text.
        return "";
    }

    @Override
    public boolean isUnknown() {
        // Returns false whether or not a recording exists.
        return false;
    }
}
