/*
 * Builds a numeric scale of checkbox rows, 1 to 5 for a five-point request and 0 to 10 otherwise,
 * and labels the end rows with the request's scale labels. The row matching the saved integer in
 * response.textValue starts checked. Each checkbox gets a MultipleChoiceCheckListener carrying its
 * number. getInputAsString returns selectedValue, or an empty string when it is null.
 */
package app.job.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.ui.helpers.Helpers;
import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.ui.R;

public class MultiTextStepView extends QuestionBaseView {

    /**
     * Checkboxes in scale order, so index 0 holds the value low.
     */
    public ArrayList<CheckBox> checkBoxes = new ArrayList<>();
    public String selectedValue;

    public MultiTextStepView(Context context, JobInfoRequest request, QuestionHost host) {
        super(context, request, host);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and attached to content_frame once all rows are added.
        LinearLayout parent = (LinearLayout) inflater.inflate(R.layout.faui_view_question_scale, null);

        int low, high;
        if (this.request.infoRequestType == JobInfoRequest.JobInfoRequestType.FIVE_POINT_SCALE.code) {
            low = 1;
            high = 5;
        } else {
            low = 0;
            high = 10;
        }

        String textValue = response.textValue;
        // -1 matches no row, so nothing starts checked; a saved "7" checks row 7.
        int selected = (textValue != null && !textValue.isEmpty()) ? Integer.valueOf(textValue) : -1;

        // Both bounds are inclusive: the five-point scale has 5 rows and the 0 to 10 scale has 11.
        for (int i = low; i <= high; i++) {
            RelativeLayout row = (RelativeLayout) inflater.inflate(R.layout.faui_view_question_scale_row, null);
            TextView textView = (TextView) row.findViewById(R.id.label);
            CheckBox checkBox = (CheckBox) row.findViewById(R.id.check);

            String labelText = Integer.toString(i);
            // End rows read as the number, " - " and then scaleMinLabel or scaleMaxLabel; middle
            // rows show just the number.
            if (i == low) {
                labelText += Helpers.createBuilderFrom(" - ").append(this.request.scaleMinLabel).toString();
            } else if (i == high) {
                labelText += Helpers.createBuilderFrom(" - ").append(this.request.scaleMaxLabel).toString();
            }
            textView.setText(labelText);

            if (selected == i) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            checkBox.setOnCheckedChangeListener(new MultipleChoiceCheckListener(this, checkBox, i));
            checkBoxes.add(checkBox);
            parent.addView(row);
        }

        FrameLayout rootView = (FrameLayout) this.findViewById(R.id.content_frame);
        rootView.addView(parent);
    }

    @Override
    public boolean isUnknown() {
        String textValue = response.textValue;
        return textValue == null || textValue.isEmpty();
    }

    @Override
    public String getInputAsString() {
        return selectedValue == null ? "" : selectedValue;
    }
}
