package app.home.items;

import android.location.Location;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.TaasAnalytics;

import com.miroro.sparkdriver.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.brivovex.sdk.FieldAgentJob;

import r1.b.q_2;

import t1.m.c.Intrinsics;

/**
 * A list row for one field agent job; clicks go to the shared tasks observer, and location may be
 * null.
 */
public final class OngoingTaskItem extends q1.a.b.k.a {
    public final FieldAgentJob fieldAgentJob;
    public final q_2<t1.d<Long, Boolean>> tasksObserver;
    public final Location location;

    /**
     * An inner class, so every holder reaches its owning item's location and observer.
     */
    public final class ViewHolder extends q1.a.c.c {
        public HashMap viewCache;
        public final View containerView;

        public ViewHolder(View view, q1.a.b.f<q1.a.b.k.f<?>> flexibleAdapter) {
            super(view, flexibleAdapter, true);
            Intrinsics.e(view, "containerView");
            Intrinsics.e(flexibleAdapter, "adapter");
            this.containerView = view;
        }

        public View getContainerView() {
            return this.containerView;
        }

        // The item that created this holder; its location and observer are used on bind and click
        public OngoingTaskItem getOwnerItem() {
            return OngoingTaskItem.this;
        }

        /**
         * Views are cached by id for the holder's life. A null lookup is stored, but the next get
         * returns null too, so it is searched again.
         */
        public View findCachedView(int i) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(Integer.valueOf(i));
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                this.viewCache.put(Integer.valueOf(i), view);
            }
            return view;
        }
    }

    /**
     * Location is not checked for null, because a missing location is a valid state that makes
     * bind show the N/A text.
     */
    public OngoingTaskItem(FieldAgentJob fieldAgentJob2, q_2<t1.d<Long, Boolean>> tasksObserver2, TaasAnalytics taasAnalytics, Location location2) {
        Intrinsics.e(fieldAgentJob2, "fieldAgentJob");
        Intrinsics.e(tasksObserver2, "tasksObserver");
        Intrinsics.e(taasAnalytics, "taasAnalyticsManager");
        this.fieldAgentJob = fieldAgentJob2;
        this.tasksObserver = tasksObserver2;
        this.location = location2;
    }

    @Override
    public RecyclerView.ViewHolder f(View view, q1.a.b.f flexibleAdapter) {
        Intrinsics.e(view, "view");
        Intrinsics.e(flexibleAdapter, "adapter");
        return new ViewHolder(view, flexibleAdapter);
    }

    @Override
    public int a() {
        return R.layout.ongoing_tasks_item;
    }

    /**
     * Identity rests on the job alone, so two items for the same job compare equal even with
     * different observers or locations.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OngoingTaskItem) {
            return Intrinsics.a(this.fieldAgentJob, ((OngoingTaskItem) obj).fieldAgentJob);
        }
        return false;
    }

    /**
     * Hashes the same field equals compares, keeping the two consistent.
     */
    @Override
    public int hashCode() {
        return this.fieldAgentJob.hashCode();
    }

    /**
     * Every view is rewritten on each bind, because holders are reused across jobs and stale text,
     * colours or buttons would otherwise remain.
     */
    @Override
    public void i(q1.a.b.f flexibleAdapter, RecyclerView.ViewHolder holder, int i, List list) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Intrinsics.e(flexibleAdapter, "adapter");
        Intrinsics.e(viewHolder, "holder");
        Intrinsics.e(list, "payloads");
        FieldAgentJob fieldAgentJob2 = this.fieldAgentJob;
        Intrinsics.e(fieldAgentJob2, "fieldAgentJob");
        TextView textView = (TextView) viewHolder.findCachedView(R.id.taskNameText);
        Intrinsics.d(textView, "taskNameText");
        textView.setText(fieldAgentJob2.name);
        TextView textView2 = (TextView) viewHolder.findCachedView(R.id.payText);
        Intrinsics.d(textView2, "payText");
        textView2.setText(m1.c0.b.w0(viewHolder, R.string.partner_tasks_bounty, Double.valueOf(fieldAgentJob2.bounty)));
        // The distance is shown only when the owner item has a location; otherwise the N/A string
        // fills the slot.
        if (viewHolder.getOwnerItem().location != null) {
            TextView textView3 = (TextView) viewHolder.findCachedView(R.id.distanceText);
            Intrinsics.d(textView3, "distanceText");
            OngoingTaskItem ownerItem = viewHolder.getOwnerItem();
            double latitude = fieldAgentJob2.latitude;
            double longitude = fieldAgentJob2.longitude;
            Location currentLocation = ownerItem.location;
            // Job coordinates are wrapped in a Location so distanceTo gives metres; 1609 m ×
            // 6.2137E-4 ≈ 0.9998, printed as "1.0 mi".
            Location location2 = new Location("TAASLocation");
            location2.setLatitude(latitude);
            location2.setLongitude(longitude);
            Intrinsics.e(location2, "$this$distanceToInMiles");
            Intrinsics.e(currentLocation, "currentLocation");
            // metres to miles
            String format = String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(((double) location2.distanceTo(currentLocation)) * 6.2137E-4d)}, 1));
            Intrinsics.d(format, "java.lang.String.format(format, *args)");
            textView3.setText(format + " mi");
        } else {
            TextView textView4 = (TextView) viewHolder.findCachedView(R.id.distanceText);
            Intrinsics.d(textView4, "distanceText");
            textView4.setText(m1.c0.b.v0(viewHolder, R.string.na));
        }
        // Expired jobs get red text, a blue Dismiss button and no resume action; active ones get
        // green text and Resume.
        if (fieldAgentJob2.isExpired()) {
            TextView textView5 = (TextView) viewHolder.findCachedView(R.id.taskProgressText);
            Intrinsics.d(textView5, "taskProgressText");
            textView5.setText(m1.c0.b.v0(viewHolder, R.string.expired));
            ((TextView) viewHolder.findCachedView(R.id.taskProgressText)).setTextColor(m1.k.b.a.b(viewHolder.containerView.getContext(), R.color.sw_red));
            ((Button) viewHolder.findCachedView(R.id.btnDetails)).setBackgroundResource(R.drawable.btn_background_blue);
            Button button = (Button) viewHolder.findCachedView(R.id.btnDetails);
            Intrinsics.d(button, "btnDetails");
            button.setText(m1.c0.b.v0(viewHolder, R.string.dismiss));
        } else {
            TextView textView6 = (TextView) viewHolder.findCachedView(R.id.taskProgressText);
            Intrinsics.d(textView6, "taskProgressText");
            textView6.setText(m1.c0.b.v0(viewHolder, R.string.task_in_progress));
            ((TextView) viewHolder.findCachedView(R.id.taskProgressText)).setTextColor(m1.k.b.a.b(viewHolder.containerView.getContext(), R.color.sw_green_100));
            ((Button) viewHolder.findCachedView(R.id.btnDetails)).setBackgroundResource(R.drawable.btn_background_green);
            Button button2 = (Button) viewHolder.findCachedView(R.id.btnDetails);
            Intrinsics.d(button2, "btnDetails");
            button2.setText(m1.c0.b.v0(viewHolder, R.string.resume_task));
        }
        Button button3 = (Button) viewHolder.findCachedView(R.id.btnDetails);
        Intrinsics.d(button3, "btnDetails");
        // A new JobClickAction is built on each bind, so the button always carries the job
        // currently bound to this holder.
        m1.c0.b.E(button3, 0L, new JobClickAction(viewHolder, fieldAgentJob2), 1);
    }
}
