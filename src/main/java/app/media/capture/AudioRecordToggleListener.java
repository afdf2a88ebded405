/*
 * Flips audio recording on each click: the activity's recording flag chooses between
 * startRecording and stopRecording(true), so the recorder state stays with the activity.
 */
package app.media.capture;

import android.view.View;

import net.brivovex.ui.job.execute.media.RecordAudioActivity;

public final class AudioRecordToggleListener implements View.OnClickListener {
    public final RecordAudioActivity activity;

    public AudioRecordToggleListener(final RecordAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (!activity.recording) {
            activity.startRecording();
        } else {
            activity.stopRecording(true);
        }
    }
}
