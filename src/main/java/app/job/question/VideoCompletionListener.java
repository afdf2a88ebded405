/*
 * When playback on the VideoQuestionView finishes, shows the thumbnail again and hides the video
 * view.
 */
package app.job.question;

import android.media.MediaPlayer;
import android.view.View;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoQuestionView questionView;

    public VideoCompletionListener(VideoQuestionView videoQuestionView) {
        this.questionView = videoQuestionView;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.questionView.thumbnailView.setVisibility(View.VISIBLE);
        this.questionView.videoView.setVisibility(View.GONE);
    }
}
