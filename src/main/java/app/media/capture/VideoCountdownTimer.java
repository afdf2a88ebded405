/*
 * Countdown timer for video capture that reports elapsed whole seconds to the capture activity on
 * each tick and, when it runs out, stops recording if recordState is still 2.
 */
package app.media.capture;

import android.os.CountDownTimer;

import net.brivovex.ui.job.execute.media.CaptureVideoActivity;

public class VideoCountdownTimer
        extends CountDownTimer {

    public final CaptureVideoActivity activity;
    public final long durationMs;
    public final String label;

    public VideoCountdownTimer(CaptureVideoActivity host, long duration, long interval, long millisInFuture, String text) {
        super(duration, interval);
        activity = host;
        durationMs = millisInFuture;
        label = text;
    }

    @Override
    public void onFinish() {
        // Stop only while the activity is still recording.
        if (activity.recordState == 2)
            activity.stopRecording();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // E.g. durationMs 30000 with 12345 ms left rounds down to 12000, so 18000 is shown.
        long roundedMillis = millisUntilFinished - (millisUntilFinished % 1000);
        long displayTime = durationMs - roundedMillis;
        activity.updateCountdownText(displayTime, label);
    }
}
