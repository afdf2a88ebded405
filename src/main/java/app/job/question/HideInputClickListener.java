package app.job.question;

import android.view.View;

import app.data.util.DataUtil;

/**
 * Hides the input view of the question and stores the current input.
 */
public final class HideInputClickListener implements View.OnClickListener {

    public final ImageQuestionView questionView;

    public HideInputClickListener(ImageQuestionView questionView) {
        this.questionView = questionView;
    }

    @Override
    public final void onClick(View v) {
        // Checks the alternate photo, unchecks the requested, and records it in markedNotApplicable.
        questionView.requestedCheckMark.setVisibility(View.GONE);
        questionView.alternateCheckMark.setVisibility(View.VISIBLE);
        questionView.markedNotApplicable = true;
        // The current input is written to the response and handed to the response box, so hiding
        // the input also stores it.
        questionView.response.textValue = questionView.getInputAsString();
        DataUtil.jobInfoRequestResponseBox().put(questionView.response);
    }

}
