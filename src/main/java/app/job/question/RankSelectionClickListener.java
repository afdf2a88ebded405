/*
 * Dialog button action that applies a rank choice. It captures the spinner, its adapter, the newly
 * selected answer and the answer being replaced when the dialog is built, then hands them with the
 * listener's owner to the static CheckboxStepView.onAnswerSelected.
 */
package app.job.question;

import android.content.DialogInterface;
import android.widget.Spinner;

import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer;

public final class RankSelectionClickListener implements DialogInterface.OnClickListener {
    public final CheckboxStepView.AdapterSelectionListener adapterListener;
    public final Spinner spinner;
    public final RankOptionAdapter adapter;
    public final JobInfoRequestValidAnswer selectedAnswer;
    /**
     * The answer held before this choice, passed unchanged alongside selectedAnswer.
     */
    public final JobInfoRequestValidAnswer previousAnswer;

    public RankSelectionClickListener(CheckboxStepView.AdapterSelectionListener adapterListener, Spinner spinner, RankOptionAdapter adapter, JobInfoRequestValidAnswer selectedAnswer, JobInfoRequestValidAnswer previousAnswer) {
        this.adapterListener = adapterListener;
        this.spinner = spinner;
        this.adapter = adapter;
        this.selectedAnswer = selectedAnswer;
        this.previousAnswer = previousAnswer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CheckboxStepView.AdapterSelectionListener listener = adapterListener;
        Spinner spinner = this.spinner;
        RankOptionAdapter adapter = this.adapter;
        JobInfoRequestValidAnswer selectedAnswer = this.selectedAnswer;
        JobInfoRequestValidAnswer previousAnswer = this.previousAnswer;
        // All the state change happens in CheckboxStepView.onAnswerSelected.
        CheckboxStepView.onAnswerSelected(listener.owner, spinner, adapter, selectedAnswer, previousAnswer);
    }
}
