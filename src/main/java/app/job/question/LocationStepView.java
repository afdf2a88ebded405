/*
 * Multiple-choice question view whose selection is stored as a pipe-separated list of answer
 * values. The constructor marks the answers found in the saved text as selected, then inflates one
 * row per valid answer with this view as both row listener and image-click listener.
 * getInputAsString rebuilds the text from the selected flags, and setExclusiveAnswer narrows the
 * selection to a single choice before saving.
 */
package app.job.question;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer;
import net.brivovex.ui.R;
import net.brivovex.ui.job.execute.media.ZoomableImageViewActivity;
import net.brivovex.ui.job.execute.questions.QuestionMultipleChoiceRowView;

public class LocationStepView extends QuestionBaseView implements QuestionMultipleChoiceRowView.Listener, QuestionBaseView.AnswerSelectionListener {

    public List<JobInfoRequestValidAnswer> answers;
    public ViewGroup answersContainer;

    public double maxValue;

    public LocationStepView(Context context, final JobInfoRequest request, final QuestionHost questionHost) {
        super(context, request, questionHost);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        answersContainer = (ViewGroup) inflater.inflate(R.layout.faui_view_question_multiple_choice, null);

        // Deserialize any existing response, stored in the textValue as a pipe-delimited list.
        answers = request.getAllValidAnswers();

        // Each saved code selects the first answer with an equal value; codes with no match are
        // dropped. E.g. "B|C" over answers A, B, C selects B and C.
        if (response.textValue != null) {
            String[] codes = response.textValue.split("\\|");
            for (String code : codes) {
                for (JobInfoRequestValidAnswer possibleAnswer : answers) {
                    if (possibleAnswer.value.equals(code)) {
                        possibleAnswer.selected = true;
                        break;
                    }
                }
            }
        }

        for (final JobInfoRequestValidAnswer answer : answers) {
            QuestionMultipleChoiceRowView rowView = (QuestionMultipleChoiceRowView) inflater.inflate(R.layout.faui_view_question_multiple_choice_row, null);
            rowView.setListener(this);
            rowView.setJobInfoRequestValidAnswerImageClickListener(this);
            rowView.setValidAnswer(answer);
            answersContainer.addView(rowView);
        }

        try {
            maxValue = request.rangeMax;
        }
        catch (NumberFormatException exception) {
            exception.printStackTrace();
            maxValue = 9999.0;
        }

        FrameLayout contentFrame = findViewById(R.id.content_frame);
        contentFrame.addView(answersContainer);
    }

    /**
     * Registered on each row as its image-click listener; opens a zoomable image screen for the id
     * of the tapped answer.
     */
    @Override
    public void onAnswerSelected(JobInfoRequestValidAnswer possibleAnswer) {
        Intent intent = new Intent(getContext(), ZoomableImageViewActivity.class);
        intent.putExtra("job_info_request_valid_answer_id", possibleAnswer.id);
        getContext().startActivity(intent);
    }

    @Override
    public boolean isUnknown() {
        return response.textValue == null || response.textValue.isEmpty();
    }

    /**
     * Values come out in valid-answer list order, not the order they were saved or tapped, so
     * "C|B" is saved back as "B|C".
     */
    @Override
    public String getInputAsString() {
        StringBuilder builder = new StringBuilder();
        for (JobInfoRequestValidAnswer answer : answers) {
            if (answer.selected) {
                if (builder.length() > 0) {
                    builder.append("|");
                }
                builder.append(answer.value);
            }
        }
        return builder.toString();
    }

    /**
     * Clears every selection first so that exactly one answer stays selected, then saves.
     */
    public void setExclusiveAnswer(JobInfoRequestValidAnswer johValue) {
        // Deselect all answers, then select only the given one
        for (JobInfoRequestValidAnswer possibleAnswer : answers) {
            possibleAnswer.setSelected(false);
        }
        johValue.setSelected(true);
        saveAnswer();
    }
}
