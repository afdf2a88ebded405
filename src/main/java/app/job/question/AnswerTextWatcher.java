/*
 * A text watcher that calls the free-form question view's saveAnswer once for each edit, after the
 * text has changed.
 */
package app.job.question;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Saves the free-form answer after every change of its text field.
 */
public class AnswerTextWatcher implements TextWatcher {

    public final FreeFormQuestionView questionView;

    public AnswerTextWatcher(FreeFormQuestionView questionView) {
        this.questionView = questionView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only afterTextChanged acts, and the Editable is not read here. The two earlier callbacks
        // are left empty.
        questionView.saveAnswer();
    }
}
