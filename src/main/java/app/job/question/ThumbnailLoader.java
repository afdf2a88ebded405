/*
 * Loads one photo file into a grid thumbnail with Glide once the view tree has first been laid
 * out. It removes itself on that first callback so the image is requested only once, asks for a
 * 5%-size preview first, fits the image centered and shows a placeholder drawable until the image
 * arrives.
 */
package app.job.question;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.io.File;

import net.brivovex.ui.R;

public class ThumbnailLoader implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ImageView thumbnail;
    public final Context context;
    public final String filePath;

    public ThumbnailLoader(MultiPhotoQuestionView multiPhotoQuestionView, ImageView thumbnail, Context context, String filePath) {
        this.thumbnail = thumbnail;
        this.context = context;
        this.filePath = filePath;
    }

    @Override
    public void onGlobalLayout() {
        thumbnail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
          .load(new File(filePath))
          .fitCenter();
        request.thumbnail(0.05f);
        ((com.bumptech.glide.RequestBuilder) request.placeholder(R.drawable.faui_background_image_placeholder)).into(thumbnail);
    }
}
