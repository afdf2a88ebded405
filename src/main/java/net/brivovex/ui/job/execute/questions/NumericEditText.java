/*
 * Pins the caret to the end of the text. The constructor hides the cursor, and onSelectionChanged
 * moves any selection that is not exactly at the end back to the end before the framework sees it.
 */
package net.brivovex.ui.job.execute.questions;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * {@link AppCompatEditText} implementation that keeps the cursor at the end
 */
public class NumericEditText extends AppCompatEditText {

    public NumericEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCursorVisible(false);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        final CharSequence text = getText();

        if (text != null) {
            // Both ends must equal the length. For example, a tap at offset 2 in "123" gives
            // selStart 2, so the selection is pushed to 3,3 and the rejected range never reaches
            // super.
            if (selStart != text.length() || selEnd != text.length()) {
                setSelection(text.length(), text.length());
                return;
            }
        }

        super.onSelectionChanged(selStart, selEnd);
    }
}
