/*
 * A ListView that creates its own JobListAdapter and supports modal multi-selection. Plain taps go
 * to MoreJobsItemClickListener. Checking rows opens an action mode whose title shows the number of
 * selected rows, and the adapter's checkedStates and selectionEnabled fields track which rows are
 * selected. The hide action calls hideForOneWeek on each selected job. Ending the mode clears the
 * selection state. setJobs swaps in a new list.
 */
package net.brivovex.ui.job.more;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.brivovex.core.business.models.v2.Job;
import net.brivovex.ui.R;

import app.ui.job.browse.MoreJobsItemClickListener;
import app.ui.job.browse.JobListAdapter;

public class MoreJobsListView extends ListView {

    public JobListAdapter adapter;

    public MoreJobsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts with an empty list and resource id 0, so the list can be shown before setJobs
        // supplies any jobs.
        this.adapter = new JobListAdapter(context, 0, new ArrayList<>());
        setAdapter(this.adapter);
        // In this mode a long press starts the action mode, and every later check change is
        // reported to onItemCheckedStateChanged.
        setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        setOnItemClickListener(new MoreJobsItemClickListener(this));
        setMultiChoiceModeListener(new MultiChoiceModeListener() {
            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.hide) {
                    // Keys are list positions, and only entries whose value is true count. For
                    // example, checked positions 0 and 3 hide the jobs the adapter returns for 0
                    // and 3.
                    SparseBooleanArray checkedStates = MoreJobsListView.this.adapter.checkedStates;
                    int itemCount = checkedStates.size();
                    for (int itemIndex = itemCount - 1; itemIndex >= 0; itemIndex--) {
                        if (checkedStates.valueAt(itemIndex)) {
                            Job job = MoreJobsListView.this.adapter.getJob(checkedStates.keyAt(itemIndex));
                            job.hideForOneWeek();
                        }
                    }
                    // Finishing the mode calls onDestroyActionMode, which resets the adapter's
                    // selection.
                    mode.finish();
                    return true;
                }

                // Returning false leaves every other menu item unhandled here.
                return false;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.faui_menu_action_mode_more_jobs, menu);
                return true;
            }


            @Override
            public void onDestroyActionMode(ActionMode mode) {
                MoreJobsListView.this.adapter.selectionEnabled = false;
                // A fresh empty map replaces the old one, so no positions from this session carry
                // into the next.
                MoreJobsListView.this.adapter.checkedStates = new SparseBooleanArray();
                MoreJobsListView.this.adapter.notifyDataSetChanged();
            }


            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                // By the time this callback runs, the list's count already includes the change.
                // The plurals resource then picks the wording, for example "1" versus "3" selected
                // jobs.
                int checkedItemCount = MoreJobsListView.this.getCheckedItemCount();
                mode.setTitle(MoreJobsListView.this.getResources().getQuantityString(R.plurals.faui_numberOfSelectedJobs, checkedItemCount, checkedItemCount));
                MoreJobsListView.this.adapter.selectionEnabled = true;
                // toggle the checked state of the row
                if (!MoreJobsListView.this.adapter.checkedStates.get(position)) {
                    MoreJobsListView.this.adapter.checkedStates.put(position, true);
                } else {
                    MoreJobsListView.this.adapter.checkedStates.delete(position);
                }
                MoreJobsListView.this.adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // False tells the framework the menu was not changed.
                return false;
            }
        });
    }

    public void setJobs(List<Job> jobList) {
        // Replaces the list reference only. checkedStates is keyed by position and is not reset
        // here.
        this.adapter.jobs = jobList;
        this.adapter.notifyDataSetChanged();
    }
}
