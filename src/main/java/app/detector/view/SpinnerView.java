/*
 * Draws four short strokes pointing out from the view's center and shifts the whole view down in
 * proportion to progress. Both setProgress and layout recompute the vertical offset and rebuild
 * the path. onDraw then strokes that path with a 2dp paint in the resource color.
 */
package app.detector.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.talbemex.dms.R;

import app.detector.listener.ProgressListener;

public class SpinnerView extends View implements ProgressListener {
    public int color;
    public int size;
    public float offset = 0f;

    public float progress = 0f;
    public Path path = new Path();
    public final Paint paint = new Paint();

    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = context.getResources();
        color = resources.getColor(R.color.dis_spinner);
    }

    @Override
    public void setProgress(int percent) {
        progress = percent / 100.0f;
        // Example: size 400 and 25 percent give progress 0.25 and an offset of 100 px below the
        // laid-out top.
        offset = size * progress;
        buildPath();
    }

    public final void buildPath() {
        Context context = getContext();
        final Resources resources = context.getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();

        // use standard stroke size 2dp
        int strokeWidth = (int) ((2 * metrics.density) + 0.5f);

        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        int w = getWidth();
        int h = getHeight();

        int cx = w >> 1;
        int cy = h >> 1;

        int dim = w > h ? h : w; // reduce by smallest dimension

        // Integer division happens before the float conversion. For example, dim 120 gives a gap
        // of 10 and a stroke length of 12, so the top stroke runs from cy-10 to cy-22.
        float dd = dim / 12;
        float len = dim / 10f;

        path = null;
        path = new Path();

        path.moveTo(cx, cy - dd);
        path.lineTo(cx, cy - dd - len);

        path.moveTo(cx, cy + dd);
        path.lineTo(cx, cy + dd + len);

        path.moveTo(cx - dd, cy);
        path.lineTo(cx - dd - len, cy);

        path.moveTo(cx + dd, cy);
        path.lineTo(cx + dd + len, cy);

        float x0 = getX();
        float y0 = getTop();
        setX(x0 + 0.f);
        // The shift is applied from the laid-out top, so repeated calls do not accumulate.
        setY(y0 + offset);

        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.OVERLAY);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            int w = r - l;
            int h = b - t;

            w = w / 2;
            h = h / 2;
            if (h != 0) {
                t = h;
            }

            // For heights of two or more, size becomes the height rounded down to even; for
            // example, 301 gives 300.
            size = t * 2;
            // A progress set before layout used size 0, so the offset is recomputed here with the
            // real size.
            if (progress != 0f) {
                offset = size * progress;
            }
            buildPath();
        }
    }
}
