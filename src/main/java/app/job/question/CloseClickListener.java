/*
 * Relaunches the scanner on the InvalidCodeView when the view it is attached to is clicked,
 * leaving the pending code and flags as they are.
 */
package app.job.question;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final InvalidCodeView questionView;

    public CloseClickListener(InvalidCodeView invalidCodeView) {
        this.questionView = invalidCodeView;
    }

    @Override
    public final void onClick(View view) {
        this.questionView.launchScanner();
    }
}
