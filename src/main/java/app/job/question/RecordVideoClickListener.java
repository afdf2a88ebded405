/*
 * Starts video capture on the VideoQuestionView when the view it is attached to is clicked.
 */
package app.job.question;

import android.view.View;

public final class RecordVideoClickListener implements View.OnClickListener {
    public final VideoQuestionView questionView;

    public RecordVideoClickListener(VideoQuestionView videoQuestionView) {
        this.questionView = videoQuestionView;
    }

    @Override
    public final void onClick(View view) {
        this.questionView.startCapture();
    }
}
