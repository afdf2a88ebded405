/*
 * Shows a free-text question. The constructor inflates an edit field into the base view's content
 * frame, prefills it with the stored response text and attaches an AnswerTextWatcher bound to this
 * view. isUnknown and getInputAsString read the field's current text directly.
 */
package app.job.question;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.ui.R;

public class FreeFormQuestionView extends QuestionBaseView {
    public boolean noAutoCorrect;
    public EditText answerField;

    public FreeFormQuestionView(Context context, JobInfoRequest request, QuestionHost host) {
        super(context, request, host);
        noAutoCorrect = !request.autoCorrectEnabled;

        FrameLayout contentFrame = findViewById(R.id.content_frame);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.faui_view_question_free_form, contentFrame);

        answerField = findViewById(R.id.question_free_form_answer);
        if (noAutoCorrect) {
            // setInputType replaces whatever type the layout gave, so every wanted flag,
            // multi-line included, has to be listed here; NO_SUGGESTIONS turns off keyboard
            // suggestions when the request disables autocorrect.
            answerField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_FILTER | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }

        // Nothing is prefilled when the response has no text yet.
        String textValue = response.textValue;
        if (textValue != null) {
            answerField.setText(textValue);
        }
        // The watcher is attached after the prefill, so setting the stored text does not reach it.
        answerField.addTextChangedListener(new AnswerTextWatcher(this));
    }

    @Override
    public boolean isUnknown() {
        // Empty text counts as unknown, and so does a field whose getText returns null.
        return answerField.getText() == null || answerField.getText().length() == 0;
    }

    @Override
    public String getInputAsString() {
        return answerField.getText() != null ? answerField.getText().toString() : null;
    }
}
