/*
 * Draws one white ring centered in the view that grows outward and fades as it grows.
 * onSizeChanged sets the center and the largest radius, and builds a looping ValueAnimator whose
 * updates set radius and alpha and request a redraw. onDraw only strokes the circle with the
 * current values. onDetachedFromWindow cancels the animator.
 */
package com.talbemex.dis.internal.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class WaveView extends View {
    /**
     * Set only by onSizeChanged, so it is null before the first size change, hence the null check
     * on detach.
     */
    public Animator animator;
    public float radius;
    public final PointF center = new PointF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float maxRadius;

    public WaveView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint.setColor(Color.WHITE);
        // The stroke is 2dp wide; for example, 4px at density 2.
        this.paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, context.getResources().getDisplayMetrics()));
        this.paint.setStyle(Paint.Style.STROKE);
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        Animator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PointF pointF = this.center;
        canvas.drawCircle(pointF.x, pointF.y, this.radius, this.paint);
    }

    @Override // android.view.View
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.center.set(w / 2.0f, h / 2.0f);
        // Subtracting the full stroke width keeps the ring inside the view; for example, a 200x300
        // view with a 4px stroke gives center (100,150) and maxRadius 100 - 4 = 96.
        this.maxRadius = (Math.min(w, h) / 2.0f) - this.paint.getStrokeWidth();
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, this.maxRadius);
        ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                WaveView.this.radius = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Alpha = 255 * (1 - (r/max)^2): at half radius 255 - 63.75 = 191.25, cast to 191,
                // and 0 at full radius. If maxRadius is 0 the ratio is NaN and the int cast yields
                // 0.
                int pow = (int) (255.0f - (((float) Math.pow(WaveView.this.radius / WaveView.this.maxRadius, 2.0d)) * 255.0f));
                WaveView.this.paint.setAlpha(pow);
                // Schedules the redraw for the next animation frame so onDraw picks up the new
                // radius and alpha.
                WaveView.this.postInvalidateOnAnimation();
            }
        });
        // Each cycle lasts 2.5 seconds and restarts from radius 0 without end; the decelerate
        // interpolator makes the ring expand fast at first, then slow.
        ofFloat.setDuration(2500L);
        ofFloat.setRepeatMode(ValueAnimator.RESTART);
        ofFloat.setRepeatCount(ValueAnimator.INFINITE);
        ofFloat.setInterpolator(new DecelerateInterpolator());
        this.animator = ofFloat;
    }
}
