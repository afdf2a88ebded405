/*
 * Bottom sheet behavior that returns false from onInterceptTouchEvent. Touches over the sheet then
 * go to its child views instead of being taken over by the behavior to start a drag.
 */
package com.miroro.sparkdriver.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class NoDragBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    public NoDragBottomSheetBehavior() {
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return false;
    }

    /**
     * CoordinatorLayout uses this constructor when the behavior is named in a layout's XML
     * attributes.
     */
    public NoDragBottomSheetBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
