/*
 * Undoes a rank choice from a dialog button: it shows a long toast, clears that answer's slot in
 * the owner's selectedAnswers and moves the spinner back without animation.
 */
package app.job.question;

import android.content.DialogInterface;
import android.widget.Spinner;
import android.widget.Toast;

import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer;
import net.brivovex.ui.R;

public final class RankCancelClickListener implements DialogInterface.OnClickListener {
    public final CheckboxStepView.AdapterSelectionListener adapterListener;
    public final JobInfoRequestValidAnswer answer;
    public final Spinner spinner;
    public final RankOptionAdapter adapter;

    public RankCancelClickListener(CheckboxStepView.AdapterSelectionListener adapterListener, JobInfoRequestValidAnswer answer, Spinner spinner, RankOptionAdapter adapter) {
        this.adapterListener = adapterListener;
        this.answer = answer;
        this.spinner = spinner;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CheckboxStepView.AdapterSelectionListener listener = adapterListener;
        JobInfoRequestValidAnswer answer = this.answer;
        Spinner spinner = this.spinner;
        RankOptionAdapter adapter = this.adapter;
        Toast.makeText(listener.owner.getContext(),
          R.string.faui_rank_already_selected_canceled_message,
          Toast.LENGTH_LONG).show();
        // The answer must be in selectedAnswers, since indexOf returns -1 otherwise and set would
        // throw. The slot becomes null instead of being removed, so later slots keep their
        // positions.
        int answerPosition = listener.owner.selectedAnswers.indexOf(answer);
        listener.owner.selectedAnswers.set(answerPosition, null);
        // The spinner position is the adapter index plus one, with position 0 standing for no
        // answer: an answer at index 2 selects position 3, and a null answer selects position 0.
        spinner.setSelection(answer != null ? adapter.answers.indexOf(answer) + 1 : 0, false);
    }
}
