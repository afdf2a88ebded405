/*
 * Completion screen shown after a submission. Because back press does nothing, the finish button's
 * SubmissionDoneClickListener is the way to leave. ConfirmSubmissionActivity starts this screen
 * for a result and returns result 2 once it closes.
 */
package net.brivovex.ui.job.submit;

import android.os.Bundle;
import android.view.View;

import net.brivovex.ui.R;

import app.ui.authflow.AuthActivity;
import app.ui.job.submit.confirm.SubmissionDoneClickListener;

public class SubmissionCompletedActivity extends AuthActivity {
    // back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.faui_activity_submission_complete);
        View view = this.findViewById(R.id.finishButton);
        // The click handler receives this activity so it can close it.
        view.setOnClickListener(new SubmissionDoneClickListener(this));
    }
}
