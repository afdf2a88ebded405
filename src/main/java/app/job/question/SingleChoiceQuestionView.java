package app.job.question;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer;
import net.brivovex.ui.R;
import net.brivovex.ui.job.execute.media.ZoomableImageViewActivity;
import net.brivovex.ui.job.execute.questions.QuestionSingleChoiceRowView;

/**
 * The {@link QuestionBaseView} that represents a single choice question.
 *
 * Each valid answer is shown as a row. Tapping the image of a row opens it in
 * a zoomable view.
 */
public class SingleChoiceQuestionView extends QuestionBaseView
                                      implements QuestionSingleChoiceRowView.Listener,
                                                 QuestionBaseView.AnswerSelectionListener {

    public ViewGroup container;
    public List<QuestionSingleChoiceRowView> rowViews = new ArrayList<>();

    /**
     * The constructor.
     *
     * @param context the application context
     * @param jobInfoRequest the information request that this view will display to the user
     * @param requestHost the host of the view
     */
    public SingleChoiceQuestionView(Context context, JobInfoRequest jobInfoRequest, QuestionBaseView.QuestionHost requestHost) {
        // The super constructor runs first, so the fields used below, response and request, come
        // from it.
        super(context, jobInfoRequest, requestHost);
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is inflated without a parent, so it is attached to content_frame by hand at
        // the end.
        container = (ViewGroup) inflater.inflate(R.layout.faui_view_question_single_choice, null);

        String value = response.textValue;
        // When several valid answers share this value, only the first one in order is marked here.
        if(value != null) { // If there's text data, mark the first valid answer whose value equals it as selected
            for(JobInfoRequestValidAnswer vai : request.getAllValidAnswers()) {

                if (value.equals(vai.value)) {
                    vai.selected = true;
                    break;
                }
            }
        }

        //inflate a row for every valid answer and listen to the actions on the rows
        for(JobInfoRequestValidAnswer validAnswer : request.getAllValidAnswers()) {
            QuestionSingleChoiceRowView rowView =
                    (QuestionSingleChoiceRowView) inflater.inflate(R.layout.faui_view_question_single_choice_row, null);

            value = response.textValue;
            // Each row's flag is set again from the stored text, so a stale selection is cleared.
            // With null text, no row starts selected.
            validAnswer.selected = value != null && value.equals(validAnswer.value);

            rowView.setValidAnswer(validAnswer);
            container.addView(rowView);
            // The view listens for both row events and image taps.
            rowView.setListener(this);
            rowView.setJobInfoRequestValidAnswerImageClickListener(this);
            rowViews.add(rowView);
        }

        // add the rows to this class content holder
        FrameLayout contentHolder = (FrameLayout) findViewById(R.id.content_frame);

        contentHolder.addView(container);

    }


    /**
     * Opens the image of the given valid answer in a zoomable view.
     *
     * @param selectedValidAnswer the valid answer whose image was tapped
     */
    @Override
    public void onAnswerSelected(JobInfoRequestValidAnswer selectedValidAnswer) {
        // The zoom screen gets only the answer id under job_info_request_valid_answer_id, not the
        // image itself.
        Context context = getContext();
        Intent intent = new Intent(getContext(), ZoomableImageViewActivity.class);
        intent.putExtra("job_info_request_valid_answer_id", selectedValidAnswer.id);
        context.startActivity(intent);
    }

    /*
     * Return true if the response has no text value
     */
    @Override
    public boolean isUnknown() {
        String selected = response.textValue;

        // Both null and an empty string count as unknown.
        return selected == null || selected.isEmpty();
    }

    /*
     * Return the currently selected response for this question.
     */
    @Override
    public String getInputAsString() {
        // Stays empty when no row is selected.
        String selectedTextValue = "";

        for(QuestionSingleChoiceRowView row : rowViews) {
            JobInfoRequestValidAnswer validAnswer = row.getValidAnswer();

            // Rows are scanned in display order and the first selected one wins. response.unknown
            // is cleared only when a selection is found; it is never set back to true here.
            if(validAnswer.selected) {
                selectedTextValue = validAnswer.value;
                response.unknown = false;
                break;
            }
        }

        return selectedTextValue;
    }
}
