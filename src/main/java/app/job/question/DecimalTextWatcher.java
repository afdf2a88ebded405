package app.job.question;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;
import java.util.Locale;

// Formats the price input as a two-decimal value, treating the typed digits as cents.
public class DecimalTextWatcher implements TextWatcher {

    public final MultiChoiceStepView owner;

    public DecimalTextWatcher(MultiChoiceStepView owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Ignore any text changes made from within this method
        owner.priceEditText.removeTextChangedListener(this);
        // Typed digits shift left as cents: "5" becomes "0.05", and typing "1" after "0.05" gives
        // "0.051", which becomes "0.51".
        String text = editable.toString();
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // "N" (what remains after deleting from "NA") or empty text resets to 0.00.
        if (text.equals("N") || text.isEmpty()) {
            owner.priceEditText.setText(decimalFormat.format(0.00));
        } else if (!text.equals("NA") && !text.equals(decimalFormat.format(0.0))) {

            if (text.contains("NA")) {
                text = text.replace("NA", "");
                if (text.isEmpty()) {
                    text = "0";
                }
            }
            // A lone "0" is kept by the lookahead, so the string never becomes empty here.
            text = text.replaceFirst("^0+(?!$)", "");  //remove leadingZeros
            // Both separators are stripped, because DecimalFormat uses the default locale's
            // decimal separator.
            String priceString = text.replaceAll("[,.]", "");
            //pad to at least three digits so there is a digit before the decimal point
            if (priceString.length() < 3) {
                priceString = String.format(Locale.getDefault(), "%03d", Long.parseLong(priceString));
            }
            StringBuilder s = new StringBuilder(priceString);
            s.insert((s.length() - 2), ".");//add decimal point before last 2 digits
            priceString = s.toString();
            double after = Double.parseDouble(priceString);
            owner.priceEditText.setText(decimalFormat.format(after));

        }
        // Re-add this as a listener when we're done.
        owner.priceEditText.addTextChangedListener(this);
        // Saved only after the listener is re-added, with the reformatted text in place.
        owner.saveAnswer();
    }
}
