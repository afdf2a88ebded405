/*
 * Click handler for a video question that plays the recorded file when the response has a media
 * path, and otherwise starts a new capture.
 */
package app.job.question;

import android.view.View;

public final class PlayVideoClickListener implements View.OnClickListener {
    
    public final VideoQuestionView owner;
    
    public PlayVideoClickListener(VideoQuestionView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {

        if (owner.response != null && owner.response.mediaFilePath != null) {
            // Display the video.
            owner.thumbnailView.setVisibility(View.GONE);
            owner.videoView.setVisibility(View.VISIBLE);
            owner.videoView.setVideoPath(owner.response.mediaFilePath);
            // A new completion listener is attached on every play, and focus is requested before
            // start.
            owner.videoView.setOnCompletionListener(new VideoCompletionListener(owner));
            owner.videoView.requestFocus();
            // Play it.
            owner.videoView.start();

        } else {
            // No video yet, so start a capture.
            owner.startCapture();
        }
    }
}
