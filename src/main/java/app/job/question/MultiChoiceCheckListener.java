/*
 * Handles a tap on a multiple-choice row's checkbox after the box has already toggled, then
 * decides whether the new state stands. A checked exclusive answer goes to the question view's
 * setExclusiveAnswer. A check beyond the maximum shows an alert and is undone. Any other change
 * clears every exclusive answer, records the row's new state and saves through saveAnswer.
 */
package app.job.question;

import android.app.AlertDialog;
import android.view.View;

import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer;
import net.brivovex.ui.R;
import net.brivovex.ui.job.execute.questions.QuestionMultipleChoiceRowView;

/**
 * Handles a checkbox click on a multiple-choice row. The row's listener must be a
 * LocationStepView, since it is cast to one.
 */
public final class MultiChoiceCheckListener implements View.OnClickListener {
    public final QuestionMultipleChoiceRowView rowView;

    @Override
    public final void onClick(View view) {
        // With no listener on the row the click is ignored, and the checkbox keeps its toggled
        // state.
        QuestionMultipleChoiceRowView.Listener listener = rowView.listener;
        if (listener != null) {
            JobInfoRequestValidAnswer validAnswer = rowView.validAnswer;
            boolean checked = rowView.checkBox.isChecked();
            // The row's listener has to be a LocationStepView; any other listener type throws
            // ClassCastException here.
            LocationStepView questionView = (LocationStepView) listener;
            boolean accepted = true;
            // countSelectedAnswers counts the values already stored in the response, before this
            // click. With maxValue 3 and three stored values, a fourth check is refused.
            if (checked && validAnswer.exclusive) {
                questionView.setExclusiveAnswer(validAnswer);
            } else if (checked && questionView.countSelectedAnswers(questionView.answers) >= questionView.maxValue) {
                // the maximum number of answers is already selected
                new AlertDialog.Builder(questionView.getContext())
                        .setTitle(R.string.faui_multi_choice_max_title)
                        .setMessage(String.format(questionView.getResources().getString(R.string.faui_multi_choice_max_message),
                                (int) questionView.maxValue))
                        .setNeutralButton(R.string.facore_close, null)
                        .show();
                // Turns the checkbox back off at the end, so a refused check leaves no visible
                // change.
                accepted = false;
            } else {
                // Checking or unchecking a regular answer drops any exclusive choice, so the two
                // kinds never stay selected together.
                for (JobInfoRequestValidAnswer answer : questionView.answers) {
                    if (answer.exclusive) {
                        answer.setSelected(false);
                    }
                }
                validAnswer.setSelected(checked);
                questionView.saveAnswer();
            }
            if (!accepted) {
                rowView.checkBox.setChecked(false);
            }
        }
    }

    public MultiChoiceCheckListener(QuestionMultipleChoiceRowView rowView) {
        this.rowView = rowView;
    }
}
