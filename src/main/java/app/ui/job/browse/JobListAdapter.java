/*
 * Builds one list row per Job, showing four name lines, a price and an optional distance, and
 * styles the row by its checked state and by whether the job can be reserved. The jobs list drives
 * getCount, getItem, getJob and getView by position, and selection state comes from the inherited
 * selectionEnabled and checkedStates. Rows are recycled through a JobRowHolder kept in the view's
 * tag, so getView resets every styled property on each call.
 */
package app.ui.job.browse;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.brivovex.core.business.models.v2.Job;
import net.brivovex.ui.R;

import app.config.settings.CountrySettings;
import app.ui.authflow.CheckableArrayAdapter;

public class JobListAdapter
    extends CheckableArrayAdapter<Job>
{

    /**
     * Kept in the convertView tag so that a recycled row skips the findViewById lookups.
     */
    public class JobRowHolder {
        public TextView nameLine1View;
        public TextView nameLine2View;
        public TextView nameLine3View;
        public TextView nameLine4View;
        public TextView priceView;
        public TextView distanceView;
        public RelativeLayout container;
    }


    public LayoutInflater inflater;

    /**
     * Held as given and indexed directly by position; when it is null, getCount reports 0 rows.
     */
    public List<Job> jobs;


    public JobListAdapter(Context context, int textViewResourceId, List<Job> jobs) {
        super(context, textViewResourceId);
        this.jobs = jobs;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    public Job getJob(int position) {
        return jobs.get(position);
    }


    @Override
    public int getCount() {
       return (null == jobs ? 0 : jobs.size());
    }


    @Override
    public Object getItem(int position) {
        return jobs.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JobRowHolder rowHolder;

        // Only a fresh row is inflated and gets a new holder; a recycled row reuses the holder
        // from its tag.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.faui_list_item_job, parent, false);

            rowHolder = new JobRowHolder();
            rowHolder.nameLine1View = (TextView) convertView.findViewById(R.id.job_name_line1);
            rowHolder.nameLine2View = (TextView) convertView.findViewById(R.id.job_name_line2);
            rowHolder.nameLine3View = (TextView) convertView.findViewById(R.id.job_name_line3);
            rowHolder.nameLine4View = (TextView) convertView.findViewById(R.id.job_name_line4);
            rowHolder.priceView = (TextView) convertView.findViewById(R.id.job_price);
            rowHolder.distanceView = (TextView) convertView.findViewById(R.id.job_distance);

            rowHolder.container = (RelativeLayout) convertView.findViewById(R.id.container);
            convertView.setTag(rowHolder);
        } else {
            rowHolder = (JobRowHolder) convertView.getTag();
        }

        // A row is checked only while selection is enabled and its position is set in
        // checkedStates. A checked row gets elevation 50 and the pressed background; any other row
        // gets elevation 0 and the job background.
        boolean checked = (selectionEnabled && checkedStates.get(position));

        convertView.setElevation(checked ? 50.0F : 0.0F);
        rowHolder.container.setBackground(getContext().getResources().getDrawable(
                checked ? R.color.faui_list_item_pressed : R.drawable.faui_job_background));

        Job curObj = jobs.get(position);

        rowHolder.nameLine1View.setText(curObj.nameLine1);
        rowHolder.nameLine2View.setText(curObj.nameLine2);
        rowHolder.nameLine3View.setText(curObj.nameLine3);
        rowHolder.nameLine4View.setText(curObj.nameLine4);

        // Reservable jobs use one colour on the name lines and another on the price. Other jobs
        // put the faui_coming_soon_label string in front of the first name line and use a single
        // colour on all five views.
        if (curObj.canBeReserved()) {

        rowHolder.nameLine1View.setTextColor(Color.parseColor("#000000"));
        rowHolder.nameLine2View.setTextColor(Color.parseColor("#000000"));
        rowHolder.nameLine3View.setTextColor(Color.parseColor("#000000"));
        rowHolder.nameLine4View.setTextColor(Color.parseColor("#000000"));
        rowHolder.priceView.setTextColor(Color.parseColor("#26a638"));

        } else {
            String nameLine1 = convertView.getResources().getString(R.string.faui_coming_soon_label) + " " + curObj.nameLine1;
            rowHolder.nameLine1View.setText(nameLine1);

            rowHolder.nameLine1View.setTextColor(Color.parseColor("#C0C0C0"));
            rowHolder.nameLine2View.setTextColor(Color.parseColor("#C0C0C0"));
            rowHolder.nameLine3View.setTextColor(Color.parseColor("#C0C0C0"));
            rowHolder.nameLine4View.setTextColor(Color.parseColor("#C0C0C0"));
            rowHolder.priceView.setTextColor(Color.parseColor("#C0C0C0"));
        }

        // This runs after the colouring above, so a ticket job's price always ends up as white
        // text on the ticket drawable, showing ticketValue instead of the bounty.
        if (curObj.ticketJob) {
            rowHolder.priceView.setText(String.valueOf(curObj.ticketValue));
            rowHolder.priceView.setBackgroundResource(R.drawable.faui_ticket);
            rowHolder.priceView.setTextColor(0xffffffff);
        } else {
            // The background is cleared because a recycled row may still carry the ticket drawable
            // from an earlier ticket job.
            rowHolder.priceView.setBackground(null);
            rowHolder.priceView.setText(curObj.formatBounty());
        }

        // INVISIBLE keeps the view's space in the layout. A new CountrySettings is built for each
        // visible row to format the distance.
        if (curObj.distanceVisible) {
            rowHolder.distanceView.setVisibility(View.VISIBLE);
            CountrySettings countrySettings = new CountrySettings(getContext());
            rowHolder.distanceView.setText(countrySettings.formatDistance(curObj.distance));
        } else {
            rowHolder.distanceView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

}
