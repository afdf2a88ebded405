/*
 * Click handler for a locked question. It only shows a long toast warning and changes no
 * navigation state.
 */
package app.ui.jobexecute;

import android.view.View;
import android.widget.Toast;

import net.brivovex.ui.R;
import net.brivovex.ui.job.execute.JobExecuteActivity;

public final class LockedQuestionClickListener implements View.OnClickListener {

    public final JobExecuteActivity activity;

    public LockedQuestionClickListener(JobExecuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final JobExecuteActivity activity = this.activity;
        {
            Toast.makeText(activity, R.string.faui_locked_question_warning, Toast.LENGTH_LONG).show();
        }
    }
}
