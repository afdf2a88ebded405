/*
 * Makes a group of checkboxes act as a single choice, storing the index of the checked box as the
 * selected value.
 */
package app.job.question;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class MultipleChoiceCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MultiTextStepView owner;
    public final CheckBox checkBox;
    public final int index;

    public MultipleChoiceCheckListener(MultiTextStepView owner, CheckBox checkBox, int index) {
        this.owner = owner;
        this.checkBox = checkBox;
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Emulates radio button behaviour with checkboxes: checking one unchecks all the others.
        final MultiTextStepView localOwner = owner;
        final CheckBox localCheckBox = this.checkBox;
        final int localIndex = this.index;

        // Only a pressed box reacts; the setChecked(false) calls below fire the other boxes'
        // listeners too, but those boxes are not pressed, so they do nothing. Checking index 2
        // stores "2"; unchecking stores an empty string.
        if (localCheckBox.isPressed()) {
            for (CheckBox box : localOwner.checkBoxes) {
                if (!box.equals(localCheckBox)) {
                    box.setChecked(false);
                }
            }
            localOwner.selectedValue = isChecked ? Integer.toString(localIndex) : "";
            localOwner.saveAnswer();
        }
    }
}
