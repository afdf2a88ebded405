package com.miroro.sparkdriver.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.miroro.sparkdriver.R;

/**
 * Instruction line shown above a next-order cell; NextOrderItem fills it with the time a postponed
 * delivery is rescheduled to.
 */
public final class TopInstructionsView extends AppCompatTextView {
    public TopInstructionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setupDescription(String description) {
        setText(getContext().getString(R.string.next_order_postponed_until, description));
    }
}
