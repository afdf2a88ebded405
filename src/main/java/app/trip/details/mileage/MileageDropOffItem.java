/*
 * Builds one drop-off stop row in a mileage trip-details list on FlexibleAdapter. The adapter
 * inflates getLayoutRes, wraps the view with createViewHolder, then calls bindViewHolder, which
 * fills the row from the item's Task and stop number. Child views are fetched through the holder's
 * per-id view cache, so each id is searched in the hierarchy once per holder. equals and hashCode
 * look only at the task, so items with the same task but different stop numbers are equal.
 */
package app.trip.details.mileage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;
import com.miroro.sparkdriver.ui.view.TripDetailsStatusView;

import java.util.HashMap;
import java.util.List;

import app.util.AppUtilsKt;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class MileageDropOffItem extends AbstractFlexibleItem {

    /**
     * Source of every value the row shows, and the only field used by equals and hashCode.
     */
    public final Task task;
    /**
     * Stop number shown in the label; it is set by the creator and is not the adapter index that
     * bindViewHolder receives as its position argument.
     */
    public final int position;

    public MileageDropOffItem(Task task, int position) {
        Intrinsics.checkNotNullParameter(task, "task");
        this.task = task;
        this.position = position;
    }

    /**
     * Position is ignored on purpose to match hashCode, which hashes the task alone; equal items
     * therefore always share a hash.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equals;
        if (obj instanceof MileageDropOffItem) {
            MileageDropOffItem mileageDropOffItem = (MileageDropOffItem) obj;
            equals = Intrinsics.areEqual(this.task, mileageDropOffItem.task);
        } else {
            equals = false;
        }
        return equals;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new MileageDropOffViewHolder(view, adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.mileage_drop_off_item_view;
    }

    @Override
    public int hashCode() {
        return this.task.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders come from createViewHolder for this layout; a holder of another type would throw
        // ClassCastException here.
        MileageDropOffViewHolder mileageDropOffViewHolder = (MileageDropOffViewHolder) holder;
        Task task = this.task;
        // Takes the stored stop number, e.g. 2, which is passed to trip_details_stop together with
        // the suffix that ordinalSuffix returns for 2.
        int stopPosition = this.position;
        Intrinsics.checkNotNullParameter(task, "task");
        mileageDropOffViewHolder.findView(R.id.verticalLineView).setBackgroundResource(R.color.sw_blue_100);
        ((TripDetailsBaseItemView) mileageDropOffViewHolder.findView(R.id.tripTimeInfo)).setLabelText(AppUtilsKt.getStringFromContentArgs(mileageDropOffViewHolder, R.string.trip_details_stop, Integer.valueOf(stopPosition), AppUtilsKt.ordinalSuffix(stopPosition)));
        // Time value uses arrival at the customer when positive, then actual delivery time when
        // positive; if neither is positive, the value view is hidden and only the label shows.
        if (AppUtilsKt.isPositive(Long.valueOf(task.getArrivedAtCustomerLocationTime()))) {
            ((TripDetailsBaseItemView) mileageDropOffViewHolder.findView(R.id.tripTimeInfo)).setValueText(AppUtilsKt.formatDateWithMask(task.getArrivedAtCustomerLocationTime(), "h:mm a"));
        } else if (AppUtilsKt.isPositive(task.getActualDeliveryTime())) {
            ((TripDetailsBaseItemView) mileageDropOffViewHolder.findView(R.id.tripTimeInfo)).setValueText(AppUtilsKt.formatDateWithMask(task.getActualDeliveryTime(), "h:mm a"));
        } else {
            TripDetailsBaseItemView timeInfoView = (TripDetailsBaseItemView) mileageDropOffViewHolder.findView(R.id.tripTimeInfo);
            Intrinsics.checkNotNullExpressionValue(timeInfoView, "tripTimeInfo");
            TextView valueView = (TextView) timeInfoView._$_findCachedViewById(R.id.value);
            Intrinsics.checkNotNullExpressionValue(valueView, "tripTimeInfo.value");
            AppUtilsKt.setInvisible(valueView);
        }
        // A null package identifier makes the row gone; otherwise it is made visible and filled
        // through osn_format. Setting visibility in both branches matters because holders are
        // reused across tasks.
        String packageIdentifier = task.getPackageIdentifier();
        if (packageIdentifier != null) {
            TripDetailsBaseItemView osnInfoView = (TripDetailsBaseItemView) mileageDropOffViewHolder.findView(R.id.tripOsnInfo);
            osnInfoView.setVisibility(View.VISIBLE);
            Object[] osnArgs = {packageIdentifier};
            osnInfoView.setValueText(AppUtilsKt.getStringFromViewArgs(osnInfoView, R.string.osn_format, osnArgs));
        } else {
            TripDetailsBaseItemView osnInfoView = (TripDetailsBaseItemView) mileageDropOffViewHolder.findView(R.id.tripOsnInfo);
            AppUtilsKt.setGone(osnInfoView);
        }
        TripDetailsBaseItemView orderInfoView = (TripDetailsBaseItemView) mileageDropOffViewHolder.findView(R.id.tripOrderInfo);
        Object[] orderArgs = {task.getOrderId()};
        orderInfoView.setValueText(AppUtilsKt.getStringFromViewArgs(orderInfoView, R.string.order_id, orderArgs));
        ((TripDetailsStatusView) mileageDropOffViewHolder.findView(R.id.tripStatusInfo)).setupStatusText(task);
    }

    public static final class MileageDropOffViewHolder extends FlexibleViewHolder {
        /**
         * Maps view id to child view; created lazily on the first lookup and kept for the holder's
         * life.
         */
        public HashMap viewCache;
        public final View containerView;

        public MileageDropOffViewHolder(View view, FlexibleAdapter<IFlexible<?>> flexibleAdapter) {
            super(view, flexibleAdapter, true);
            this.containerView = view;
        }

        public View getItemView() {
            return this.containerView;
        }

        // Looks up a child view by id, caching the result.
        public View findView(int i) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            // A null from findViewById is stored, but a null get still triggers a new search, so
            // an id missing from the layout is searched on every call.
            View view = (View) this.viewCache.get(i);
            if (view == null) {
                View itemView = getItemView();
                if (itemView == null) {
                    // Callers in bindViewHolder cast and use the result without a null check.
                    return null;
                }
                view = itemView.findViewById(i);
                this.viewCache.put(i, view);
            }
            return view;
        }
    }
}
