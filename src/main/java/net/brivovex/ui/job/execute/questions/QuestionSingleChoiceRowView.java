/*
 * Row view for one option of a single-choice question. onFinishInflate looks up the image, label
 * and checkbox once, caches them in fields, and attaches separate click handlers to the image and
 * the checkbox. setValidAnswer stores the answer and calls updateView, which copies the answer's
 * image path, label and selected flag onto the cached views. The getters return those cached
 * fields, so they are null until inflation has finished.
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
import app.job.question.SingleChoiceRowToggleListener;
import app.job.question.SingleChoiceRowSelectListener;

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
     * Requires onFinishInflate to have run and validAnswer to be set. It can be called again to
     * refresh the row after the answer's selected flag changes.
     */
    public void updateView() {
        if (validAnswer.standardImagePath != null) {
            RequestBuilder<Drawable> imageRequest = (RequestBuilder) Glide.with(getContext())
                    .load(validAnswer.standardImagePath)
                    .fitCenter();
            imageRequest.thumbnail(0.1f);
            imageRequest.into(imageView);

            imageView.setVisibility(View.VISIBLE);
        } else {
            // Clears any image from an earlier answer so a row without an image path shows none.
            imageView.setImageBitmap(null);
            imageView.setVisibility(View.GONE);
        }

        textView.setText(validAnswer.label);
        // Copying the flag with setChecked does not call the checkbox's OnClickListener, so
        // refreshing does not loop back into the toggle handler.
        checkBox.setChecked(validAnswer.selected);
    }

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
        // super must run first so the children exist before findViewById looks them up.
        super.onFinishInflate();
        imageView = (ImageView) findViewById(R.id.option_image_view);
        // Image taps and checkbox taps go to two different handler classes. Each handler is given
        // this row and can read its validAnswer and its views.
        imageView.setOnClickListener(new SingleChoiceRowSelectListener(this));

        textView = (TextView) findViewById(R.id.label);

        checkBox = (CheckBox) findViewById(R.id.check);
        checkBox.setOnClickListener(new SingleChoiceRowToggleListener(this));
    }

    public void setJobInfoRequestValidAnswerImageClickListener(QuestionBaseView.AnswerSelectionListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setValidAnswer(JobInfoRequestValidAnswer validAnswer) {
        this.validAnswer = validAnswer;
        updateView();
    }

    public interface Listener {
    }
}
