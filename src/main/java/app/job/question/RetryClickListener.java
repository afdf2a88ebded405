package app.job.question;

import android.view.View;

/**
 * Resets the image question so the user can retry it.
 */
public final class RetryClickListener implements View.OnClickListener {

    public final ImageQuestionView questionView;

    public RetryClickListener(ImageQuestionView questionView) {
        this.questionView = questionView;
    }

    @Override
    public final void onClick(View v) {
        // Does the same as ResetClickListener: both call ImageQuestionView.launchCamera.
        questionView.launchCamera();
    }

}
