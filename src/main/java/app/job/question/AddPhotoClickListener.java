/*
 * Handles taps on the "+" cell of the photo grid. When the request allows the camera roll, it
 * shows a dialog whose negative button hands the owner to PickImageClickListener2, which opens the
 * gallery picker, and whose positive button hands it to DialogCancelListener; otherwise it calls
 * the owner's launchCamera directly.
 */
package app.job.question;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import net.brivovex.ui.R;

public final class AddPhotoClickListener implements View.OnClickListener {
    public final MultiPhotoQuestionView owner;
    public final Context context;

    public AddPhotoClickListener(MultiPhotoQuestionView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        MultiPhotoQuestionView owner = this.owner;
        Context context = this.context;
        if(owner.request.allowedToUseCameraRoll){
            new AlertDialog.Builder(context)
                    .setTitle(R.string.faui_multi_picture_add_title)
                    .setMessage(R.string.faui_multi_picture_add_message)
                    .setNegativeButton(R.string.faui_multi_picture_add_choose_action, new PickImageClickListener2(owner))
                    .setPositiveButton(R.string.faui_multi_picture_add_take_action, new DialogCancelListener(owner))
                    .show();
        } else {
            owner.launchCamera();
        }
    }
}
