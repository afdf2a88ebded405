package app.job.question;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.io.File;

import net.brivovex.ui.R;

/**
 * Loads a photo thumbnail once its ImageView has been laid out.
 */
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
        // The listener removes itself first, so later layout passes do not load the image again.
        thumbnail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        q.d.a.g request = (q.d.a.g) q.d.a.c.d(context)
          .i(new File(filePath))
          .r(q.d.a.l.n.b.j.b, new q.d.a.l.n.b.g());
        request.A(0.05f);
        ((q.d.a.g) request.f(R.drawable.faui_background_image_placeholder)).y(thumbnail);
    }
}
