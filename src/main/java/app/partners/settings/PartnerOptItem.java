/*
 * List item for a FlexibleAdapter that shows one task provider with an opt button. bindViewHolder
 * fills in the name, styles the button from the provider's status, and wires a debounced click
 * that pushes the provider and its position to the observer given at construction. Equality and
 * hash follow the provider alone. Each holder caches its child views by id, so repeated binds skip
 * findViewById.
 */
package app.partners.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.partners.TaskProvider;
import com.miroro.sparkdriver.data.model.taskproviders.AssociationType;

import java.util.HashMap;
import java.util.List;

import androidx.core.content.ContextCompat;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;
import io.reactivex.Observer;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PartnerOptItem extends AbstractFlexibleItem {
    /**
     * This field is not final, so reassigning it changes what equals and hashCode report for this
     * item.
     */
    public TaskProvider taskProvider;
    public final Observer<Pair<TaskProvider, Integer>> partnerOptInOutObserver;

    public PartnerOptItem(TaskProvider taskProvider, Observer<Pair<TaskProvider, Integer>> partnerOptInOutObserver) {
        super();
        this.taskProvider = taskProvider;
        this.partnerOptInOutObserver = partnerOptInOutObserver;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_partner;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        PartnerOptHolder partnerOptHolder = (PartnerOptHolder) viewHolder;
        TaskProvider taskProvider = this.taskProvider;
        TextView tvPartnerName = (TextView) partnerOptHolder.findCachedViewById(R.id.tvPartnerName);
        tvPartnerName.setText(taskProvider.getDisplayName());
        // A provider whose status is OPT_IN gets the opt_out label with btn_gray_33_disabled and
        // sw_dark_blue_100 text; every other status gets the opt_in label with
        // btn_background_dark_blue and white text.
        if (taskProvider.getStatus() == AssociationType.OPT_IN) {
            int btnOpt = R.id.btnOpt;
            Button button = (Button) partnerOptHolder.findCachedViewById(btnOpt);
            button.setText(app.util.AppUtilsKt.getStringFromContent(partnerOptHolder, R.string.opt_out));
            ((Button) partnerOptHolder.findCachedViewById(btnOpt)).setBackgroundResource(R.drawable.btn_gray_33_disabled);
            // Both references come from the same cache entry, so the color is resolved with the
            // button's own context.
            Button button1 = (Button) partnerOptHolder.findCachedViewById(btnOpt);
            Button button2 = (Button) partnerOptHolder.findCachedViewById(btnOpt);
            button1.setTextColor(ContextCompat.getColor(button2.getContext(), R.color.sw_dark_blue_100));
        } else {
            int btnOpt = R.id.btnOpt;
            Button button = (Button) partnerOptHolder.findCachedViewById(btnOpt);
            button.setText(app.util.AppUtilsKt.getStringFromContent(partnerOptHolder, R.string.opt_in));
            ((Button) partnerOptHolder.findCachedViewById(btnOpt)).setBackgroundResource(R.drawable.btn_background_dark_blue);
            Button button1 = (Button) partnerOptHolder.findCachedViewById(btnOpt);
            Button button2 = (Button) partnerOptHolder.findCachedViewById(btnOpt);
            button1.setTextColor(ContextCompat.getColor(button2.getContext(), R.color.white));
        }
        // A new action is built on each bind, capturing this item's provider at that moment.
        Button button = (Button) partnerOptHolder.findCachedViewById(R.id.btnOpt);
        app.util.AppUtilsKt.setClickListenerWithDebounce(button, new PartnerOptClickAction(partnerOptHolder, taskProvider));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        return new PartnerOptHolder(view, flexibleAdapter);
    }

    @Override
    public boolean equals(Object other) {
        // Intrinsics.areEqual treats two null providers as equal and otherwise defers to
        // TaskProvider.equals; anything that is not a PartnerOptItem gives false.
        return other instanceof PartnerOptItem ? Intrinsics.areEqual(taskProvider, ((PartnerOptItem) other).taskProvider) : false;
    }

    @Override
    public int hashCode() {
        return taskProvider.hashCode();
    }

    /**
     * Inner holder tied to the PartnerOptItem whose createViewHolder built it. getPartnerOptItem
     * returns that item, which after recycling can differ from the item last bound; the click
     * action reads only its observer.
     */
    public final class PartnerOptHolder extends FlexibleViewHolder {
        public HashMap viewCache;
        public final View containerView;

        public PartnerOptHolder(View containerView, FlexibleAdapter<IFlexible<?>> flexibleAdapter) {
            super(containerView, flexibleAdapter, true);
            this.containerView = containerView;
        }

        public PartnerOptItem getPartnerOptItem() {
            return PartnerOptItem.this;
        }

        public View getContainerView() {
            return containerView;
        }

        // Looks a view up in the container once and caches it by id
        public View findCachedViewById(int id) {
            // The map is created on the first lookup, so a holder that never looks a view up
            // allocates none.
            if (viewCache == null) {
                viewCache = new HashMap<>();
            }
            View view = (View) viewCache.get(id);
            // A cached null counts as a miss, so an id missing from the layout is searched again
            // on every call; a null container returns null before anything is cached.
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
