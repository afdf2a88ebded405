/*
 * Dialog button that opens ImageViewActivity for one item, passing itemId under the "item_id"
 * extra. The intent is built from the owner view's context but started from the context passed in.
 */
package app.job.question;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import net.brivovex.ui.job.execute.media.ImageViewActivity;

public final class ViewImageClickListener implements DialogInterface.OnClickListener {
    public final MultiPhotoQuestionView owner;
    public final String itemId;
    public final Context context;

    public ViewImageClickListener(MultiPhotoQuestionView owner, String itemId, Context context) {
        this.owner = owner;
        this.itemId = itemId;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.owner.getContext(), ImageViewActivity.class);
        intent.putExtra("item_id", this.itemId);
        this.context.startActivity(intent);
    }
}
