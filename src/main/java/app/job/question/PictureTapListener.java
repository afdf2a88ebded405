/*
 * Tap handler for one photo in a multi-photo question. It shows a cancelable dialog with two
 * actions: remove goes to PictureRemoveClickListener with the photo's container, and enlarge goes
 * to ViewImageClickListener with the item id and context.
 */
package app.job.question;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import net.brivovex.ui.R;

public final class PictureTapListener implements View.OnClickListener {

    public final MultiPhotoQuestionView questionView;

    public final Context context;
    public final LinearLayout container;
    public final String itemId;

    public PictureTapListener(MultiPhotoQuestionView questionView, Context context, LinearLayout container, String itemId) {
        this.questionView = questionView;
        this.context = context;
        this.container = container;
        this.itemId = itemId;
    }

    @Override
    public final void onClick(View v) {
        // Built with the stored context rather than the tapped view's, and each tap creates new
        // listeners for both buttons.
        new AlertDialog.Builder(context)
                .setTitle(R.string.faui_multi_picture_tap_alert_title)
                .setMessage(R.string.faui_multi_picture_tap_alert_message)
                .setCancelable(true)
                .setPositiveButton(R.string.faui_multi_picture_tap_alert_remove_action, new PictureRemoveClickListener(questionView, container))
                .setNegativeButton(R.string.faui_multi_picture_tap_alert_enlarge_action, new ViewImageClickListener(questionView, itemId, context))
                .show();
    }

}
