package com.miroro.sparkdriver.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miroro.sparkdriver.R;

import app.earnings.ui.chart.SwipeDownListener;
import app.earnings.ui.chart.SwipeTouchListener;
import app.earnings.ui.chart.SwipeWidthUpdateListener;

/**
 * A track with a title and a sliding knob. Dragging the knob past 85% of the track (see
 * SwipeTouchListener) widens it over the whole track, disables the button and performs its click;
 * reset or enable brings the knob back.
 */
public final class SwipeButton extends FrameLayout {
    public ImageView slidingButton;
    public TextView tvTitle;
    public boolean completed;
    public boolean animating;
    public float initialX;
    public int slideEndWidth;
    public int currentImageRes = R.drawable.ic_swipe_done;

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_swipe_button, this);
        slidingButton = findViewById(R.id.slidingButton);
        tvTitle = findViewById(R.id.swipeTitle);
        // the title a layout gives (android:text), where the code sets none
        android.content.res.TypedArray title = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        tvTitle.setText(title.getText(0));
        title.recycle();
        slidingButton.setOnTouchListener(new SwipeDownListener(this));
        setOnTouchListener(new SwipeTouchListener(this));
    }

    public void setButtonTitle(int titleRes) {
        tvTitle.setText(titleRes);
    }

    public void setButtonTitle(String title) {
        tvTitle.setText(title);
    }

    /** Shrinks the knob back to its width before the swipe, at the start of the track. */
    public void animateReset() {
        animating = false;
        slidingButton.setImageResource(R.drawable.ic_swipe_knob);
        ValueAnimator widthAnimator = ValueAnimator.ofInt(slidingButton.getWidth(), slideEndWidth);
        widthAnimator.addUpdateListener(new SwipeWidthUpdateListener(this));
        widthAnimator.start();
        ObjectAnimator.ofFloat(tvTitle, "alpha", 1.0f).start();
        setEnabled(true);
    }

    /** Puts the knob back at once, enabled for a new swipe. */
    public void reset() {
        animating = false;
        completed = false;
        slidingButton.setImageResource(R.drawable.ic_swipe_knob);
        if (slideEndWidth > 0) {
            ViewGroup.LayoutParams layoutParams = slidingButton.getLayoutParams();
            layoutParams.width = slideEndWidth;
            slidingButton.setLayoutParams(layoutParams);
        }
        slidingButton.setX(0.0f);
        tvTitle.setAlpha(1.0f);
        setEnabled(true);
    }

    public void enable() {
        reset();
    }

    public void disable() {
        setEnabled(false);
    }
}
