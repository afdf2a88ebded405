/*
 * Draws a two-state pill switch entirely on a Canvas: a rounded track, an on or off label and a
 * white circular thumb with an optional icon. The constructor reads text size, icon and both
 * labels from XML attributes. onMeasure sizes the view and derives the radii, the padding and
 * every rectangle that onDraw paints. selected picks colors, label and thumb side, and
 * animateToggle flips it; the setters store their value and call invalidate so the next onDraw
 * uses it.
 */
package com.miroro.sparkdriver.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.miroro.sparkdriver.R;

import kotlin.jvm.internal.Intrinsics;

public final class GardaViaView extends View {
    /**
     * Field initializers run after the View super constructor, so getContext() is already
     * available here. The labels keep this value unless an attribute or a setter replaces it.
     */
    public String textOn = getContext().getString(R.string.empty);
    public String textOff = getContext().getString(R.string.empty);
    public int defaultTextSize;
    public int textSize;
    public int iconResId;
    public boolean selected = false;
    public Paint paint;
    public RectF leftBgArc;
    public RectF rightBgArc;
    public RectF leftFgArc;
    public RectF rightFgArc;
    public RectF circleBounds;
    public int arcRadius;
    public int circleRadius;
    public int padding;

    public int viewHeight;
    public int viewWidth;

    public Drawable iconDrawable;

