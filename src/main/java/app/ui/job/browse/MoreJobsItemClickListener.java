/*
 * Opens the job detail screen for the job tapped in a MoreJobsListView, reading that job from the
 * list view's adapter.
 */
package app.ui.job.browse;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.brivovex.ui.job.detail.JobDetailActivity;
import net.brivovex.ui.job.more.MoreJobsListView;

public final class MoreJobsItemClickListener
    implements AdapterView.OnItemClickListener
{
    public final MoreJobsListView listView;

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        MoreJobsListView listView = this.listView;
        Intent intent = new Intent(listView.getContext(), JobDetailActivity.class);
        // The click position indexes the adapter's jobs list directly, and show_more_jobs is
        // passed as false to the detail screen.
        intent.putExtra("job_target_id", listView.adapter.jobs.get(position).id);
        intent.putExtra("show_more_jobs", false);
        listView.getContext().startActivity(intent);
    }

    public MoreJobsItemClickListener(MoreJobsListView listView)
    {
        this.listView = listView;
    }
}
