/*
 * Touch hook that sets the button's completed flag on ACTION_DOWN. SwipeTouchListener only moves
 * the slider while that flag is set.
 */
package app.earnings.ui.chart;

import android.view.MotionEvent;
import android.view.View;

import com.miroro.sparkdriver.ui.view.SwipeButton;

public final class SwipeDownListener implements View.OnTouchListener {
    public final SwipeButton button;

    public SwipeDownListener(SwipeButton swipeButton) {
        this.button = swipeButton;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        SwipeButton swipeButton = this.button;
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            swipeButton.completed = true;
        }
        // Returning false lets the view's own touch handling still run.
        return false;
    }
}