    public GardaViaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // 14sp is converted to pixels with scaledDensity, so it follows the user's font scale; for
        // example, a scaledDensity of 2.0 gives 28 px. It is the fallback when the text size
        // attribute has no usable dimension.
        defaultTextSize = (int) (14F * getResources().getDisplayMetrics().scaledDensity);
        textSize = (int) (14F * getResources().getDisplayMetrics().scaledDensity);
        paint = new Paint();
        paint.setAntiAlias(true);
        leftBgArc = new RectF();
        rightBgArc = new RectF();
        leftFgArc = new RectF();
        rightFgArc = new RectF();
        circleBounds = new RectF();
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.GardaViaView,
                0, 0);

        try {
            int attributesLength = attributes.getIndexCount();
            // Only attributes present in the XML are visited, so absent ones leave the field
            // defaults in place. A present label attribute can still give null from getString,
            // which onDraw checks for.
            for (int i = 0; i < attributesLength; ++i) {
                int attr = attributes.getIndex(i);
                // Attribute indices: 0 text size, 1 icon, 2 text off, 3 text on
                switch (attr) {
                    case 0:
                        textSize = attributes.getDimensionPixelSize(attr, defaultTextSize);
                        break;
                    case 2:
                        textOff = attributes.getString(attr);
                        break;
                    case 3:
                        textOn = attributes.getString(attr);
                        break;
                    case 1:
                        iconResId = attributes.getResourceId(attr, -1);
                        break;
                }
            }
        } finally {
            attributes.recycle();
        }
    }

    /**
     * Returns the live RectF, not a copy, so changes made through it move the thumb that onDraw
     * paints.
     */
    public static final RectF getCircleBounds(GardaViaView view) {
        return view.circleBounds;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = getResources().getDimensionPixelSize(R.dimen.dimen_72dp);
        int desiredHeight = getResources().getDimensionPixelSize(R.dimen.dimen_32dp);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                viewWidth = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                viewWidth = Math.min(desiredWidth, widthSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                viewWidth = desiredWidth;
                break;
        }
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                viewHeight = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                viewHeight = Math.min(desiredHeight, heightSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                viewHeight = desiredHeight;
                break;
        }

        setMeasuredDimension(viewWidth, viewHeight);

        // Worked example at 144 by 64 px: the shorter side is 64, so arcRadius is 32, circleRadius
        // is 32 and padding is (64 - 32) >>> 1 = 16.
        arcRadius = (viewWidth > viewHeight ? viewHeight : viewWidth) / 2;
        circleRadius = Math.round((viewWidth > viewHeight ? viewHeight : viewWidth) / 2f);
        padding = (viewHeight - circleRadius) >>> 1;

        circleBounds.set(viewWidth - padding - circleRadius, padding, viewWidth - padding, viewHeight - padding);
        circleBounds.centerX();
        circleBounds.set(padding, padding, padding + circleRadius, viewHeight - padding);
        circleBounds.centerX();

        // The thumb box sits at the right edge when selected and at the left edge otherwise. In
        // the example it is (96, 16, 128, 48) or (16, 16, 48, 48), centered at x 112 or 32. This
        // class sets it only during measure.
        if (selected) {
            circleBounds.set(viewWidth - padding - circleRadius, padding, viewWidth - padding, viewHeight - padding);
        } else {
            circleBounds.set(padding, padding, padding + circleRadius, viewHeight - padding);
        }

        // The track ends are squares of side 2 * arcRadius at each edge, in the example (0, 0, 64,
        // 64) and (80, 0, 144, 64). The foreground pair repeats them inset by padding / 5.
        leftBgArc.set(0f, 0f, arcRadius << 1, viewHeight);
        rightBgArc.set(viewWidth - (arcRadius << 1), 0f, viewWidth, viewHeight);

        leftFgArc.set(this.padding / 5f, this.padding / 5f, (arcRadius << 1) - this.padding / 5, viewHeight - this.padding / 5);
        rightFgArc.set(this.viewWidth - (arcRadius << 1) + this.padding / 5, this.padding / 5f, this.viewWidth - this.padding / 5, viewHeight - this.padding / 5);
    }

    /**
     * Applies the interpolator and a 50 ms duration to the caller's animator, starts it and then
     * flips selected. This method adds no update listener itself.
     */
    public final void animateToggle(ValueAnimator v) {
        v.setInterpolator(new AccelerateDecelerateInterpolator());
        v.setDuration(50);
        v.start();
        selected = !selected;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        paint.setTextSize(textSize);

        if (selected) {
            int bgColor = isEnabled()
                    ? ContextCompat.getColor(getContext(), R.color.sw_dark_blue_100)
                    : ContextCompat.getColor(getContext(), R.color.booster_offer_disabled);
            paint.setColor(bgColor);
            // Each track is two half discs joined by a rectangle between x = arcRadius and width -
            // arcRadius. Each half disc is an arc starting at 90 degrees that sweeps 180 degrees
            // on the left and -180 on the right, drawn without the center.
            canvas.drawArc(leftBgArc, 90f, 180f, false, paint);
            canvas.drawArc(rightBgArc, 90f, -180f, false, paint);
            canvas.drawRect(arcRadius, 0f, getWidth() - arcRadius, getHeight(), paint);
        } else {
            // The lighter shape is painted first and the darker one, inset by padding / 5, on top
            // of it. This leaves a rim of the first color, about 3 px wide when padding is 16.
            paint.setColor(ContextCompat.getColor(getContext(), R.color.white_50));
            canvas.drawArc(leftBgArc, 90f, 180f, false, paint);
            canvas.drawArc(rightBgArc, 90f, -180f, false, paint);
            canvas.drawRect(arcRadius, 0f, getWidth() - arcRadius, getHeight(), paint);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            canvas.drawArc(leftFgArc, 90f, 180f, false, paint);
            canvas.drawArc(rightFgArc, 90f, -180f, false, paint);
            canvas.drawRect(arcRadius, padding / 5f, getWidth() - arcRadius, getHeight() - padding / 5f, paint);
        }

        // Half the width of a capital N is added to the vertical midpoint to place the text
        // baseline.
        float offset = paint.measureText("N") / 2F;

        if (selected) {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
            // The label is centered in the space left of the thumb. Example at 144 by 64: (144 -
            // 32 - 64 + 8 - 16) >>> 1 = 20, so the text center is at 16 + 20 + 16 = 52, clear of
            // the thumb at 96 to 128.
            float circleHorizontalOffset = ((getWidth() - 2 * padding - 2 * circleRadius + (padding >>> 1)) - padding) >>> 1;
            if (textOn != null) {
                canvas.drawText(
                        textOn,
                        padding + circleHorizontalOffset + padding - paint.measureText(textOn) / 2,
                        ((getHeight() >>> 1) + offset),
                        paint
                );
            }
        } else {
            int textColor = isEnabled()
                ? ContextCompat.getColor(getContext(), R.color.white)
                : ContextCompat.getColor(getContext(), R.color.white_light);
            paint.setColor(textColor);
            // Mirror case to the right of the thumb: (144 - 16 - (16 + 8 + 64)) >>> 1 = 20 in the
            // example. That puts the text center at 8 + 64 + 20 = 92, past the thumb at 16 to 48.
            float circleHorizontalOffset = (getWidth() - padding - (padding + (padding >>> 1) + (circleRadius << 1))) >>> 1;
            if (textOff != null) {
                canvas.drawText(
                        textOff,
                        (padding >>> 1) + (circleRadius << 1) + circleHorizontalOffset - paint.measureText(textOff) / 2,
                        ((getHeight() >>> 1) + offset),
                        paint
                );
            }
        }

        int color = isEnabled()
                        ? ContextCompat.getColor(getContext(), R.color.white)
                        : ContextCompat.getColor(getContext(), R.color.white_light);
        paint.setColor(color);
        canvas.drawCircle(circleBounds.centerX(), circleBounds.centerY(), circleRadius, paint);
        iconDrawable = iconResId != 0 ? AppCompatResources.getDrawable(getContext(), iconResId) : null;
        Bitmap bitmap = null;
        if (iconDrawable != null) {
            // A BitmapDrawable's own bitmap is drawn directly. Any other drawable is rasterized
            // into a new ARGB_8888 bitmap at its intrinsic size, or at DEFAULT_BITMAP_SIZE square
            // when it reports no positive size.
            if (iconDrawable instanceof BitmapDrawable && ((BitmapDrawable) iconDrawable).getBitmap() != null) {
                bitmap = ((BitmapDrawable) iconDrawable).getBitmap();
                Intrinsics.checkNotNullExpressionValue(bitmap, "drawable.bitmap");
            } else {
                if (iconDrawable.getIntrinsicWidth() > 0 && iconDrawable.getIntrinsicHeight() > 0) {
                    bitmap = Bitmap.createBitmap(
                            iconDrawable.getIntrinsicWidth(),
                            iconDrawable.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888
                    );
                    Intrinsics.checkNotNullExpressionValue(bitmap, "Bitmap.createBitmap(\n   …g.ARGB_8888\n            )");
                } else {
                    bitmap = Bitmap.createBitmap(
                            DEFAULT_BITMAP_SIZE,
                            DEFAULT_BITMAP_SIZE,
                            Bitmap.Config.ARGB_8888
                    );
                    Intrinsics.checkNotNullExpressionValue(bitmap, "Bitmap.createBitmap(DEFA… Bitmap.Config.ARGB_8888)");
                }
                Canvas bitmapCanvas = new Canvas(bitmap);
                iconDrawable.setBounds(0, 0, bitmapCanvas.getWidth(), bitmapCanvas.getHeight());
                iconDrawable.draw(bitmapCanvas);
            }
        }
        if (bitmap != null) {
            // The bitmap is not scaled; its top-left corner goes to the thumb center minus
            // circleRadius, which in the unselected example is (0, 0).
            float startX = circleBounds.centerX() - (circleRadius);
            float startY = circleBounds.centerY() - (circleRadius);
            canvas.drawBitmap(bitmap, startX, startY, null);
        }
    }

    public final void setGardaViaOnText(String textOn) {
        Intrinsics.checkNotNullParameter(textOn, "textOn");
        this.textOn = textOn;
        invalidate();
    }

    public final void setGardaViaOffText(String textOff) {
        Intrinsics.checkNotNullParameter(textOff, "textOff");
        this.textOff = textOff;
        invalidate();
    }

    /**
     * The typeface goes onto the shared paint, so it applies to both labels and to the N
     * measurement used for vertical placement.
     */
    public final void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public static final int DEFAULT_BITMAP_SIZE = 1;
}
