package app.job.question;

import android.view.View;

/**
 * Starts the camera of the image question when clicked.
 */
public final class ResetClickListener implements View.OnClickListener {

    public final ImageQuestionView questionView;

    public ResetClickListener(ImageQuestionView questionView) {
        this.questionView = questionView;
    }

    @Override
    public final void onClick(View v) {
        // Does the same as RetryClickListener: both call ImageQuestionView.launchCamera.
        questionView.launchCamera();
    }

}
