/*
 * Takes a numeric entry limited to digits and the literal NA, with a button wired to
 * NotApplicableClickListener2. The constructor restores a saved value, showing NA as is and
 * numbers with two decimals, before attaching DecimalTextWatcher. Validation and completeness
 * parse response.textValue with dot decimals and compare it to rangeMin and rangeMax. NA and empty
 * values are left to the base class. getInputAsString returns the typed text with commas turned
 * into dots.
 */
package app.job.question;

import android.app.AlertDialog;
import android.content.Context;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.ui.R;
import net.brivovex.ui.job.execute.questions.NumericEditText;

public class MultiChoiceStepView extends QuestionBaseView {

    public NumericEditText priceEditText;
    public Button unknownButton;

    public MultiChoiceStepView(Context context, JobInfoRequest request, QuestionHost host) {
        super(context, request, host);

        FrameLayout parent = (FrameLayout) this.findViewById(R.id.content_frame);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.faui_view_question_price, parent);

        priceEditText = (NumericEditText) findViewById(R.id.question_price_edit_text);
        priceEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789NA")); // Only allow digits and "NA"

        unknownButton = (Button) findViewById(R.id.question_price_unknown);

        String textValue = response.textValue;
        if (textValue != null && !textValue.isEmpty()) {
            if(textValue.equals("NA")) {
                priceEditText.setText(textValue);
            } else {
                // The pattern "0.00" uses the default locale, e.g. a stored "12.5" shows as
                // "12.50", or as "12,50" where the comma is the decimal separator.
                DecimalFormat df = new DecimalFormat("0.00");
                priceEditText.setText(df.format(Double.valueOf(textValue)));
            }
        }

        // Attached after the restore, so setting the saved text does not reach the watcher.
        priceEditText.addTextChangedListener(new DecimalTextWatcher(this));

        unknownButton.setOnClickListener(new NotApplicableClickListener2(this));
    }

    @Override
    public void showValidationAlert() {
        String message = "";
        // Only a non-empty value other than NA is range-checked here.
        if (response.textValue != null && !response.textValue.isEmpty() && !response.textValue.equals("NA")) {
            try {
                // Parses with a dot as decimal separator. parse reads the longest leading number, so
                // "12abc" yields 12.
                DecimalFormat decimalFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
                Number number = decimalFormat.parse(response.textValue);

                // With rangeMin 10 and rangeMax 100, "5" gets the lower message, "150" gets the
                // greater one and "50" gets none.
                if (number.doubleValue() < request.rangeMin) {
                    message = String.format(getContext().getString(R.string.faui_price_view_lower_number), response.textValue);
                } else if (number.doubleValue() > request.rangeMax) {
                    message = String.format(getContext().getString(R.string.faui_price_view_greater_number), response.textValue);
                }
            } catch (ParseException e) {
                e.printStackTrace();

                // Text with no leading number, such as "abc", fails to parse and gets the
                // invalid-number message.
                message = String.format(getContext().getString(R.string.faui_price_view_invalid_number), response.textValue);
            }
        } else {
            super.showValidationAlert();
            return;
        }

        // An empty message means the value parsed and lies in range, so the base class decides.
        // Otherwise Fix just closes the dialog, and the negative button is handled by
        // ConfirmClickListener.
        if (!message.isEmpty()) {
            new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setTitle(R.string.facore_oops)
                    .setMessage(message)
                    .setNeutralButton(R.string.faui_fix, null)
                    .setNegativeButton(R.string.faui_acquire_data_next, new ConfirmClickListener(this))
                    .show();
        } else {
            super.showValidationAlert();
        }
    }

    @Override
    public boolean isAnswerComplete() {
        boolean isComplete;

        // Uses the same parse as validation. The answer is complete only when the value lies
        // within rangeMin to rangeMax inclusive, e.g. 10 to 100 accepts "10" and "100" but not
        // "100.5".
        if (response.textValue != null && !response.textValue.isEmpty() && !response.textValue.equals("NA")) {
            try {
                DecimalFormat decimalFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
                Number number = decimalFormat.parse(response.textValue);

                isComplete = number.doubleValue() >= request.rangeMin && number.doubleValue() <= request.rangeMax;
            } catch (ParseException e) {
                e.printStackTrace();

                isComplete = false;
            }
        } else {
            // NA and empty values are judged by the base class.
            isComplete = super.isAnswerComplete();
        }

        return isComplete;
    }

    @Override
    public boolean isUnknown() {
        // NA counts as known here; only a missing or empty response is unknown.
        String textValue = response.textValue;
        return textValue == null || textValue.isEmpty();
    }

    @Override
    public String getInputAsString() {
        // Commas become dots so the text matches the US-symbol parsing above, e.g. "12,50" becomes
        // "12.50".
        return priceEditText.getText() != null ? priceEditText.getText().toString().replace(',', '.') : "";
    }

}
