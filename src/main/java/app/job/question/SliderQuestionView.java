/*
 * Slider question that adds a SeekBar and its end labels to the base layout. It restores progress
 * from the saved value, or from the request's default when nothing is saved. User drags store
 * selectedValue and save through SliderProgressListener. Saved text uses two decimal places.
 */
package app.job.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.ParseException;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.ui.R;

public class SliderQuestionView extends QuestionBaseView {
    public TextView minLabelView;
    public TextView maxLabelView;
    public SeekBar seekBar;

    public float selectedValue;

    public SliderQuestionView(Context context, final JobInfoRequest request, QuestionHost host) {
        super(context, request, host);

        FrameLayout contentFrame = findViewById(R.id.content_frame);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.faui_view_question_slider_scale, contentFrame);

        minLabelView = findViewById(R.id.question_slider_scale_min_text_view);
        maxLabelView = findViewById(R.id.question_slider_scale_max_text_view);
        seekBar = findViewById(R.id.question_slider_scale_seek_bar);

        minLabelView.setText(this.request.scaleMinLabel);
        maxLabelView.setText(this.request.scaleMaxLabel);

        // The saved text comes from a locale-aware DecimalFormat and may use a comma; swapping it
        // for a dot lets Float.parseFloat read it.
        if (response.textValue != null) {
            seekBar.setProgress(toProgress(Float.parseFloat(response.textValue.replace(',', '.'))));
        }

        // The progress set before and after this line comes from code, so the listener sees
        // fromUser false and does not save it.
        seekBar.setOnSeekBarChangeListener(new SliderProgressListener(this));

        // The default applies only when nothing was saved. It is a value of the range, converted
        // to progress as a saved value is.
        if (!request.textValueDefault.isEmpty() && response.textValue == null) {
            Number defaultValue = null;
            try {
                // The default is parsed in the device locale; if parsing fails, the error is
                // printed and the slider keeps its current progress.
                defaultValue = new DecimalFormat().parse(request.textValueDefault);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (defaultValue != null) {
                seekBar.setProgress(toProgress(defaultValue.floatValue()));
            }
        }
    }

    /** The 0–100 progress of a value of the range. */
    private int toProgress(float value) {
        long min = Math.round(this.request.rangeMin);
        long max = Math.round(this.request.rangeMax);
        float progress = (value - min) / (max - min);
        return (int) (progress * 100);
    }

    @Override
    public boolean isUnknown() {
        return response.textValue == null || response.textValue.isEmpty();
    }

    @Override
    public String getInputAsString() {
        // The pattern "#.00" gives 3.5 as "3.50" and 0.5 as ".50", because the integer digit is
        // optional.
        return new DecimalFormat("#.00").format(selectedValue);
    }
}
