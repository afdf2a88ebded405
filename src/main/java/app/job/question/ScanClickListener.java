/*
 * Launches the scanner on the SingleScanQuestionView when the view it is attached to is clicked.
 */
package app.job.question;

import android.view.View;

public final class ScanClickListener implements View.OnClickListener {
    public final SingleScanQuestionView questionView;

    public ScanClickListener(SingleScanQuestionView singleScanQuestionView) {
        this.questionView = singleScanQuestionView;
    }

    @Override
    public final void onClick(View view) {
        this.questionView.launchScanner();
    }
}
