package app.ui.job.submit.confirm;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of an image confirm row, looked up once per inflated row.
 */
public class ImageAnswerRowHolder
{
    public TextView questionText;
    // to contain the image
    public ImageView answerImage;
    // to contain the text
    public TextView explainText;
}
