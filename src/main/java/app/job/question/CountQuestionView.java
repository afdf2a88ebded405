/*
 * Whole-number question. It inflates the count layout, limits typing to digits plus N and A so
 * "NA" (not applicable) can be entered, and restores a stored value with integer grouping. A
 * NumericTextWatcher normalizes each edit and saves the answer, and a NotApplicableClickListener
 * fills in the not-applicable text. isAnswerComplete and showValidationAlert both parse
 * response.textValue with an integer NumberFormat and check it against request.rangeMin..rangeMax;
 * empty or "NA" answers go to the base class instead.
 */
package app.job.question;

import android.app.AlertDialog;
import android.content.Context;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;

import java.text.NumberFormat;
import java.text.ParseException;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.ui.R;
import net.brivovex.ui.job.execute.questions.NumericEditText;

/**
 * The CountQuestionView adds a number input to the question view. This view is to be used when an
 * answer to a question can only be a whole number.
 */
public class CountQuestionView extends QuestionBaseView {

    public NumericEditText editText;
    public Button unknownButton;


    public CountQuestionView(Context context, final JobInfoRequest jobInfoRequest, QuestionHost host) {
        super(context, jobInfoRequest, host);

        final FrameLayout contentView = findViewById(R.id.content_frame);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.faui_view_question_count, contentView);

        editText = findViewById(R.id.question_count_edit_text);
        // N and A are allowed only so "NA" can be typed; NumericTextWatcher removes them from
        // mixed input such as "5NA".
        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789NA"));
        unknownButton = findViewById(R.id.question_count_unknown);
        if (response.textValue != null && !response.textValue.isEmpty()) {
            if (response.textValue.equals("NA")) { // Not applicable
                editText.setText(response.textValue);
            } else {
                // A stored value equal to the localized not-applicable string leaves the field
                // empty.
                if (!response.textValue.equals(getContext().getString(R.string.facore_not_applicable))) {
                    final NumberFormat formatter = NumberFormat.getIntegerInstance();
                    int textValueInt = Integer.valueOf(response.textValue);
                    // Shown with grouping, so 1234 appears as "1,234" in an English locale.
                    editText.setText(formatter.format(textValueInt));
                }
            }
        }
        // Normalize the number while typing.
        editText.addTextChangedListener(new NumericTextWatcher(this));
        unknownButton.setOnClickListener(new NotApplicableClickListener(this));
    }

    @Override
    public boolean isAnswerComplete() {
        // Empty and "NA" answers are not range-checked; the base class decides.
        if (response.textValue == null || response.textValue.length() <= 0 || response.textValue.equals("NA")) {
            return super.isAnswerComplete();
        }
        boolean isComplete = false;
        try {
            // parse accepts grouped text and stops at the first non-number character; text with no
            // leading number throws ParseException and leaves isComplete false. Example: range
            // 1..10 and "12" gives 12 > 10, so incomplete.
            final Number num = NumberFormat.getIntegerInstance().parse(response.textValue);
            if (num.doubleValue() >= request.rangeMin && num.doubleValue() <= request.rangeMax) {
                isComplete = true;
            }
        } catch (ParseException ignore) {
        }
        return isComplete;
    }

    @Override
    public void showValidationAlert() {
        if (response.textValue == null || response.textValue.length() <= 0 || response.textValue.equals(
                "NA") || response.textValue.equals("NA")) {
            super.showValidationAlert();
            return;
        }
        String message = null;
        try {
            final Number num = NumberFormat.getIntegerInstance().parse(response.textValue);
            // Below the range gives the lower-number message and above it the greater-number
            // message, both quoting the raw text; a value in range leaves message null and falls
            // to the base alert.
            if (num.doubleValue() < request.rangeMin) {
                message = String.format(getResources().getString(R.string.faui_price_view_lower_number), response.textValue);
            } else if (num.doubleValue() > request.rangeMax) {
                message = String.format(getResources().getString(R.string.faui_price_view_greater_number), response.textValue);
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
            message = String.format(getResources().getString(R.string.faui_price_view_invalid_number), response.textValue);
        }
        if (message != null) {
            // Not cancelable: the neutral fix button only closes the dialog, and the negative next
            // button runs ProceedDialogListener to move on with the out-of-range value.
            new AlertDialog.Builder(getContext()).setCancelable(false).setTitle(R.string.facore_oops).setMessage(message).setNeutralButton(R.string.faui_fix, null).setNegativeButton(R.string.faui_acquire_data_next, new ProceedDialogListener(this)).show();
        } else {
            super.showValidationAlert();
        }
    }

    @Override
    public String getInputAsString() {
        // The field's raw text, including grouping separators or "NA".
        return editText.getText() != null ? editText.getText().toString() : "";
    }

    @Override
    public boolean isUnknown() {
        // Only a missing or empty value is unknown; "NA" counts as an answer.
        return (response.textValue == null || response.textValue.length() == 0);
    }

}
