package app.job.question;

import android.view.View;

import app.data.util.DataUtil;

/**
 * Shows the input view of the question and stores the current input.
 */
public final class ShowInputClickListener implements View.OnClickListener {

    public final ImageQuestionView questionView;

    public ShowInputClickListener(ImageQuestionView questionView) {
        this.questionView = questionView;
    }

    @Override
    public final void onClick(View v) {
        // Checks the requested photo, unchecks the alternate, and records it in markedNotApplicable.
        questionView.requestedCheckMark.setVisibility(View.VISIBLE);
        questionView.alternateCheckMark.setVisibility(View.GONE);
        questionView.markedNotApplicable = false;
        // The current input is written to the response and handed to the response box in the same
        // click, so showing the input also stores it.
        questionView.response.textValue = questionView.getInputAsString();
        DataUtil.jobInfoRequestResponseBox().put(questionView.response);
    }

}
