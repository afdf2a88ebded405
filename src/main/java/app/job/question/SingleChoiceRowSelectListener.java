/*
 * Forwards a row tap to the row's image-click listener with that row's valid answer; when no
 * listener is set, the tap does nothing.
 */
package app.job.question;

import android.view.View;

import net.brivovex.ui.job.execute.questions.QuestionSingleChoiceRowView;

public final class SingleChoiceRowSelectListener implements View.OnClickListener {
    public final QuestionSingleChoiceRowView rowView;

    public SingleChoiceRowSelectListener(QuestionSingleChoiceRowView rowView) {
        this.rowView = rowView;
    }

    @Override
    public final void onClick(View view) {
        QuestionSingleChoiceRowView localRowView = this.rowView;

        if (localRowView.imageClickListener != null) {
            localRowView.imageClickListener.onAnswerSelected(localRowView.validAnswer);
        }
    }
}
