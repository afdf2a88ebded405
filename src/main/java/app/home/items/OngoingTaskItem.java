/*
 * FlexibleAdapter list row for one field-agent job that is in progress or expired. bindViewHolder
 * fills in the name, the bounty, the distance from the item's location and a status with matching
 * colours and button label. It then attaches a click action that sends the job's target id and
 * expired flag to tasksObserver through JobClickAction. The inner ViewHolder caches child views by
 * id, so repeated binds skip findViewById. Items compare and hash by their job alone.
 */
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

import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class OngoingTaskItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    public final FieldAgentJob fieldAgentJob;
    /**
     * Receives (jobTargetId, expired) pairs from row clicks, always through the holder's owner
     * item.
     */
    public final Observer<kotlin.Pair<Long, Boolean>> tasksObserver;
    /**
     * May be null; in that case the distance column shows the N/A string instead of miles.
     */
    public final Location location;

    /**
     * An inner, non-static class, so getOwnerItem can return the enclosing item. Each holder stays
     * tied to the item that created it.
     */
    public final class ViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        /**
         * Created lazily on the first lookup. A stored null reads the same as no entry, so an id
         * that finds nothing is searched again on every call.
         */
        public HashMap viewCache;
        public final View containerView;

        public ViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> flexibleAdapter) {
            super(view, flexibleAdapter, true);
            Intrinsics.checkNotNullParameter(view, "containerView");
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }

        public View getContainerView() {
            return this.containerView;
        }

        // The item that created this holder; its observer is used on click
        public OngoingTaskItem getOwnerItem() {
            return OngoingTaskItem.this;
        }

        /**
         * Returns the child with the given id, searching once and reusing the result after that.
         * It returns null when the container view is null or the id is not in the layout.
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
     * location is the only argument not checked for null, because a null location is handled when
     * binding.
     */
    public OngoingTaskItem(FieldAgentJob fieldAgentJob2, Observer<kotlin.Pair<Long, Boolean>> tasksObserver2, TaasAnalytics taasAnalytics, Location location2) {
        Intrinsics.checkNotNullParameter(fieldAgentJob2, "fieldAgentJob");
        Intrinsics.checkNotNullParameter(tasksObserver2, "tasksObserver");
        Intrinsics.checkNotNullParameter(taasAnalytics, "taasAnalyticsManager");
        this.fieldAgentJob = fieldAgentJob2;
        this.tasksObserver = tasksObserver2;
        this.location = location2;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new ViewHolder(view, flexibleAdapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ongoing_tasks_item;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality ignores tasksObserver and location, so two items built with equal jobs are
        // equal even if they hold different locations.
        if (obj instanceof OngoingTaskItem) {
            return Intrinsics.areEqual(this.fieldAgentJob, ((OngoingTaskItem) obj).fieldAgentJob);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the job. The constructor check rules out a null job.
        return this.fieldAgentJob.hashCode();
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder holder, int i, List list) {
        // The adapter returns the holder made by createViewHolder, so the cast to this item's
        // ViewHolder holds.
        ViewHolder viewHolder = (ViewHolder) holder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        FieldAgentJob fieldAgentJob2 = this.fieldAgentJob;
        Intrinsics.checkNotNullParameter(fieldAgentJob2, "fieldAgentJob");
        TextView textView = (TextView) viewHolder.findCachedView(R.id.taskNameText);
        Intrinsics.checkNotNullExpressionValue(textView, "taskNameText");
        textView.setText(fieldAgentJob2.name);
        TextView textView2 = (TextView) viewHolder.findCachedView(R.id.payText);
        Intrinsics.checkNotNullExpressionValue(textView2, "payText");
        // The bounty is passed as a Double argument into the partner_tasks_bounty string resource.
        textView2.setText(app.util.AppUtilsKt.getStringFromContentArgs(viewHolder, R.string.partner_tasks_bounty, Double.valueOf(fieldAgentJob2.bounty)));
        // The distance is shown only when the bound item has a location; otherwise the N/A string
        // fills the slot.
        if (this.location != null) {
            TextView textView3 = (TextView) viewHolder.findCachedView(R.id.distanceText);
            Intrinsics.checkNotNullExpressionValue(textView3, "distanceText");
            // A throwaway Location is built from the job's coordinates so that Location.distanceTo
            // can measure the straight-line distance to the current location in metres.
            double latitude = fieldAgentJob2.latitude;
            double longitude = fieldAgentJob2.longitude;
            Location currentLocation = this.location;
            Location location2 = new Location("TAASLocation");
            location2.setLatitude(latitude);
            location2.setLongitude(longitude);
            Intrinsics.checkNotNullParameter(location2, "$this$distanceToInMiles");
            Intrinsics.checkNotNullParameter(currentLocation, "currentLocation");
            // metres to miles
            String format = String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(((double) location2.distanceTo(currentLocation)) * 6.2137E-4d)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            // For 3218.6 m the product is about 2.0, so the text reads "2.0 mi". String.format
            // uses the default locale, so the decimal separator may be a comma.
            textView3.setText(format + " mi");
        } else {
            TextView textView4 = (TextView) viewHolder.findCachedView(R.id.distanceText);
            Intrinsics.checkNotNullExpressionValue(textView4, "distanceText");
            textView4.setText(app.util.AppUtilsKt.getStringFromContent(viewHolder, R.string.na));
        }
        // Expired jobs get red status text and a blue dismiss button. The others get green
        // in-progress text and a green resume-task button. Both branches set text, colour,
        // background and label, which matters because RecyclerView reuses holders across rows.
        if (fieldAgentJob2.isExpired()) {
            TextView textView5 = (TextView) viewHolder.findCachedView(R.id.taskProgressText);
            Intrinsics.checkNotNullExpressionValue(textView5, "taskProgressText");
            textView5.setText(app.util.AppUtilsKt.getStringFromContent(viewHolder, R.string.expired));
            ((TextView) viewHolder.findCachedView(R.id.taskProgressText)).setTextColor(androidx.core.content.ContextCompat.getColor(viewHolder.containerView.getContext(), R.color.sw_red));
            ((Button) viewHolder.findCachedView(R.id.btnDetails)).setBackgroundResource(R.drawable.btn_background_blue);
            Button button = (Button) viewHolder.findCachedView(R.id.btnDetails);
            Intrinsics.checkNotNullExpressionValue(button, "btnDetails");
            button.setText(app.util.AppUtilsKt.getStringFromContent(viewHolder, R.string.dismiss));
        } else {
            TextView textView6 = (TextView) viewHolder.findCachedView(R.id.taskProgressText);
            Intrinsics.checkNotNullExpressionValue(textView6, "taskProgressText");
            textView6.setText(app.util.AppUtilsKt.getStringFromContent(viewHolder, R.string.task_in_progress));
            ((TextView) viewHolder.findCachedView(R.id.taskProgressText)).setTextColor(androidx.core.content.ContextCompat.getColor(viewHolder.containerView.getContext(), R.color.sw_green_100));
            ((Button) viewHolder.findCachedView(R.id.btnDetails)).setBackgroundResource(R.drawable.btn_background_green);
            Button button2 = (Button) viewHolder.findCachedView(R.id.btnDetails);
            Intrinsics.checkNotNullExpressionValue(button2, "btnDetails");
            button2.setText(app.util.AppUtilsKt.getStringFromContent(viewHolder, R.string.resume_task));
        }
        // A new JobClickAction is built on each bind with this item's job. The observer it reaches
        // comes from the holder's owner item, not necessarily from this item.
        Button button3 = (Button) viewHolder.findCachedView(R.id.btnDetails);
        Intrinsics.checkNotNullExpressionValue(button3, "btnDetails");
        app.util.AppUtilsKt.setClickListenerWithDebounce(button3, new JobClickAction(viewHolder, fieldAgentJob2));
    }
}
