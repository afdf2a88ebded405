/*
 * Forwards a tapped confirm-screen row to ConfirmSubmissionActivity.onInfoRequestSelected, tagged
 * with the source "confirm_view".
 */
package app.ui.job.submit.confirm;

import android.view.View;
import android.widget.AdapterView;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.ui.job.submit.ConfirmSubmissionActivity;

public final class ConfirmItemClickListener
    implements AdapterView.OnItemClickListener
{
    public final ConfirmSubmissionActivity activity;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ConfirmSubmissionActivity activity = this.activity;
        JobInfoRequestAdapter jobInfoRequestAdapter = activity.adapter;
        JobInfoRequest jobInfoRequest;
        // A position at or past the end of jobInfoRequests yields null. A null request, whether
        // from this bound or stored in the list, is dropped instead of forwarded.
        if(jobInfoRequestAdapter.jobInfoRequests.size() > position) {
            jobInfoRequest = jobInfoRequestAdapter.jobInfoRequests.get(position);
        } else {
            jobInfoRequest = null;
        }
        if(jobInfoRequest != null) {
            activity.onInfoRequestSelected(jobInfoRequest, "confirm_view");
        }
    }

    public ConfirmItemClickListener(ConfirmSubmissionActivity activity)
    {
        this.activity = activity;
    }
}
