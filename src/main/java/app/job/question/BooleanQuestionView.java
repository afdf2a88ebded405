package app.job.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.ui.R;

/**
 * The boolean question view type allows users to answer a question with a 'yes' or a 'no'.
 */
public class BooleanQuestionView extends QuestionBaseView {

    public Button yesButton;
    public Button noButton;
    /**
     * If both flags are set, getInputAsString reports "Y".
     */
    public boolean yesSelected;
    public boolean noSelected;

    public BooleanQuestionView(Context context, final JobInfoRequest jobInfoRequest, QuestionHost host) {
        super(context, jobInfoRequest, host);
        FrameLayout contentView = findViewById(R.id.content_frame);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.faui_view_question_boolean, contentView);
        yesButton = findViewById(R.id.yes_button);
        noButton = findViewById(R.id.no_button);
        // Only an exact "Y" or "N" preselects a button. Any other stored value leaves both
        // unselected, and isUnknown returns true.
        if (response.textValue != null) {
            if (response.textValue.equals("Y")) {
                yesSelected = true;
            }
            if (response.textValue.equals("N")) {
                noSelected = true;
            }
            // Colours are applied only when a value is stored; otherwise the layout's own
            // backgrounds stay.
            updateButtonColors();
        }
        yesButton.setOnClickListener(new ResetScanClickListener(this));
        noButton.setOnClickListener(new ResetAnswerClickListener(this));
    }

    @Override
    public String getInputAsString() {
        String textValue = "";
        // Yes takes precedence. With neither selected the answer is an empty string.
        if (yesSelected) {
            textValue = "Y";
        } else if (noSelected) {
            textValue = "N";
        }
        return textValue;
    }

    @Override
    public boolean isUnknown() {
        return !yesSelected && !noSelected;
    }


    /**
     * Colours the buttons according to the selected answer.
     */
    public final void updateButtonColors() {
        // An unselected button falls back to light grey.
        yesButton.setBackgroundResource(yesSelected ? R.drawable.faui_button_green : R.drawable.faui_button_light_grey);
        noButton.setBackgroundResource(noSelected ? R.drawable.faui_button_red : R.drawable.faui_button_light_grey);
    }

}
