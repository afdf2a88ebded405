/*
 * Click handler that sets the owning boolean question to yes and not no, repaints its buttons and
 * saves, so repeated clicks leave the same answer.
 */
package app.job.question;

import android.view.View;

public final class ResetScanClickListener implements View.OnClickListener {

    public final BooleanQuestionView owner;

    public ResetScanClickListener(BooleanQuestionView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.yesSelected = true;
        owner.noSelected = false;
        owner.updateButtonColors();
        owner.saveAnswer();
    }
}
