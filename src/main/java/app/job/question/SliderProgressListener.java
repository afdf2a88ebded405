/*
 * Maps user drags of the slider's 0–100 progress onto the request's range, with both ends rounded,
 * and saves each change at once.
 */
package app.job.question;

import android.widget.SeekBar;

public class SliderProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final SliderQuestionView sliderQuestionView;

    public SliderProgressListener(SliderQuestionView sliderQuestionView) {
        this.sliderQuestionView = sliderQuestionView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls, such as restoring a saved value, arrive with fromUser
        // false and are not saved.
        if (fromUser) {
            long rangeMin = Math.round(sliderQuestionView.request.rangeMin);
            long rangeMax = Math.round(sliderQuestionView.request.rangeMax);
            // With a range of 0–10 and progress 35: 10 × 35 / 100 + 0 = 3.5.
            sliderQuestionView.selectedValue = (float) (rangeMax - rangeMin) * progress / 100f + rangeMin;
            sliderQuestionView.saveAnswer();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
