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
        // Shows the input view, collapses the summary, and records the state in inputHidden.
        questionView.inputView.setVisibility(View.VISIBLE);
        questionView.collapsedView.setVisibility(View.GONE);
        questionView.inputHidden = false;
        // The current input is written to the response and handed to the response box in the same
        // click, so showing the input also stores it.
        questionView.response.textValue = questionView.getInputAsString();
        DataUtil.jobInfoRequestResponseBox().put(questionView.response);
    }

}
