/*
 * On a tap, replaces the text of the owner step's priceEditText with the localized not-applicable
 * string resource.
 */
package app.job.question;

import android.view.View;

import net.brivovex.ui.R;

public final class NotApplicableClickListener2 implements View.OnClickListener {
    public final MultiChoiceStepView owner;

    public NotApplicableClickListener2(MultiChoiceStepView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.priceEditText.setText(this.owner.getContext().getString(R.string.faui_not_applicable_text_value));
    }
}
