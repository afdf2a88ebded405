/*
 * Dialog button that opens the system gallery picker for a multi-photo question. The chosen image
 * comes back to the hosting Activity's result callback under the request code EnumSupport returns
 * for 2.
 */
package app.job.question;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import barcode.ssi.EnumSupport;

public final class PickImageClickListener2 implements DialogInterface.OnClickListener {
    public final MultiPhotoQuestionView owner;

    public PickImageClickListener2(MultiPhotoQuestionView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MultiPhotoQuestionView owner = this.owner;
        // Nothing happens without a context; otherwise that context must be an Activity for the
        // cast below.
        if (owner.getContext() != null) {
            // Create an intent to "pick" from gallery
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Start the image selection
          ((Activity) owner.getContext()).startActivityForResult(intent, EnumSupport.toOffsetValue(2));
        }
    }
}
