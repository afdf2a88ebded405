/*
 * Ranks the request's valid answers with one spinner per rank up to rangeMax, each listing a blank
 * entry and then every valid answer. selectedAnswers runs parallel to spinners and holds rank i's
 * answer at index i, or null when that rank is blank. Picking an answer that another rank already
 * holds first asks for confirmation in a dialog. Otherwise onAnswerSelected records the answer,
 * blanks other spinners showing it, refreshes the selected flags and saves. The constructor
 * restores ranks from a pipe-joined string in response.textValue, the same shape getInputAsString
 * builds, and the count of non-blank spinners is checked against rangeMin for validation and
 * rangeMax for completeness.
 */
package app.job.question;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer;
import net.brivovex.ui.R;

public class CheckboxStepView extends QuestionBaseView {

    /**
     * The request's full answer list. Every rank's adapter is handed this same list instance, so a
     * change to an answer's selected flag shows in all dropdowns.
     */
    public List<JobInfoRequestValidAnswer> validAnswers;
    public List<Spinner> spinners;
    public List<JobInfoRequestValidAnswer> selectedAnswers;

    public CheckboxStepView(Context context, JobInfoRequest request, QuestionHost host) {
        super(context, request, host);

        validAnswers = this.request.getAllValidAnswers();

        setupViewsWithRequest(context);

        String textValue = response.textValue;
        // Restores the saved state: segment i is matched by value and selected in spinner i. Empty
        // segments leave that rank blank but still advance the index, e.g. "A||C" fills ranks 1
        // and 3.
        if (textValue != null) {
            // The pipe is escaped because split takes a regular expression. split also drops
            // trailing empty segments, so "A|B|" yields only A and B.
            String[] split = textValue.split("\\|");
            int index = 0;
            for (String it : split) {
                JobInfoRequestValidAnswer temp = null;
                if (it != null && it.length() > 0) {
                    for (JobInfoRequestValidAnswer answer : validAnswers) {
                        if (it.equals(answer.value)) {
                            temp = answer;
                            break;
                        }
                    }
                }

                if (temp != null) {
                    Spinner spinner = spinners.get(index);
                    RankOptionAdapter adapter = ((RankOptionAdapter) spinner.getAdapter());
                    // The matched answer comes from validAnswers, which is also the adapter's
                    // list, so it is found here.
                    int position = adapter.answers.indexOf(temp);
                    // Adapter position 0 is the blank entry, so answer index k sits at k + 1; the
                    // first answer is selected with 1.
                    spinner.setSelection(position + 1, false);
                }

                index++;
            }
        }

    }

