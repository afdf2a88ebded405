/*
 * Link movement method that ignores taps landing past the end of a TextView's text. For down and
 * up events it finds the character offset under the touch point. It consumes the event when that
 * offset is at or beyond the text length. Other events, and taps inside the text, go to
 * LinkMovementMethod as usual.
 */
package app.ui.keyboard;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class TextEndAwareLinkMovement extends LinkMovementMethod {

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Padding is subtracted and scroll added so x and y are in the layout's own
            // coordinates, as getLineForVertical and getOffsetForHorizontal expect.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A tap to the right of the last character on the final line maps to an offset equal
            // to the text length, so it is consumed here and never reaches the link lookup.
            if (off >= widget.getText().length()) {
                return true;
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }
}
