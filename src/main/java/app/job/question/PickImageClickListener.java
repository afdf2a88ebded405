/*
 * Click handler that opens the system picker for images in external media storage and starts it
 * for a result from the question's context, which must be an Activity. The request code comes from
 * EnumSupport.toOffsetValue(2), and the activity's result handling must use that code to recognize
 * the pick; with no context nothing happens.
 */
package app.job.question;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import barcode.ssi.EnumSupport;

/**
 * Opens the gallery so the user can pick an image.
 */
public final class PickImageClickListener implements View.OnClickListener {

    public final ImageQuestionView questionView;

    public PickImageClickListener(ImageQuestionView questionView) {
        this.questionView = questionView;
    }

    @Override
    public final void onClick(View v) {
        if (questionView.getContext() != null) {
            final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            ((Activity) questionView.getContext()).startActivityForResult(intent, EnumSupport.toOffsetValue(2));
        }
    }

}
