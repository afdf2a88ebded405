/*
 * Toggles playback of the recorded audio file. The activity's playing flag picks the branch: when
 * false, a fresh MediaPlayer is created and started; when true, the activity's stopPlayback is
 * called.
 */
package app.media.capture;

import android.media.MediaPlayer;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import net.brivovex.ui.job.execute.media.RecordAudioActivity;

public final class AudioPlayListener implements View.OnClickListener {
    public final RecordAudioActivity activity;

    public AudioPlayListener(final RecordAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (!activity.playing) {
            activity.player = new MediaPlayer();
            try {
                final File file = new File(activity.filePath);
                // The stream only supplies a file descriptor, and the finally closes it whether or
                // not setDataSource throws.
                final FileInputStream inputStream = new FileInputStream(file);
                try {
                    activity.player.setDataSource(inputStream.getFD());
                } finally {
                    inputStream.close();
                }
                activity.player.setOnCompletionListener(new PlaybackCompletionListener(activity));
                activity.player.prepare();
                // playing is set before start, so startCountdown and refreshUi see the playing
                // state; at the end of the file, PlaybackCompletionListener calls stopPlayback.
                activity.playing = true;
                activity.player.start();
                activity.startCountdown();
                activity.refreshUi();
            } catch (final IOException ignored) {
                // If the file cannot be read or prepared, the new player is released and playing
                // stays false, so the next click tries again.
                activity.player.release();
            }
        } else {
            activity.stopPlayback();
        }
    }
}
