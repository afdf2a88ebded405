/*
 * Handles a delete tap on a single-scan question: clears the typed input, saves the now empty
 * answer, then refreshes the view to match.
 */
package app.job.question;

import android.view.View;

public final class DeleteClickListener implements View.OnClickListener {
    public final SingleScanQuestionView owner;

    public DeleteClickListener(SingleScanQuestionView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SingleScanQuestionView localOwner = this.owner;

        localOwner.inputText = "";
        localOwner.saveAnswer();
        localOwner.refreshView();
    }
}
