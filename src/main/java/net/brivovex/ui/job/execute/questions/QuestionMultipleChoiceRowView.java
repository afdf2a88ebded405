/*
 * Row view for one option of a multiple-choice question. setValidAnswer binds a
 * JobInfoRequestValidAnswer to the row's image, label and checkbox, and registers the row as that
 * answer's Listener. Image taps go to a ValidAnswerClickListener that holds both the row and the
 * answer. Checkbox taps go to a MultiChoiceCheckListener that holds the row. The getters for the
 * checkbox and the label look the child up by id on every call, so they work before any answer is
 * bound.
 */
package net.brivovex.ui.job.execute.questions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer;
import net.brivovex.ui.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.job.question.QuestionBaseView;
import app.job.question.ValidAnswerClickListener;
import app.job.question.MultiChoiceCheckListener;

public class QuestionMultipleChoiceRowView extends RelativeLayout implements JobInfoRequestValidAnswer.Listener {

    public QuestionBaseView.AnswerSelectionListener imageClickListener;
    public Listener listener;
    public JobInfoRequestValidAnswer validAnswer;
    public CheckBox checkBox;

    public QuestionMultipleChoiceRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Listener {
    }

    /**
     * Looks the view up by id instead of returning the checkBox field, which stays null until
     * setValidAnswer runs.
     */
    public CheckBox getCheckBox() {
        return (CheckBox) findViewById(R.id.check);
    }

    public TextView getTextView() {
        return (TextView) findViewById(R.id.label);
    }

    public JobInfoRequestValidAnswer getValidAnswer() {
        return validAnswer;
    }


    public void setJobInfoRequestValidAnswerImageClickListener(QuestionBaseView.AnswerSelectionListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setValidAnswer(JobInfoRequestValidAnswer validAnswer) {
        this.validAnswer = validAnswer;
        // This is a plain field assignment on the answer. If the same answer is bound to a second
        // row, it points only at the row bound last.
        validAnswer.listener = this;
        ImageView optionImage = (ImageView) findViewById(R.id.option_image_view);
        TextView labelTextView = (TextView) findViewById(R.id.label);
        checkBox = (CheckBox) findViewById(R.id.check);

        // With no image path, the bitmap left over from an earlier binding is cleared and the view
        // is removed from the layout with GONE, so the row shows text only.
        if (validAnswer.standardImagePath != null) {
            // fitCenter scales the loaded image to fit inside the view while keeping its aspect
            // ratio.
            RequestBuilder<Drawable> imageRequest = (RequestBuilder) Glide.with(getContext())
                    .load(validAnswer.standardImagePath)
                    .fitCenter();
            imageRequest.thumbnail(0.1f);
            imageRequest.into(optionImage);

            optionImage.setVisibility(View.VISIBLE);
        } else {
            optionImage.setImageBitmap(null);
            optionImage.setVisibility(View.GONE);
        }

        optionImage.setOnClickListener(new ValidAnswerClickListener(this, validAnswer));
        labelTextView.setText(validAnswer.label);
        // setChecked does not fire an OnClickListener, so restoring the stored selected flag here
        // is not treated as a user click.
        checkBox.setChecked(validAnswer.selected);
        checkBox.setOnClickListener(new MultiChoiceCheckListener(this));
    }

}
