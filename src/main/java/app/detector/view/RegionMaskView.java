/*
 * Darkens the view except for a region given as fractions of its size: a black background at
 * regionAlpha opacity, with the region's pixel rectangle drawn in CLEAR mode. Layout turns the
 * fractional region into pixels, rotated to match the display. The mask shows only when the region
 * is smaller than the full view.
 */
package app.detector.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RegionMaskView extends View {

    public float regionAlpha = 0.4f;
    public RectF region;
    public RectF mappedRegion;
    public Matrix matrix;
    public Paint p;
    public Rect r;
    public boolean visible;

    public RegionMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RegionMaskView(Context context) {
        super(context);
        init();
    }

    public final void init() {
        p = new Paint();
        p.setColor(Color.TRANSPARENT);
        p.setAlpha(0);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        r = new Rect();
        // The default region covers the whole view, which keeps the mask hidden.
        region = new RectF(0.f, 0.f, 1.f, 1.f);
        setBackgroundColor(Color.BLACK);
        setAlpha(0.f);
        visible = false;
        mappedRegion = new RectF();
        matrix = new Matrix();
    }

    public final void updateAlpha() {
        // Example: a region spanning 0.1 to 0.9 across has width 0.8, so the alpha is 0.4 at the
        // default regionAlpha. The full unit square gives alpha 0.
        visible = region.width() < 1.0 || region.height() < 1.0;
        setAlpha(visible ? regionAlpha : 0.0f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (visible) {
            canvas.drawRect(r, p);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int w = getWidth();
        int h = getHeight();

        RectF r2 = region;

        Activity act = ((Activity) getContext());
        // Needs an Activity context. Rotation indices 0 to 3 give 0, -90, -180 or -270 degrees
        // about the center of the unit square. For example, -90 maps (0.1,0.2,0.5,0.4) to
        // (0.2,0.5,0.4,0.9), which on a 1000x2000 view becomes (200,1000,400,1800).
        int rot = -90 * act.getWindowManager().getDefaultDisplay().getRotation();
        if (rot != 0) {
            this.matrix.setRotate(rot, .5f, .5f);
            this.matrix.mapRect(this.mappedRegion, this.region);
            r2 = this.mappedRegion;
        }

        this.r.left = (int) (w * r2.left);
        this.r.top = (int) (h * r2.top);
        this.r.right = (int) (w * r2.right);
        this.r.bottom = (int) (h * r2.bottom);
    }

    /**
     * Stores the caller's RectF itself; the layout it requests recomputes the pixel rect.
     */
    public void setRegion(RectF region) {
        this.region = region;
        updateAlpha();
        requestLayout();
        invalidate();
    }

    @SuppressWarnings("WeakerAccess")
    public void setRegionAlpha(float newAlpha) {
        regionAlpha = newAlpha;
        updateAlpha();
    }
}
