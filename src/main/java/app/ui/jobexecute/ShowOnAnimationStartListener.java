/*
 * Animator listener that makes a layout visible when its animation starts, so a view sliding back
 * in shows during the slide instead of after it.
 */
package app.ui.jobexecute;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

import app.ui.keyboard.SoftKeyboardListener;

/**
 * Makes the given layout visible when the animation starts.
 */
public class ShowOnAnimationStartListener extends AnimatorListenerAdapter {

    public final RelativeLayout layout;

    public ShowOnAnimationStartListener(SoftKeyboardListener.NavigationHost host, RelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The visibility change follows the adapter's own handling, so anything the superclass
        // does still runs first.
        super.onAnimationStart(animation);
        this.layout.setVisibility(View.VISIBLE);
    }
}
