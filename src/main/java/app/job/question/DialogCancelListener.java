/*
 * Dialog button handler that reopens the camera of its multi-photo question by calling
 * launchCamera; the dialog and button index are ignored.
 */
package app.job.question;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {

    public final MultiPhotoQuestionView questionView;

    public DialogCancelListener(MultiPhotoQuestionView questionView) {
        this.questionView = questionView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        questionView.launchCamera();
    }

}
