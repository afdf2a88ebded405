/*
 * Builds a FlexibleAdapter row that shows a trip's pickup time, address, loading dock and access
 * code beside a vertical timeline line. The adapter inflates getLayoutRes, wraps the view in a
 * PickupDetailHolder through createViewHolder, and bindViewHolder hands the stored trip and line
 * type to the holder's bind. The holder caches each looked-up view by id, so rebinding a recycled
 * row skips repeated findViewById calls. The item's identity comes from the trip alone.
 */
package app.trip.report.items;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;
import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.model.TripType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;

import app.support.DateUtils2;
import app.trip.details.LineType;
import app.util.AppUtilsKt;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * Report item with the pickup details of a trip.
 */
public final class PickupDetailItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {

   /**
    * Supplies every value shown in the row and is the sole source of the item's hash code.
    */
   @NotNull public final BelnerelTrip belnerelTrip;

   /**
    * Picks the background drawable of the vertical line through getLineResId.
    */
   @NotNull public final LineType lineType;

   public PickupDetailItem(@NotNull BelnerelTrip trip, @NotNull LineType lineType) {
      belnerelTrip = trip;
      this.lineType = lineType;
   }

   /**
    * Only items of the same type are compared, by their hash codes.
    *
    * @param o Any object
    * @return true if objects are of same class and have same hashcodes
    */
   @Override
   public boolean equals(Object o) {
      // Because hashCode uses only the trip, two items for the same trip are equal even when their
      // line types differ.
      return o instanceof PickupDetailItem && (hashCode() == o.hashCode());
   }

   @Override
   public int getLayoutRes() {
      return R.layout.trip_report_pickup_detail_item;
   }

   @NotNull
   @Override
   public RecyclerView.ViewHolder createViewHolder(@NotNull View view, @NotNull FlexibleAdapter adapter) {
      return new PickupDetailHolder(view, adapter);
   }

   @Override
   public int hashCode() {
      return belnerelTrip.hashCode();
   }

   @Override
   public void bindViewHolder(@NotNull FlexibleAdapter adapter,
                 @NotNull RecyclerView.ViewHolder holder,
                 int position,
                 @Nullable List payloads) {
      // The cast holds only for holders made by createViewHolder; any other holder type throws
      // ClassCastException.
      PickupDetailItem.PickupDetailHolder tripHolder = (PickupDetailItem.PickupDetailHolder) holder;
      tripHolder.bind(belnerelTrip, lineType);
   }

   public final class PickupDetailHolder extends eu.davidea.viewholders.FlexibleViewHolder {

      /** Views already looked up, by view id. */
      public HashMap viewCache;

      @NotNull
      public final View containerView;

      public PickupDetailHolder(@NotNull View containerView, @NotNull FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> adapter) {
         super(containerView, adapter, true);
         this.containerView = containerView;
      }

      public View getContainerView() {
         return containerView;
      }

      /**
       * Creates the cache on first use, then returns the cached view or looks it up under
       * containerView and stores it; a null lookup is stored too, but since get then returns null
       * it is searched again on the next call.
       */
      public View findCachedView(int viewId) {
         if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
         }
         View view = (View) this.viewCache.get(viewId);
         if (view == null) {
            View container = getContainerView();
            if (container == null) {
               return null;
            }
            view = container.findViewById(viewId);
            this.viewCache.put(viewId, view);
         }
         return view;
      }

      public final void bind(@NotNull BelnerelTrip trip, @NotNull LineType lineType) {
         View verticalLineView = findCachedView(R.id.verticalLineView);
         verticalLineView.setBackgroundResource(lineType.getLineResId());

         ((TripDetailsBaseItemView) findCachedView(R.id.pickupDetailsView))
                 .setLabelText(R.string.trip_pickup_at);
         ((TripDetailsBaseItemView) findCachedView(R.id.pickupDetailsView))
                 .setValueText(DateUtils2.formatShortTime(trip.getDisplayShiftStart()));
         ((TextView) findCachedView(R.id.pickupAddressView))
                 .setText(trip.getPickupLocation().getFormattedAddress());

         // Shows the dock number unless the trip is XD_DDU or the number is empty, in which case
         // the info_unavailable text appears; for example a non-XD_DDU trip with dock "12" shows
         // 12, while any XD_DDU trip shows the fallback.
         String dockDoorInfo = trip.getType() != TripType.XD_DDU && trip.getPickupLocation().getLoadingDockNumber().length() != 0 ? trip.getPickupLocation().getLoadingDockNumber() : AppUtilsKt.getStringFromContent(PickupDetailHolder.this, R.string.info_unavailable);
         ((TripDetailsBaseItemView) findCachedView(R.id.dockDoorInfoView))
                 .setValueText(dockDoorInfo);

         // Follows the dock door rule: the access code gives way to info_unavailable for XD_DDU
         // trips or when it is empty.
         String accessCodeInfo = trip.getType() != TripType.XD_DDU && trip.getAccessCode().length() != 0 ? trip.getAccessCode() : AppUtilsKt.getStringFromContent(PickupDetailHolder.this, R.string.info_unavailable);
         ((TripDetailsBaseItemView) findCachedView(R.id.accessCodeInfoView))
                 .setValueText(accessCodeInfo);
      }
   }
}
