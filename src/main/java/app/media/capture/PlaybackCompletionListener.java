/*
 * When the MediaPlayer reaches the end of the recording, playback is stopped through the activity,
 * by the same stopPlayback call that a play click makes while playing.
 */
package app.media.capture;

import android.media.MediaPlayer;

import net.brivovex.ui.job.execute.media.RecordAudioActivity;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final RecordAudioActivity activity;

    public PlaybackCompletionListener(final RecordAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(final MediaPlayer mp) {
        activity.stopPlayback();
    }
}