    private void setupViewsWithRequest(Context context) {
        LinearLayout linearLayout = new LinearLayout(this.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Both lists grow in step, one entry per rank, so a spinner's index in spinners is also
        // its slot in selectedAnswers. Every slot starts as null, meaning blank.
        spinners = new ArrayList<>();
        selectedAnswers = new ArrayList<>();
        // One spinner per rank while index stays below rangeMax, e.g. rangeMax 3 gives ranks 1 to
        // 3.
        for (int index = 0; index < request.rangeMax; index++) {
            Spinner spinner = new Spinner(context, Spinner.MODE_DIALOG);
            spinner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RankOptionAdapter adapter = new RankOptionAdapter(getContext(), R.layout.faui_list_item_rank_choice);
            // All adapters share validAnswers rather than a copy. This lets onAnswerSelected set
            // the selected flags once for every rank.
            adapter.answers = validAnswers;
            adapter.notifyDataSetChanged();
            // Ranks are numbered from 1, both for display and for the duplicate message.
            adapter.position = index + 1;

            spinner.setAdapter(adapter);
            selectedAnswers.add(null);

            spinner.setOnItemSelectedListener(new AdapterSelectionListener(this) {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    RankOptionAdapter adapter = ((RankOptionAdapter) spinner.getAdapter());
                    // Read before any update, so this is the answer the rank held before this
                    // selection.
                    JobInfoRequestValidAnswer oldValue = selectedAnswers.get(spinners.indexOf(spinner));

                    // Position 0 yields null, the blank entry.
                    JobInfoRequestValidAnswer answer = adapter.getItem(position);

                    // Answer already chosen for another rank, let's prompt the user
                    if (answer != null && selectedAnswers.contains(answer)) {
                        // The message names the answer and the rank number of the spinner being
                        // changed. The Yes and No listeners receive this listener, the spinner,
                        // its adapter, the new answer and the previous one.
                        String message = String.format(getContext().getString(R.string.faui_rank_already_selected_message), answer.label, adapter.position);
                        new AlertDialog.Builder(getContext())
                                .setCancelable(false)
                                .setMessage(message)
                                .setPositiveButton(R.string.facore_yes, new RankSelectionClickListener(this, spinner, adapter, answer, oldValue))
                                .setNegativeButton(R.string.facore_no, new RankCancelClickListener(this, oldValue, spinner, adapter))
                                .show();
                        return; // Early return when showing the alert, otherwise continue to on the other method
                    }

                    onAnswerSelected(CheckboxStepView.this, spinner, adapter, answer, oldValue);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            linearLayout.addView(spinner);
            spinners.add(spinner);
        }

        FrameLayout parent = this.findViewById(R.id.content_frame);

        parent.addView(linearLayout);
    }

    /**
     * Records answer as the spinner's rank. The slot in selectedAnswers takes the answer, or null
     * if the answer is null or has neither label nor image. Every other spinner showing the same
     * answer is reset to the blank entry. Each answer's selected flag is then set from whether any
     * rank holds it, and finally the view saves. oldValue is the rank's answer before the change.
     */
    public static void onAnswerSelected(CheckboxStepView view, Spinner spinner, RankOptionAdapter adapter, JobInfoRequestValidAnswer answer, JobInfoRequestValidAnswer oldValue) {
        int spinnerIndex = view.spinners.indexOf(spinner);

        if (oldValue != null && view.selectedAnswers.contains(oldValue)) {
            view.selectedAnswers.set(spinnerIndex, null);
        }

        // An answer with neither a label nor an image is stored as blank.
        boolean isSelected = answer != null && (answer.label != null || answer.standardImagePath != null);
        view.selectedAnswers.set(spinnerIndex, isSelected ? answer : null);

        // Clear the same answer from every other spinner
        for (Spinner selectedSpinner : view.spinners) {
            if (selectedSpinner.equals(spinner)) continue;

            RankOptionAdapter otherAdapter = (RankOptionAdapter) selectedSpinner.getAdapter();
            int position = selectedSpinner.getSelectedItemPosition();
            JobInfoRequestValidAnswer temp = otherAdapter.getItem(position);
            // Another spinner is blanked only when it shows this same answer. A null answer never
            // matches, because temp must be non-null.
            if (temp != null && temp.equals(answer)) {
                selectedSpinner.setSelection(0, false);
            }
        }

        List<JobInfoRequestValidAnswer> selectedAnswers = view.selectedAnswers;

        // adapter.answers is the shared validAnswers list, so these flags drive the greyed entries
        // in every rank's dropdown.
        for (JobInfoRequestValidAnswer it : adapter.answers) {
            it.selected = selectedAnswers.contains(it);
        }

        view.saveAnswer();
    }

    @Override
    public void showValidationAlert() {
        // Counts non-blank spinners, e.g. ranks A, blank, C count 2.
        int count = 0;
        for (Spinner it : spinners) {
            RankOptionAdapter adapter = ((RankOptionAdapter) it.getAdapter());
            int index = it.getSelectedItemPosition();
            JobInfoRequestValidAnswer answer = adapter.getItem(index);

            if (answer != null) {
                count++;
            }
        }

        // For example, count 1 with rangeMin 2.0 shows the warning, printed through
        // Double.toString as "2.0". Fix only closes the dialog since it has no listener, while the
        // negative button is handled by ConfirmDialogClickListener.
        if (count < request.rangeMin) {
            new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setTitle(R.string.facore_oops)
                    .setMessage(String.format(getContext().getString(R.string.faui_rank_question_range_min_warning), Double.toString(request.rangeMin)))
                    .setNeutralButton(R.string.faui_fix, null)
                    .setNegativeButton(R.string.faui_acquire_data_next, new ConfirmDialogClickListener(this))
                    .show();
        } else {
            super.showValidationAlert();
        }
    }

    @Override
    public boolean isAnswerComplete() {
        int count = 0;
        for (Spinner it : spinners) {
            RankOptionAdapter adapter = ((RankOptionAdapter) it.getAdapter());
            int index = it.getSelectedItemPosition();
            JobInfoRequestValidAnswer answer = adapter.getItem(index);

            if (answer != null) {
                count++;
            }
        }

        // There is one spinner per whole rank below rangeMax, so this holds only once every rank
        // is filled.
        return count >= request.rangeMax;
    }

    @Override
    public boolean isUnknown() {
        // Judged from the stored response, not from the spinners.
        String textValue = response.textValue;
        return textValue == null || textValue.isEmpty();
    }

    @Override
    public String getInputAsString() {
        // One segment per spinner, with the separator written only once the builder is non-empty.
        // A, blank, C gives "A||C". Leading blanks add nothing, so blank, A, B gives "A|B".
        StringBuilder result = new StringBuilder();
        for (Spinner spinner : spinners) {
            RankOptionAdapter adapter = ((RankOptionAdapter) spinner.getAdapter());
            int position = spinner.getSelectedItemPosition();
            JobInfoRequestValidAnswer answer = adapter.getItem(position);
            if (result.length() > 0) {
                result.append("|");
            }
            if (answer != null) {
                result.append(answer.value);
            }
        }

        return result.toString();
    }

    /**
     * The spinner listener of one rank, which the rank dialogs' buttons report back through.
     */
    public abstract static class AdapterSelectionListener implements AdapterView.OnItemSelectedListener {
        public final CheckboxStepView owner;

        public AdapterSelectionListener(CheckboxStepView owner) {
            this.owner = owner;
        }
    }
}
