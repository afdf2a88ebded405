/*
 * List adapter for the table of contents of a job's questions. Each row shows a numbered step
 * label, optionally followed by the question's tocLabel, plus a completed or locked marker. The
 * items are kept in the adapter's own list, which setItems replaces. getCount and getItem read
 * only that list, not ArrayAdapter's storage. Row views are reused through a ViewHolder stored in
 * each view's tag.
 */
package app.ui.jobexecute;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.ui.R;

public class TableOfContentsAdapter extends ArrayAdapter<JobInfoRequest> {

    public List<JobInfoRequest> items;
    public int textColor;

    public TableOfContentsAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);

        // Black is the default text color; a new value takes effect on the next bind of each row.
        this.textColor = Color.BLACK;
    }

    @Override
    public JobInfoRequest getItem(int position) {
        // A negative or too-large position returns null instead of throwing. TocItemClickListener
        // passes position - 1 and checks for null.
        return position >= 0 && items.size() > position ? items.get(position) : null;
    }

    public void setItems(List<JobInfoRequest> items) {
        // Because the list is copied, later changes to the caller's list only appear after
        // setItems is called again.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Until setItems is called, the list reports no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.faui_list_item_table_of_contents, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.label = (TextView) convertView.findViewById(R.id.step_text_view);
            viewHolder.completedIndicator = convertView.findViewById(R.id.completedIndicator);
            viewHolder.lockedIndicator = convertView.findViewById(R.id.lockedIndicator);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Positions start at 0, so row 0 is labelled as step 1.
        String label = getContext().getString(R.string.faui_job_execute_step_label, position + 1);

        JobInfoRequest step = getItem(position);
        if(step != null) {

            if (step.tocLabel != null && !step.tocLabel.isEmpty()) {
                // Example: a step label of "L" and a tocLabel of "Photos" give "L: Photos". A null
                // or empty tocLabel leaves the number alone.
                label = String.format("%s: %s", label, step.tocLabel);
            }

            boolean lockedByPendingJump = step.isLockedByPendingJump();

            // The completed marker needs the step to be answered, not excluded by skip logic, and
            // not locked by a pending jump. The locked marker shows when either lock holds, so the
            // two markers are never visible together.
            viewHolder.completedIndicator.setVisibility(step.isAnswered() && !step.excludedBySkipLogic && !lockedByPendingJump ? View.VISIBLE : View.GONE);
            viewHolder.lockedIndicator.setVisibility(step.excludedBySkipLogic || lockedByPendingJump ? View.VISIBLE : View.GONE);

            viewHolder.label.setText(label);
            viewHolder.label.setTextColor(textColor);
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView    label;
        public View        completedIndicator;
        public View        lockedIndicator;
    }
}
