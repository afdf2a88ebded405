/*
 * Loads the saved photo once the image view has been laid out, removing itself first so later
 * layout passes do not load it again.
 */
package app.job.question;

import android.view.ViewTreeObserver;

public class PictureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ImageQuestionView owner;

    public PictureLayoutListener(ImageQuestionView owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        ImageQuestionView localOwner = this.owner;
        ViewTreeObserver observer = localOwner.imageView.getViewTreeObserver();
        observer.removeOnGlobalLayoutListener(this);
        ImageQuestionView.setImageFromPath(localOwner, localOwner.response.mediaFilePath);
    }
}
