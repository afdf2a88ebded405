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

import app.request.c;
import app.request.g;

import app.job.question.QuestionBaseView;
import app.sdk.ui.job.execute.questions.SingleChoiceCheckListener;
import app.sdk.ui.job.execute.questions.SingleChoiceImageClickListener;

/**
 * One row of a single-choice question. The child views are cached in onFinishInflate and refreshed
 * from validAnswer by updateView.
 */
public class QuestionSingleChoiceRowView extends RelativeLayout {

    public CheckBox checkBox;
    public TextView textView;
    public QuestionBaseView.AnswerSelectionListener imageClickListener;
    public ImageView imageView;
    public Listener listener;
    public JobInfoRequestValidAnswer validAnswer;

    public QuestionSingleChoiceRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This needs onFinishInflate to have run and validAnswer to be set; otherwise the field reads
     * throw.
     */
    public void updateView() {
        if (validAnswer.standardImagePath != null) {
            g<Drawable> imageRequest = (g) c.d(getContext())
                    .j(validAnswer.standardImagePath)
                    .g();
            imageRequest.A(0.1f);
            imageRequest.y(imageView);

            imageView.setVisibility(View.VISIBLE);
        } else {
            // The image is cleared before hiding so a rebound row never shows the previous
            // answer's image.
            imageView.setImageBitmap(null);
            imageView.setVisibility(View.GONE);
        }

        textView.setText(validAnswer.label);
        checkBox.setChecked(validAnswer.selected);
    }

    /**
     * This returns the cached field, which is null until onFinishInflate has run.
     */
    public CheckBox getCheckBox() {
        return checkBox;
    }

    public TextView getTextView() {
        return textView;
    }

    public JobInfoRequestValidAnswer getValidAnswer() {
        return validAnswer;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        imageView = (ImageView) findViewById(R.id.option_image_view);
        imageView.setOnClickListener(new SingleChoiceImageClickListener(this));

        textView = (TextView) findViewById(R.id.label);

        checkBox = (CheckBox) findViewById(R.id.check);
        checkBox.setOnClickListener(new SingleChoiceCheckListener(this));
    }

    public void setJobInfoRequestValidAnswerImageClickListener(QuestionBaseView.AnswerSelectionListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Rebinding refreshes every child view from the new answer, including the checked state.
     */
    public void setValidAnswer(JobInfoRequestValidAnswer validAnswer) {
        this.validAnswer = validAnswer;
        updateView();
    }

    public interface Listener {
    }
}
