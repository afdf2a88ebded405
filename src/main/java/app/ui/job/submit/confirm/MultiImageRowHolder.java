package app.ui.job.submit.confirm;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of a multi-image confirm row, including its inner-row container.
 */
public class MultiImageRowHolder
{
    public TextView questionText;
    // to contain the answer rows
    public LinearLayout answerLayout;
    // to contain the text
    public TextView explainText;
}
