package app.job.question;

import android.view.View;

import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer;
import net.brivovex.ui.job.execute.questions.QuestionSingleChoiceRowView;

public final class SingleChoiceRowToggleListener implements View.OnClickListener {
    public final QuestionSingleChoiceRowView rowView;

    public SingleChoiceRowToggleListener(QuestionSingleChoiceRowView rowView) {
        this.rowView = rowView;
    }

    @Override
    public final void onClick(View view) {
        QuestionSingleChoiceRowView localRowView = this.rowView;

        // Without a listener, the click changes no answer.
        if (localRowView.listener != null) {
            // Manually update all other answers, since they don't know about the action.
            final JobInfoRequestValidAnswer currentAnswer = localRowView.validAnswer;
            final boolean isChecked = localRowView.checkBox.isChecked();

            // Assumes the listener is a SingleChoiceQuestionView; any other listener type throws
            // ClassCastException.
            SingleChoiceQuestionView sicQuestionView = (SingleChoiceQuestionView) localRowView.listener;

            for (QuestionSingleChoiceRowView rowView : sicQuestionView.rowViews) {
                final JobInfoRequestValidAnswer valAnswer = rowView.getValidAnswer();
                // Only the clicked row stays selected, and only if it is checked; then refresh the row.
                valAnswer.selected = valAnswer.equals(currentAnswer) && isChecked;
                rowView.updateView();
            }
            sicQuestionView.saveAnswer();
        }
    }
}
