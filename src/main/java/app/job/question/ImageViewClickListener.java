/*
 * Click handler that opens ImageViewActivity for one item, passing itemId as the "item_id" extra
 * and starting it from the image question's context; the id is fixed when the listener is built.
 */
package app.job.question;

import android.content.Intent;
import android.view.View;

import net.brivovex.ui.job.execute.media.ImageViewActivity;

public final class ImageViewClickListener implements View.OnClickListener {

    public final ImageQuestionView questionView;
    public final String itemId;

    public ImageViewClickListener(ImageQuestionView questionView, String itemId) {
        this.questionView = questionView;
        this.itemId = itemId;
    }

    @Override
    public final void onClick(View v) {
        Intent imageViewIntent = new Intent(questionView.getContext(), ImageViewActivity.class);
        imageViewIntent.putExtra("item_id", itemId);
        questionView.getContext().startActivity(imageViewIntent);
    }

}
