/*
 * List item for a FlexibleAdapter that shows one partner task: provider name, task name, address,
 * a bounty line, a mileage line and a details button. bindViewHolder fills each view through the
 * holder's id cache and wires a debounced click that sends the task to the observer given at
 * construction. Equality and hash follow the task alone.
 */
package app.partners.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.partners.PartnerTask;

import java.util.HashMap;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;
import io.reactivex.Observer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PartnerTaskItem extends AbstractFlexibleItem {
    public final PartnerTask partnerTask;
    public final Observer<PartnerTask> partnerTaskDetailsObserver;

    public PartnerTaskItem(PartnerTask partnerTask, Observer<PartnerTask> partnerTaskDetailsObserver) {
        super();
        this.partnerTask = partnerTask;
        this.partnerTaskDetailsObserver = partnerTaskDetailsObserver;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_partner_tasks_container;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        PartnerTaskHolder partnerTaskHolder = (PartnerTaskHolder) viewHolder;
        PartnerTask partnerTask = this.partnerTask;
        TextView partnerTaskType = (TextView) partnerTaskHolder.findCachedViewById(R.id.partnerTaskType);
        partnerTaskType.setText(partnerTask.getTaskProvider().getDisplayName());
        TextView partnerTaskTitle = (TextView) partnerTaskHolder.findCachedViewById(R.id.partnerTaskTitle);
        partnerTaskTitle.setText(partnerTask.getName());
        TextView partnerTaskAddress = (TextView) partnerTaskHolder.findCachedViewById(R.id.partnerTaskAddress);
        partnerTaskAddress.setText(partnerTask.getAddress());
        String bounty = partnerTask.getBounty();
        // The bounty is parsed only when the check on ScreenFloatValueRegEx.value passes, so
        // "12.5" becomes 12.5f. Otherwise bountyValue stays null and tvBountyText is cleared.
        Number bountyValue = null;
        try {
            // toFloatOrNull is the gate: for "abc" it gives null, parseFloat is skipped and
            // bountyValue stays null; the catch keeps a NumberFormatException from parseFloat out
            // of bind.
            if (StringsKt.toFloatOrNull(bounty) != null) {
                bountyValue = Float.parseFloat(bounty);
            }
        } catch (NumberFormatException e) {
            // not a number: the bounty text is cleared below
        }
        TextView tvBountyText = (TextView) partnerTaskHolder.findCachedViewById(R.id.tvBountyText);
        if (bountyValue != null) {
            float floatValue = bountyValue.floatValue();
            // The float is boxed and passed with R.string.partner_tasks_bounty to
            // getStringFromContentArgs.
            tvBountyText.setText(app.util.AppUtilsKt.getStringFromContentArgs(partnerTaskHolder, R.string.partner_tasks_bounty, Float.valueOf(floatValue)));
        } else {
            tvBountyText.setText("");
        }
        TextView tvMileageText = (TextView) partnerTaskHolder.findCachedViewById(R.id.tvMileageText);
        // The distance value is boxed as a Double and passed with its unit, so a distance of 3.5
        // with unit "mi" fills both arguments of partner_tasks_mileage.
        tvMileageText.setText(app.util.AppUtilsKt.getStringFromContentArgs(partnerTaskHolder, R.string.partner_tasks_mileage,
            Double.valueOf(partnerTask.getDistance().getValue()), partnerTask.getDistance().getUnit()));
        Button btnTaskDetails = (Button) partnerTaskHolder.findCachedViewById(R.id.btnTaskDetails);
        // A new action is built on each bind, capturing this item's task at that moment.
        app.util.AppUtilsKt.setClickListenerWithDebounce(btnTaskDetails, new PartnerTaskClickAction(partnerTaskHolder, partnerTask));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        return new PartnerTaskHolder(view, flexibleAdapter);
    }

    @Override
    public boolean equals(Object other) {
        // Two items are equal when Intrinsics.areEqual matches their tasks, which includes two
        // null tasks; anything else gives false.
        return other instanceof PartnerTaskItem ? Intrinsics.areEqual(partnerTask, ((PartnerTaskItem) other).partnerTask) : false;
    }

    @Override
    public int hashCode() {
        return partnerTask.hashCode();
    }

    /**
     * Inner holder tied to the PartnerTaskItem whose createViewHolder built it. getPartnerTaskItem
     * returns that item, which after recycling can differ from the item last bound; only its
     * observer is read.
     */
    public final class PartnerTaskHolder extends FlexibleViewHolder {
        public HashMap viewCache;
        public final View containerView;

        public PartnerTaskHolder(View containerView, FlexibleAdapter<IFlexible<?>> flexibleAdapter) {
            super(containerView, flexibleAdapter, true);
            this.containerView = containerView;
        }

        public PartnerTaskItem getPartnerTaskItem() {
            return PartnerTaskItem.this;
        }

        public View getContainerView() {
            return containerView;
        }

        // Looks a view up in the container once and caches it by id
        public View findCachedViewById(int id) {
            if (viewCache == null) {
                viewCache = new HashMap<>();
            }
            View view = (View) viewCache.get(id);
            // A cached null counts as a miss, so a missing id is searched again on each call; a
            // null container returns null before anything is cached.
            if (view == null) {
                View container = getContainerView();
                if (container == null) {
                    return null;
                }
                view = container.findViewById(id);
                viewCache.put(id, view);
            }
            return view;
        }
    }
}
