package com.miroro.sparkdriver.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miroro.sparkdriver.R;

import app.earnings.ui.chart.SwipeDownListener;
import app.earnings.ui.chart.SwipeTouchListener;
import app.earnings.ui.chart.SwipeWidthUpdateListener;

/**
 * A track with a title and a sliding button. Pressing the sliding button arms dragging
 * (SwipeDownListener); SwipeTouchListener moves it, and a swipe past 85% of the track widens it
 * over the track, disables the button and performs its click. reset or the next release slides it
 * back.
 */
public class SwipeButton extends FrameLayout {
    public final ImageView slidingButton;
    public final TextView tvTitle;
    public int currentImageRes = R.drawable.placeholder;
    public boolean animating;
    public boolean completed;
    public float initialX;
    public int slideEndWidth;

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvTitle = new TextView(context);
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        slidingButton = new ImageView(context);
        slidingButton.setImageResource(currentImageRes);
        addView(slidingButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        slidingButton.setOnTouchListener(new SwipeDownListener(this));
        setOnTouchListener(new SwipeTouchListener(this));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The finger holds the sliding button by its middle.
        initialX = slidingButton.getWidth() / 2f;
    }

    public final void setButtonTitle(int resId) {
        tvTitle.setText(resId);
    }

    public final void setButtonTitle(String title) {
        tvTitle.setText(title);
    }

    public final void enable() {
        setEnabled(true);
    }

    public final void disable() {
        setEnabled(false);
    }

    /** Brings a swiped button back to its start, enabled again. */
    public final void reset() {
        if (animating) {
            animateReset();
        }
        setEnabled(true);
    }

    /** Shrinks the widened sliding button back to its width before the swipe and shows the title. */
    public final void animateReset() {
        animating = false;
        ValueAnimator widthAnimator = ValueAnimator.ofInt(slidingButton.getWidth(), slideEndWidth);
        widthAnimator.addUpdateListener(new SwipeWidthUpdateListener(this));
        ObjectAnimator titleAnimator = ObjectAnimator.ofFloat(tvTitle, "alpha", 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{widthAnimator, titleAnimator});
        animatorSet.start();
    }
}
