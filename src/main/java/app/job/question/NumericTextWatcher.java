/*
 * Text watcher for CountQuestionView that rewrites the field after each edit, then saves the
 * answer. Examples: "N" or "" becomes "0", "5NA" becomes "5", "007" becomes "7"; "NA" and "0" are
 * left as typed.
 */
package app.job.question;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

public class NumericTextWatcher implements TextWatcher {

    public final CountQuestionView questionView;

    public NumericTextWatcher(CountQuestionView questionView) {
        this.questionView = questionView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Removed during the rewrite because setText would otherwise call afterTextChanged again;
        // added back below.
        questionView.editText.removeTextChangedListener(this);
        String text = s.toString();
        // Normalize the entered text.
        if (text.equals("N") || text.isEmpty()) {
            questionView.editText.setText("0");
        } else if (!text.equals("NA") && !text.equals("0")) {
            // Remove "NA"
            if (text.contains("NA")) {
                text = text.replace("NA", "");
                if (text.isEmpty()) {
                    text = "0";
                }
            }
            // Remove leading zeros
            text = text.replaceFirst("^0+(?!$)", "");
            // pad the number
            if (text.length() < 1) {
                text = String.format(Locale.getDefault(), "%01d", Long.parseLong(text));
            }
            questionView.editText.setText(text);
        }
        questionView.editText.addTextChangedListener(this);
        // Runs after every edit, including the unchanged "NA" and "0" cases.
        questionView.saveAnswer();
    }

}
