package app.job.question;

import android.view.View;

import net.brivovex.ui.R;

/**
 * Sets the count to "not applicable" when the button is clicked.
 */
public final class NotApplicableClickListener implements View.OnClickListener {

    public final CountQuestionView questionView;

    public NotApplicableClickListener(CountQuestionView questionView) {
        this.questionView = questionView;
    }

    @Override
    public final void onClick(View v) {
        // Setting the text fires the view's NumericTextWatcher, which saves the answer.
        questionView.editText.setText(R.string.faui_not_applicable_text_value);
    }

}
