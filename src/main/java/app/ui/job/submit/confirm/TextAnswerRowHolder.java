/*
 * Caches the three text views of a confirm-screen text row.
 */
package app.ui.job.submit.confirm;

import android.widget.TextView;

public class TextAnswerRowHolder
{
    public TextView questionText;
    // to contain the text
    public TextView answerText;
    public TextView explainText;
}
