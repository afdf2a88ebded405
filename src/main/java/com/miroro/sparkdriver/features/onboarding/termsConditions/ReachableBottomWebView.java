/*
 * Adds bottom-of-content detection to a WebView, reporting to the one listener set through
 * setOnScrollChangedCallback.
 */
package com.miroro.sparkdriver.features.onboarding.termsConditions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class ReachableBottomWebView extends WebView {
    public BottomReachedListener scrollCallback;

    public interface BottomReachedListener {
        void onBottomReached();
    }

    public ReachableBottomWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Fires on every scroll change while no further downward scroll is possible, so the
        // listener may be called many times.
        if (scrollCallback != null && !canScrollVertically(1)) {
            scrollCallback.onBottomReached();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Covers content too short to scroll either way, where no scroll change ever happens; each
        // touch then reports bottom reached.
        if (scrollCallback != null && !canScrollVertically(-1) && !canScrollVertically(1)) {
            scrollCallback.onBottomReached();
        }
        return super.onTouchEvent(event);
    }

    public void setOnScrollChangedCallback(BottomReachedListener callback) {
        scrollCallback = callback;
    }
}
